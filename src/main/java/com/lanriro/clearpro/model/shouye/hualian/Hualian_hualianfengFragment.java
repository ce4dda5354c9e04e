/*
 * Shows a home-page tab built from a cached JSON block and refreshed over the network.
 * onCreateView themes the root by the "skin" preference, wires pull-to-refresh, then calls
 * initData. initData parses the string stored under "hualian_hlf" and fills a banner and two
 * section containers through ShouyeLayoutUtils. A pull asks AsynHttpUtil for fresh data at the
 * path held in next, and the reply arrives in getIOAuthCallBack, which rebuilds the same banner
 * and sections from the "datas" object. Both paths clear the containers before adding section
 * views, so each render replaces the last instead of stacking.
 */
package com.lanriro.clearpro.model.shouye.hualian;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the IOAuthCallBack for its own refresh requests, so replies come back through
 * getIOAuthCallBack on this instance.
 */
public class Hualian_hualianfengFragment extends Fragment implements IOAuthCallBack {


    /**
     * Root of the inflated layout, passed to makeCyeleData on every render.
     */
    private View view;
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    private ShouyeLayoutUtils shouyeLayoutUtils;
    private JSONArray banner;
    private JSONArray type5_zgld;
    private JSONArray type3_fgld;
    /**
     * Request path "/a_c1/a_c2" taken from the cached block in initData; it stays null when
     * nothing is cached, and replies never change it.
     */
    private String next;
    private SwipeRefreshLayout swiperefresh_shou_hl_hlf;
    private LinearLayout ll_13;
    private LinearLayout ll_14;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_hualian_hualianfeng,container,false);
        RelativeLayout rl_w_38 = (RelativeLayout) view.findViewById(R.id.rl_w_38);
        // Only "0", "1" and "2" are handled; any other skin value leaves the background the layout
        // declares.
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
            case "0":
                rl_w_38.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_38.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_38.setBackgroundResource(R.color.night_bg);
                break;
        }
        // Built once per view with this fragment as callback, then used by both initData and
        // getIOAuthCallBack for every render.
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(),this);

        swiperefresh_shou_hl_hlf = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_hl_hlf);
        ll_13 = (LinearLayout) view.findViewById(R.id.ll_13);
        ll_14 = (LinearLayout) view.findViewById(R.id.ll_14);

        swiperefresh_shou_hl_hlf.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_hl_hlf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets this fragment as the callback on the instance from getInstance before
                // requesting, so the reply is delivered to getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(Hualian_hualianfengFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(),next);
                // Stops the spinner after 4000 ms regardless of outcome; a good reply stops it
                // sooner, while an error reply or no reply leaves it to this timer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_hl_hlf.setRefreshing(false);
                    }
                },4000);
            }
        });

        initData();

        return view;
    }

    private void initData() {

        // An absent or empty cache skips rendering entirely, leaving the containers as inflated.
        if(!SharepreUtil.getStringValue(getContext(),"hualian_hlf","").equals("")){
            try {
                JSONObject object = new JSONObject(SharepreUtil.getStringValue(getContext(),"hualian_hlf",""));

                // optString yields "" for a missing key, so a_c1 "news" with no a_c2 gives
                // "/news/".
                next = "/"+object.optString("a_c1")+"/"+object.optString("a_c2");

                JSONObject list_data = object.optJSONObject("list");

                banner = list_data.optJSONArray("banner");

                JSONObject z_g_l_d = list_data.optJSONObject("z_g_l_d");
                // getJSONArray throws JSONException when "list" is missing or not an array; the
                // catch then ends the method before the containers are cleared, so earlier content
                // stays on screen.
                type5_zgld = z_g_l_d.getJSONArray("list");

                JSONObject f_g_l_d = list_data.optJSONObject("f_g_l_d");
                type3_fgld = f_g_l_d.getJSONArray("list");


                // Cleared before adding so repeated renders replace the section views instead of
                // appending duplicates.
                ll_13.removeAllViews();
                ll_14.removeAllViews();

                //添加轮播图
                shouyeLayoutUtils.makeCyeleData(banner, view);

                // Three-segment section path, e.g. a_c1 "a", a_c2 "b", a_c3 "7" gives "/a/b/7",
                // handed to the section builder.
                String zgldnext= "/" + z_g_l_d.optString("a_c1") + "/" + z_g_l_d.optString("a_c2") + "/"
                        + z_g_l_d.optString("a_c3");

                String fgldnext= "/" + f_g_l_d.optString("a_c1") + "/" + f_g_l_d.optString("a_c2") + "/"
                        + f_g_l_d.optString("a_c3");

                // Skin "0" passes 1 as the last builder argument and skins "1" and "2" pass 0; any
                // other value adds nothing, leaving both containers empty after the clear above.
                switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                    case "0":
                        ll_13.addView(shouyeLayoutUtils.makeJingpinData(z_g_l_d.optString("name"),type5_zgld,true,
                                zgldnext,1,0));

                        ll_14.addView(shouyeLayoutUtils.makeYaowenData(f_g_l_d.optString("name"),type3_fgld,true,
                                fgldnext,1));
                        break;
                    case "1":
                        ll_13.addView(shouyeLayoutUtils.makeJingpinData(z_g_l_d.optString("name"),type5_zgld,true,
                                zgldnext,0,0));

                        ll_14.addView(shouyeLayoutUtils.makeYaowenData(f_g_l_d.optString("name"),type3_fgld,true,
                                fgldnext,0));
                        break;
                    case "2":
                        ll_13.addView(shouyeLayoutUtils.makeJingpinData(z_g_l_d.optString("name"),type5_zgld,true,
                                zgldnext,0,0));

                        ll_14.addView(shouyeLayoutUtils.makeYaowenData(f_g_l_d.optString("name"),type3_fgld,true,
                                fgldnext,0));
                        break;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reacts only to the "type_shouyesinglemsg" reply. Success needs code "200" and status "1",
     * after which "datas" is read with the same shape as the cached "list" object. Another status
     * shows the server's msg, another code shows the fault string, and neither stops the spinner.
     * The cache and next are not updated here.
     */
    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String type) throws JSONException {

        if (type.equals("type_shouyesinglemsg")){
            if (jsonObject.optString("code").equals("200")){
                if (jsonObject.optString("status").equals("1")){
                    swiperefresh_shou_hl_hlf.setRefreshing(false);
                    JSONObject object = jsonObject.optJSONObject("datas");
                    banner = object.optJSONArray("banner");

                    JSONObject z_g_l_d = object.optJSONObject("z_g_l_d");
                    type5_zgld = z_g_l_d.getJSONArray("list");

                    JSONObject f_g_l_d = object.optJSONObject("f_g_l_d");
                    type3_fgld = f_g_l_d.getJSONArray("list");

                    ll_13.removeAllViews();
                    ll_14.removeAllViews();

                    //添加轮播图
                    shouyeLayoutUtils.makeCyeleData(banner, view);

                    String zgldnext= "/" + z_g_l_d.optString("a_c1") + "/" + z_g_l_d.optString("a_c2") + "/"
                            + z_g_l_d.optString("a_c3");

                    String fgldnext= "/" + f_g_l_d.optString("a_c1") + "/" + f_g_l_d.optString("a_c2") + "/"
                            + f_g_l_d.optString("a_c3");

                    switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                        case "0":
                            ll_13.addView(shouyeLayoutUtils.makeJingpinData(z_g_l_d.optString("name"),type5_zgld,true,
                                    zgldnext,1,0));

                            ll_14.addView(shouyeLayoutUtils.makeYaowenData(f_g_l_d.optString("name"),type3_fgld,true,
                                    fgldnext,1));
                            break;
                        case "1":
                            ll_13.addView(shouyeLayoutUtils.makeJingpinData(z_g_l_d.optString("name"),type5_zgld,true,
                                    zgldnext,0,0));

                            ll_14.addView(shouyeLayoutUtils.makeYaowenData(f_g_l_d.optString("name"),type3_fgld,true,
                                    fgldnext,0));
                            break;
                        case "2":
                            ll_13.addView(shouyeLayoutUtils.makeJingpinData(z_g_l_d.optString("name"),type5_zgld,true,
                                    zgldnext,0,0));

                            ll_14.addView(shouyeLayoutUtils.makeYaowenData(f_g_l_d.optString("name"),type3_fgld,true,
                                    fgldnext,0));
                            break;
                    }
                }else {
                    showToast(jsonObject.optString("msg"));
                }
            }else {
                showToast(getString(R.string.fault));
            }
        }
    }

    /**
     * Shows msg centred only when it is non-null and GlobalUtils.isEmpty reports it non-empty, so
     * blank server messages give no toast.
     */
    protected void showToast(String msg) {
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }
}
