/*
 * Shows a second home-page tab with a banner and two list sections. It is filled first from the
 * JSON snapshot cached in shared preferences under "chongde_ljp", then from the server on pull to
 * refresh. initData parses the snapshot, stores the two-part request path in next and fills ll_15
 * and ll_16. The refresh listener resets page to 1 and requests next with that page, and
 * getIOAuthCallBack rebuilds the same two sections from the reply's "datas" object. Both sections
 * are built with makeYaowenData, and both containers are cleared before each build, so a rebuild
 * replaces them.
 */
package com.lanriro.clearpro.model.shouye.chongde;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chongde_liangjingpinFragment extends Fragment implements IOAuthCallBack {

    private AsynHttpUtil asynHttpUtil;
    private View view;
    private SwipeRefreshLayout swiperefresh_shou_cd_ljp;
    private NestedScrollView ndsv_chongde_ljp;
    private LinearLayout ll_09;
    private LinearLayout ll_15;
    private LinearLayout ll_16;
    private AsyncLoadingPicture asyncLoadingPicture;
    /**
     * Path "/" + a_c1 + "/" + a_c2 from the cached snapshot; null when nothing is cached, and a
     * server reply never changes it.
     */
    private String next;
    private JSONArray banner;
    private String hasmore = "";
    /**
     * Page number sent with the refresh request as a decimal string; every refresh sets it to 1,
     * so the request carries "1".
     */
    private int page = 1;
    /**
     * Hidden when a successful reply arrives; otherwise it keeps its inflated visibility.
     */
    private ProgressBar progressBar_shou_cd_ljp;
    private String next_ljp;
    private JSONArray type4_shl;
    private JSONArray type5_spl;
    private boolean isLoad = true;
    private JSONArray type5_ljp;
    private ShouyeLayoutUtils shouyeLayoutUtils;

    public Chongde_liangjingpinFragment() {
        asynHttpUtil = AsynHttpUtil.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_chongde_liangjingpin, container, false);
        RelativeLayout rl_w_47=(RelativeLayout)view.findViewById(R.id.rl_w_47);
        // Skins "0" and "1" share the light background and "2" uses the night one; other values
        // keep the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_47.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_47.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_47.setBackgroundResource(R.color.night_bg);
                break;
        }
        asyncLoadingPicture=AsyncLoadingPicture.getInstance(getContext());
        shouyeLayoutUtils=new ShouyeLayoutUtils(getContext(),this);
        swiperefresh_shou_cd_ljp=(SwipeRefreshLayout)view.findViewById(R.id.swiperefresh_shou_cd_ljp);
        ndsv_chongde_ljp=(NestedScrollView)view.findViewById(R.id.ndsv_chongde_ljp);
        ll_09=(LinearLayout)view.findViewById(R.id.ll_09);
        progressBar_shou_cd_ljp=(ProgressBar)view.findViewById(R.id.progressBar_shou_cd_ljp);
        ll_15=(LinearLayout)view.findViewById(R.id.ll_15);
        ll_16=(LinearLayout)view.findViewById(R.id.ll_16);
        swiperefresh_shou_cd_ljp.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_cd_ljp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both values are reset before the request goes out, so the request asks for the
                // first page.
                isLoad=false;
                page=1;
                asynHttpUtil.setIoAuthCallBack(Chongde_liangjingpinFragment.this);
                // ""+page turns the int into the string argument, e.g. page 1 becomes "1".
                asynHttpUtil.get_SingleMsgofshouye(getActivity(),next,""+page);
                Handler handler = new Handler();
                // Stops the spinner after 4000 ms even if no reply comes back; a successful reply
                // stops it earlier.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_cd_ljp.setRefreshing(false);
                    }
                },4000);
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // A missing entry reads as "" and skips parsing, leaving the inflated layout untouched.
        if(!SharepreUtil.getStringValue(getContext(),"chongde_ljp","").equals("")){
            try {
                JSONObject jsonObject=new JSONObject(SharepreUtil.getStringValue(getContext(),"chongde_ljp",""));
                next="/"+jsonObject.optString("a_c1")+"/"+jsonObject.optString("a_c2");
                JSONObject list=jsonObject.optJSONObject("list");
                banner=list.optJSONArray("banner");
                JSONObject c_g_s=list.optJSONObject("c_g_s");
                // A section without a "list" array throws JSONException here; the catch logs it
                // before any container is cleared, so the previous views stay.
                type4_shl=c_g_s.getJSONArray("list");
                JSONObject w_s_p=list.optJSONObject("w_s_p");
                type5_spl=w_s_p.getJSONArray("list");
                // Clearing first keeps repeated builds from stacking duplicate sections.
                ll_15.removeAllViews();
                ll_16.removeAllViews();
                shouyeLayoutUtils.makeCyeleData(banner,view);
                // Three-part paths, e.g. a_c1 "a", a_c2 "b", a_c3 "c" give "/a/b/c"; missing keys
                // add "".
                String next4="/"+c_g_s.optString("a_c1")+"/"+c_g_s.optString("a_c2")+"/"+c_g_s.optString("a_c3");
                String next5="/"+w_s_p.optString("a_c1")+"/"+w_s_p.optString("a_c2")+"/"+w_s_p.optString("a_c3");
                // Skin "0" passes 1 as the last flag and skins "1" and "2" pass 0; any other skin
                // adds nothing, so both containers stay empty after the clear.
                switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                    case "0":
                        ll_15.addView(shouyeLayoutUtils.makeYaowenData(c_g_s.optString("name"),type4_shl,true,next4,1));
                        ll_16.addView(shouyeLayoutUtils.makeYaowenData(w_s_p.optString("name"),type5_spl,true,next5,1));
                        break;
                    case "1":
                        ll_15.addView(shouyeLayoutUtils.makeYaowenData(c_g_s.optString("name"),type4_shl,true,next4,0));
                        ll_16.addView(shouyeLayoutUtils.makeYaowenData(w_s_p.optString("name"),type5_spl,true,next5,0));
                        break;
                    case "2":
                        ll_15.addView(shouyeLayoutUtils.makeYaowenData(c_g_s.optString("name"),type4_shl,true,next4,0));
                        ll_16.addView(shouyeLayoutUtils.makeYaowenData(w_s_p.optString("name"),type5_spl,true,next5,0));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject messageArraysJson, String path) throws JSONException {
        if (path.equals("type_shouyesinglemsg")) {
            // A code other than "200" shows the fault toast; code "200" with a status other than
            // "1" changes nothing, and the refresh timer stops the spinner.
            if(messageArraysJson.optString("code").equals("200")){
                if (messageArraysJson.optString("status").equals("1")){
                    swiperefresh_shou_cd_ljp.setRefreshing(false);
                    // The bar is hidden only on this successful path.
                    progressBar_shou_cd_ljp.setVisibility(View.GONE);
                    // The reply keeps the sections under "datas", while the snapshot uses "list";
                    // neither next nor the cache is updated from the reply.
                    JSONObject datas=messageArraysJson.optJSONObject("datas");
                    banner=datas.optJSONArray("banner");
                    JSONObject c_g_s=datas.optJSONObject("c_g_s");
                    // A missing "list" array throws JSONException to the caller, since this method
                    // does not catch it.
                    type4_shl=c_g_s.getJSONArray("list");
                    JSONObject w_s_p=datas.optJSONObject("w_s_p");
                    type5_spl=w_s_p.getJSONArray("list");
                    ll_15.removeAllViews();
                    ll_16.removeAllViews();
                    shouyeLayoutUtils.makeCyeleData(banner,view);
                    String next4="/"+c_g_s.optString("a_c1")+"/"+c_g_s.optString("a_c2")+"/"+c_g_s.optString("a_c3");
                    String next5="/"+w_s_p.optString("a_c1")+"/"+w_s_p.optString("a_c2")+"/"+w_s_p.optString("a_c3");
                    //---录入数据
                    String skin_net = SharepreUtil.getStringValue(getContext(), "skin", "0");
                    // Same skin mapping as initData: "0" passes 1, "1" and "2" pass 0, and other
                    // values add nothing.
                    switch (skin_net) {
                        case "0":
                            ll_15.addView(shouyeLayoutUtils.makeYaowenData(c_g_s.optString("name"),type4_shl,true,next4,1));
                            ll_16.addView(shouyeLayoutUtils.makeYaowenData(w_s_p.optString("name"),type5_spl,true,next5,1));
                            break;
                        case "1":
                            ll_15.addView(shouyeLayoutUtils.makeYaowenData(c_g_s.optString("name"),type4_shl,true,next4,0));
                            ll_16.addView(shouyeLayoutUtils.makeYaowenData(w_s_p.optString("name"),type5_spl,true,next5,0));
                            break;
                        case "2":
                            ll_15.addView(shouyeLayoutUtils.makeYaowenData(c_g_s.optString("name"),type4_shl,true,next4,0));
                            ll_16.addView(shouyeLayoutUtils.makeYaowenData(w_s_p.optString("name"),type5_spl,true,next5,0));
                            break;
                    }
                }
            }
            else {
                showToast(getString(R.string.fault));
            }

        }
    }

    /**
     * 显示Toast信息
     */
    protected void showToast(String message) {
        // Null or empty messages are skipped, so no blank toast is shown.
        if (message == null || GlobalUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.showCenter(getContext(), message);
    }
}
