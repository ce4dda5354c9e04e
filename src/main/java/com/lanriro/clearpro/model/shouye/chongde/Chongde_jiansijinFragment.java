/*
 * Shows a home-page tab made of a banner and two list sections. The tab is filled first from a
 * JSON snapshot cached in shared preferences under "chongde_ysj", then from the server when the
 * user pulls to refresh. onCreateView tints the background by the "skin" preference, wires the
 * refresh gesture and calls initData, which parses the snapshot and stores the request path in
 * next. A refresh makes this fragment the HTTP callback and requests that path, and
 * getIOAuthCallBack rebuilds the same views from the reply. Both build paths clear ll_03 and ll_17
 * first, so a rebuild replaces the sections rather than appending to them.
 */
package com.lanriro.clearpro.model.shouye.chongde;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class Chongde_jiansijinFragment extends Fragment implements IOAuthCallBack {

    /**
     * Helper from AsynHttpUtil.getInstance(); its callback is pointed at this fragment right
     * before each refresh request.
     */
    private AsynHttpUtil asynHttpUtil;
    private View view;
    private SwipeRefreshLayout swiperefresh_shou_cd_jsj;
    private LinearLayout ll_03;
    private LinearLayout ll_17;
    /**
     * Built in initData as "/" + a_c1 + "/" + a_c2, e.g. "x" and "y" give "/x/y"; stays null when
     * nothing is cached, and a server reply never changes it.
     */
    private String next;
    private JSONArray banner;
    private JSONArray type4_jlfc;
    private JSONArray type5_wyjp;
    private ShouyeLayoutUtils shouyeLayoutUtils;

    public Chongde_jiansijinFragment() {
        asynHttpUtil=AsynHttpUtil.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_chongde_jiansijin, container, false);
        RelativeLayout rl_w_46=(RelativeLayout)view.findViewById(R.id.rl_w_46);
        // Skins "0" and "1" share the light background and "2" uses the night one; any other value
        // keeps the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_46.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_46.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_46.setBackgroundResource(R.color.night_bg);
                break;
        }
        shouyeLayoutUtils=new ShouyeLayoutUtils(getContext(),this);
        swiperefresh_shou_cd_jsj=(SwipeRefreshLayout)view.findViewById(R.id.swiperefresh_shou_cd_jsj);
        ll_03=(LinearLayout)view.findViewById(R.id.ll_03);
        ll_17=(LinearLayout)view.findViewById(R.id.ll_17);
        swiperefresh_shou_cd_jsj.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_cd_jsj.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Registering right before the request makes this fragment the receiver of the
                // reply in getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(Chongde_jiansijinFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(),next);
                Handler handler = new Handler();
                // Stops the spinner after 4000 ms whatever happens to the request, so a failed or
                // missing reply cannot leave it spinning; a successful reply stops it sooner.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_cd_jsj.setRefreshing(false);
                    }
                },4000);
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // A missing entry reads as "" and skips all parsing, leaving the containers as inflated.
        if(!SharepreUtil.getStringValue(getContext(),"chongde_ysj","").equals("")){
            try {
                JSONObject jsonObject=new JSONObject(SharepreUtil.getStringValue(getContext(),"chongde_ysj",""));
                next="/"+jsonObject.optString("a_c1")+"/"+jsonObject.optString("a_c2");
                JSONObject list=jsonObject.optJSONObject("list");
                banner=list.optJSONArray("banner");
                JSONObject l_l_f_c=list.optJSONObject("l_l_f_c");
                // getJSONArray throws JSONException when a section lacks a "list" array; the catch
                // below logs it before any container is cleared, so the earlier views stay.
                type4_jlfc=l_l_f_c.getJSONArray("list");
                JSONObject w_y_j_p=list.optJSONObject("w_y_j_p");
                type5_wyjp=w_y_j_p.getJSONArray("list");
                // Clearing first keeps repeated builds from stacking a second copy of each
                // section.
                ll_03.removeAllViews();
                ll_17.removeAllViews();
                shouyeLayoutUtils.makeCyeleData(banner,view);
                // Section paths have three parts, e.g. "a", "b", "c" give "/a/b/c"; a missing key
                // adds "" because optString returns an empty string.
                String next4="/"+l_l_f_c.optString("a_c1")+"/"+l_l_f_c.optString("a_c2")+"/"+l_l_f_c.optString("a_c3");
                String next5="/"+w_y_j_p.optString("a_c1")+"/"+w_y_j_p.optString("a_c2")+"/"+w_y_j_p.optString("a_c3");
                // Skin "0" passes 1 as the builders' last flag and skins "1" and "2" pass 0; any
                // other value adds nothing, so both containers stay empty after the clear.
                switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                    case "0":
                        ll_03.addView(shouyeLayoutUtils.makeYaowenData(l_l_f_c.optString("name"),type4_jlfc,true,next4,1));
                        ll_17.addView(shouyeLayoutUtils.makeJingpinData(w_y_j_p.optString("name"),type5_wyjp,true,next5,1,0));
                        break;
                    case "1":
                        ll_03.addView(shouyeLayoutUtils.makeYaowenData(l_l_f_c.optString("name"),type4_jlfc,true,next4,0));
                        ll_17.addView(shouyeLayoutUtils.makeJingpinData(w_y_j_p.optString("name"),type5_wyjp,true,next5,0,0));
                        break;
                    case "2":
                        ll_03.addView(shouyeLayoutUtils.makeYaowenData(l_l_f_c.optString("name"),type4_jlfc,true,next4,0));
                        ll_17.addView(shouyeLayoutUtils.makeJingpinData(w_y_j_p.optString("name"),type5_wyjp,true,next5,0,0));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示Toast信息
     */
    protected void showToast(String message) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (message == null || GlobalUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.showCenter(getContext(), message);
    }

    @Override
    public void getIOAuthCallBack(JSONObject messageArraysJson, String path) throws JSONException {
        //接收成功返回的值
        if (path.equals("type_shouyesinglemsg")) {
            // A code other than "200" shows the fault toast; code "200" with a status other than
            // "1" does nothing, and the 4000 ms timer then stops the spinner.
            if(messageArraysJson.optString("code").equals("200")){
                if (messageArraysJson.optString("status").equals("1")){
                    swiperefresh_shou_cd_jsj.setRefreshing(false);
                    // The reply holds the sections under "datas", while the snapshot holds them
                    // under "list"; neither next nor the cache is updated here.
                    JSONObject datas=messageArraysJson.optJSONObject("datas");
                    banner=datas.optJSONArray("banner");
                    JSONObject l_l_f_c=datas.optJSONObject("l_l_f_c");
                    // A missing "list" array throws JSONException out of this method to its
                    // caller, because nothing here catches it.
                    type4_jlfc=l_l_f_c.getJSONArray("list");
                    JSONObject w_y_j_p=datas.optJSONObject("w_y_j_p");
                    type5_wyjp=w_y_j_p.getJSONArray("list");
                    ll_03.removeAllViews();
                    ll_17.removeAllViews();
                    shouyeLayoutUtils.makeCyeleData(banner,view);
                    String next4="/"+l_l_f_c.optString("a_c1")+"/"+l_l_f_c.optString("a_c2")+"/"+l_l_f_c.optString("a_c3");
                    String next5="/"+w_y_j_p.optString("a_c1")+"/"+w_y_j_p.optString("a_c2")+"/"+w_y_j_p.optString("a_c3");

                    //---录入数据
                    String skin_net = SharepreUtil.getStringValue(getContext(), "skin", "0");
                    // Same skin mapping as initData: "0" passes 1, "1" and "2" pass 0, and other
                    // values add nothing.
                    switch (skin_net) {
                        case "0":
                                ll_03.addView(shouyeLayoutUtils.makeYaowenData(l_l_f_c.optString("name"),type4_jlfc,true,next4,1));
                                ll_17.addView(shouyeLayoutUtils.makeJingpinData(w_y_j_p.optString("name"),type5_wyjp,true,next5,1,0));
                            break;
                        case "1":
                                ll_03.addView(shouyeLayoutUtils.makeYaowenData(l_l_f_c.optString("name"),type4_jlfc,true,next4,0));
                                ll_17.addView(shouyeLayoutUtils.makeJingpinData(w_y_j_p.optString("name"),type5_wyjp,true,next5,0,0));
                            break;
                        case "2":
                                ll_03.addView(shouyeLayoutUtils.makeYaowenData(l_l_f_c.optString("name"),type4_jlfc,true,next4,0));
                                ll_17.addView(shouyeLayoutUtils.makeJingpinData(w_y_j_p.optString("name"),type5_wyjp,true,next5,0,0));
                            break;
                    }
                }
            }
            else {
                showToast(getString(R.string.fault));
            }

        }
    }

}
