/*
 * Shows a home-page tab built from JSON: a banner carousel plus two titled sections, each put into
 * its own LinearLayout container. onCreateView sets the skin background, wires pull-to-refresh and
 * renders whatever JSON is cached under the "minggui_hqy" preference. A refresh asks AsynHttpUtil
 * to fetch fresh data for the path held in next, and the reply arrives in getIOAuthCallBack, which
 * redraws the same views from the reply's "datas" object. initData is the only place next is set,
 * so a refresh sends a useful path only after cached data has been parsed.
 */
package com.lanriro.clearpro.model.shouye.minggui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

public class Minggui_heqiangyinFragment extends Fragment implements IOAuthCallBack {
    /**
     * Last parsed banner array and the two section lists; every render overwrites them.
     */
    private JSONArray banner, type4_zyjs, type4_gsjs;
    private ShouyeLayoutUtils shouyeLayoutUtils;
    private SwipeRefreshLayout swiperefresh_shou_mg_hqy;
    private LinearLayout ll_00, ll_01;
    private View view;
    private AsynHttpUtil asynHttpUtil;
    /**
     * Request path made from the cached payload's a_c1 and a_c2, so values "a" and "b" give
     * "/a/b"; it stays null when nothing is cached.
     */
    private String next;

    public Minggui_heqiangyinFragment() {
        // The response target is not registered here but inside onRefresh, just before each
        // request.
        asynHttpUtil = AsynHttpUtil.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_minggui_heqiangyin, container, false);
        RelativeLayout rl_w_34 = view.findViewById(R.id.rl_w_34);
        // Skins "0" and "1" share the normal background and "2" uses the night one; any other
        // stored value keeps the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_34.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_34.setBackgroundResource(R.color.BackColor);
                break;
            case "2":// 夜间
                rl_w_34.setBackgroundResource(R.color.night_bg);
                break;
        }

        // Builds the carousel and section views for this fragment.
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);
        swiperefresh_shou_mg_hqy = view.findViewById(R.id.swiperefresh_shou_mg_hqy);
        ll_00 = view.findViewById(R.id.ll_00);
        ll_01 = view.findViewById(R.id.ll_01);
        swiperefresh_shou_mg_hqy.setColorSchemeResources(R.color.basic_color);  //设置刷新时那个小圈圈的颜色
        swiperefresh_shou_mg_hqy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Register this fragment right before the request so the reply is delivered to its
                // getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(Minggui_heqiangyinFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(), next);
                // Hides the spinner after 4000 ms even when no successful reply comes; a
                // successful reply hides it sooner in getIOAuthCallBack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_mg_hqy.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // Only cached data is drawn here; an empty or absent preference skips all rendering and
        // leaves next null.
        if (!SharepreUtil.getStringValue(getContext(), "minggui_hqy", "").equals("")) {
            try {
                Log.e("-----log:", SharepreUtil.getStringValue(getContext(), "minggui_hqy", ""));
                JSONObject obj_json = new JSONObject(SharepreUtil.getStringValue(getContext(), "minggui_hqy", ""));
                next = "/" + obj_json.optString("a_c1") + "/" + obj_json.optString("a_c2");
                JSONObject obj_list = obj_json.optJSONObject("list");
                banner = obj_list.optJSONArray("banner");
                JSONObject obj_z_y_j_s = obj_list.optJSONObject("z_y_j_s");
                // getJSONArray throws JSONException when a section has no "list"; the catch below
                // takes it before any view is cleared, so the earlier content stays on screen.
                type4_zyjs = obj_z_y_j_s.getJSONArray("list");

                JSONObject obj_g_s_j_s = obj_list.optJSONObject("g_s_j_s");
                type4_gsjs = obj_g_s_j_s.getJSONArray("list");

                // Clearing first stops repeated renders from stacking duplicate sections.
                ll_00.removeAllViews();
                ll_01.removeAllViews();
                //轮播图
                shouyeLayoutUtils.makeCyeleData(banner, view);
                //专业建设
                String next_038 = "/" + obj_z_y_j_s.optString("a_c1") + "/" + obj_z_y_j_s.optString("a_c2") + "/" + obj_z_y_j_s.optString("a_c3");
                //公司介绍
                String next_039 = "/" + obj_g_s_j_s.optString("a_c1") + "/" + obj_g_s_j_s.optString("a_c2") + "/" + obj_g_s_j_s.optString("a_c3");
                // Each section's "more" path joins its a_c1, a_c2 and a_c3, e.g. "a", "b", "c"
                // give "/a/b/c". Skin "0" passes 1 as the last argument of makeYaowenData, while
                // "1" and "2" pass 0; an unknown skin leaves both containers empty, since they
                // were already cleared.
                switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                    case "0":
                        ll_00.addView(shouyeLayoutUtils.makeYaowenData(obj_z_y_j_s.optString("name"), type4_zyjs, true, next_038, 1));
                        ll_01.addView(shouyeLayoutUtils.makeYaowenData(obj_g_s_j_s.optString("name"), type4_gsjs, true, next_039, 1));
                        break;
                    case "1":
                        ll_00.addView(shouyeLayoutUtils.makeYaowenData(obj_z_y_j_s.optString("name"), type4_zyjs, true, next_038, 0));
                        ll_01.addView(shouyeLayoutUtils.makeYaowenData(obj_g_s_j_s.optString("name"), type4_gsjs, true, next_039, 0));
                        break;
                    case "2":// 夜间
                        ll_00.addView(shouyeLayoutUtils.makeYaowenData(obj_z_y_j_s.optString("name"), type4_zyjs, true, next_038, 0));
                        ll_01.addView(shouyeLayoutUtils.makeYaowenData(obj_g_s_j_s.optString("name"), type4_gsjs, true, next_039, 0));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String type) throws JSONException {
        // Replies of other types are ignored. Success needs code "200" and status "1"; a failed
        // status shows the server's msg, and any other code shows the generic fault string.
        if (type.equals("type_shouyesinglemsg")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    swiperefresh_shou_mg_hqy.setRefreshing(false);
                    // Fresh data sits under "datas" with the same layout as the cached payload's
                    // "list"; neither next nor the cache is updated here, so later refreshes reuse
                    // the cached path.
                    JSONObject obj_json = json.optJSONObject("datas");
                    banner = obj_json.optJSONArray("banner");
                    JSONObject obj_z_y_j_s = obj_json.optJSONObject("z_y_j_s");
                    // A missing "list" throws here as well, but this method declares
                    // JSONException, so it goes to the caller rather than being caught.
                    type4_zyjs = obj_z_y_j_s.getJSONArray("list");

                    JSONObject obj_g_s_j_s = obj_json.optJSONObject("g_s_j_s");
                    type4_gsjs = obj_g_s_j_s.getJSONArray("list");

                    ll_00.removeAllViews();
                    ll_01.removeAllViews();
                    //轮播图
                    shouyeLayoutUtils.makeCyeleData(banner, view);
                    //专业建设
                    String next_038 = "/" + obj_z_y_j_s.optString("a_c1") + "/" + obj_z_y_j_s.optString("a_c2") + "/" + obj_z_y_j_s.optString("a_c3");
                    //公司介绍
                    String next_039 = "/" + obj_g_s_j_s.optString("a_c1") + "/" + obj_g_s_j_s.optString("a_c2") + "/" + obj_g_s_j_s.optString("a_c3");
                    // Same skin-to-argument mapping as in initData.
                    switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                        case "0":
                            ll_00.addView(shouyeLayoutUtils.makeYaowenData(obj_z_y_j_s.optString("name"), type4_zyjs, true, next_038, 1));
                            ll_01.addView(shouyeLayoutUtils.makeYaowenData(obj_g_s_j_s.optString("name"), type4_gsjs, true, next_039, 1));
                            break;
                        case "1":
                            ll_00.addView(shouyeLayoutUtils.makeYaowenData(obj_z_y_j_s.optString("name"), type4_zyjs, true, next_038, 0));
                            ll_01.addView(shouyeLayoutUtils.makeYaowenData(obj_g_s_j_s.optString("name"), type4_gsjs, true, next_039, 0));
                            break;
                        case "2":// 夜间
                            ll_00.addView(shouyeLayoutUtils.makeYaowenData(obj_z_y_j_s.optString("name"), type4_zyjs, true, next_038, 0));
                            ll_01.addView(shouyeLayoutUtils.makeYaowenData(obj_g_s_j_s.optString("name"), type4_gsjs, true, next_039, 0));
                            break;
                    }
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }

    //吐司
    protected void showToast(String tv_dbd_content) {
        // Messages that are null or that GlobalUtils.isEmpty reports as empty are dropped, so no
        // blank toast appears.
        if (tv_dbd_content != null && !GlobalUtils.isEmpty(tv_dbd_content)) {
            ToastUtil.showCenter(getContext(), tv_dbd_content);
        }
    }
}
