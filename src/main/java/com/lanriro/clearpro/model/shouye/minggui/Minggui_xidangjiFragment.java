/*
 * Renders a home-page tab from JSON: a banner carousel plus two titled sections that
 * makeJingpinData builds into the ll_05 and ll_06 containers. On creation it sets the skin
 * background, installs pull-to-refresh and draws the payload cached under "minggui_xdj", which
 * also supplies the request path kept in next. Pulling down asks AsynHttpUtil for fresh data at
 * that path with this fragment as receiver, and getIOAuthCallBack redraws from the reply's "datas"
 * object. Both render paths clear the containers before adding, so each render replaces the one
 * before.
 */
package com.lanriro.clearpro.model.shouye.minggui;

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

public class Minggui_xidangjiFragment extends Fragment implements IOAuthCallBack {
    /**
     * Banner array and the two section lists from the latest render.
     */
    private JSONArray banner, type5_djfg, type5_xsjw;
    private ShouyeLayoutUtils shouyeLayoutUtils;
    private SwipeRefreshLayout swiperefresh_shou_mg_xdj;
    private LinearLayout ll_05, ll_06;
    private View view;
    private AsynHttpUtil asynHttpUtil;
    /**
     * "/" + a_c1 + "/" + a_c2 of the cached payload, e.g. "/a/b"; null until initData finds cached
     * data, and a refresh never changes it.
     */
    private String next;

    public Minggui_xidangjiFragment() {
        // The callback target is set on this object in onRefresh, not here.
        asynHttpUtil = AsynHttpUtil.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_minggui_xidangji, container, false);
        RelativeLayout rl_w_35 = view.findViewById(R.id.rl_w_35);
        // "2" selects the night background, "0" and "1" the normal one, and other values change
        // nothing.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_35.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_35.setBackgroundResource(R.color.BackColor);
                break;
            case "2":// 夜间
                rl_w_35.setBackgroundResource(R.color.night_bg);
                break;
        }

        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);
        swiperefresh_shou_mg_xdj = view.findViewById(R.id.swiperefresh_shou_mg_xdj);
        ll_05 = view.findViewById(R.id.ll_05);
        ll_06 = view.findViewById(R.id.ll_06);
        swiperefresh_shou_mg_xdj.setColorSchemeResources(R.color.basic_color);  //设置刷新时那个小圈圈的颜色
        swiperefresh_shou_mg_xdj.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set this fragment as receiver immediately before each request so the reply
                // reaches getIOAuthCallBack below.
                asynHttpUtil.setIoAuthCallBack(Minggui_xidangjiFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(), next);
                // Clears the spinner after 4000 ms whatever happens to the request; a successful
                // reply clears it earlier.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_mg_xdj.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // Without cached JSON nothing is drawn and next stays null.
        if (!SharepreUtil.getStringValue(getContext(), "minggui_xdj", "").equals("")) {
            try {
                JSONObject obj_json = new JSONObject(SharepreUtil.getStringValue(getContext(), "minggui_xdj", ""));
                next = "/" + obj_json.optString("a_c1") + "/" + obj_json.optString("a_c2");
                JSONObject obj_list = obj_json.optJSONObject("list");
                banner = obj_list.optJSONArray("banner");
                JSONObject obj_d_j_f_l = obj_list.optJSONObject("d_j_f_l");
                // A section lacking "list" makes getJSONArray throw JSONException, which is caught
                // before the containers are cleared, so old views remain.
                type5_djfg = obj_d_j_f_l.getJSONArray("list");
                JSONObject obj_x_s_j_w = obj_list.optJSONObject("x_s_j_w");
                type5_xsjw = obj_x_s_j_w.getJSONArray("list");

                // Emptying the containers first keeps sections from being added twice across
                // renders.
                ll_05.removeAllViews();
                ll_06.removeAllViews();
                //轮播图
                shouyeLayoutUtils.makeCyeleData(banner, view);
                // Section paths use three segments, a_c1, a_c2 and a_c3, e.g. "/a/b/c".
                String next_040 = "/" + obj_d_j_f_l.optString("a_c1") + "/" + obj_d_j_f_l.optString("a_c2") + "/" + obj_d_j_f_l.optString("a_c3");
                String next_041 = "/" + obj_x_s_j_w.optString("a_c1") + "/" + obj_x_s_j_w.optString("a_c2") + "/" + obj_x_s_j_w.optString("a_c3");
                // Skin "0" gives 1 as the fifth argument of makeJingpinData and "1" and "2" give
                // 0; the sixth is always 0. Any other skin adds nothing, leaving both containers
                // empty.
                switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                    case "0":
                        ll_05.addView(shouyeLayoutUtils.makeJingpinData(obj_d_j_f_l.optString("name"), type5_djfg, true, next_040, 1, 0));
                        ll_06.addView(shouyeLayoutUtils.makeJingpinData(obj_x_s_j_w.optString("name"), type5_xsjw, true, next_041, 1, 0));
                        break;
                    case "1":
                        ll_05.addView(shouyeLayoutUtils.makeJingpinData(obj_d_j_f_l.optString("name"), type5_djfg, true, next_040, 0, 0));
                        ll_06.addView(shouyeLayoutUtils.makeJingpinData(obj_x_s_j_w.optString("name"), type5_xsjw, true, next_041, 0, 0));
                        break;
                    case "2":// 夜间
                        ll_05.addView(shouyeLayoutUtils.makeJingpinData(obj_d_j_f_l.optString("name"), type5_djfg, true, next_040, 0, 0));
                        ll_06.addView(shouyeLayoutUtils.makeJingpinData(obj_x_s_j_w.optString("name"), type5_xsjw, true, next_041, 0, 0));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //吐司
    protected void showToast(String tv_dbd_content) {
        // Null or empty text, as judged by GlobalUtils.isEmpty, shows no toast.
        if (tv_dbd_content != null && !GlobalUtils.isEmpty(tv_dbd_content)) {
            ToastUtil.showCenter(getContext(), tv_dbd_content);
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String type) throws JSONException {
        // Only "type_shouyesinglemsg" replies are handled. Code "200" with status "1" redraws;
        // another status shows the server's msg, and another code shows the fault string.
        if (type.equals("type_shouyesinglemsg")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    swiperefresh_shou_mg_xdj.setRefreshing(false);
                    // Reply data is read from "datas", not from "list" as in the cached payload;
                    // the cached JSON and next are left unchanged.
                    JSONObject obj_json = json.optJSONObject("datas");
                    banner = obj_json.optJSONArray("banner");
                    JSONObject obj_d_j_f_l = obj_json.optJSONObject("d_j_f_l");
                    // Here a missing "list" propagates, since this method declares JSONException
                    // instead of catching it.
                    type5_djfg = obj_d_j_f_l.getJSONArray("list");
                    JSONObject obj_x_s_j_w = obj_json.optJSONObject("x_s_j_w");
                    type5_xsjw = obj_x_s_j_w.getJSONArray("list");

                    ll_05.removeAllViews();
                    ll_06.removeAllViews();
                    //轮播图
                    shouyeLayoutUtils.makeCyeleData(banner, view);
                    String next_040 = "/" + obj_d_j_f_l.optString("a_c1") + "/" + obj_d_j_f_l.optString("a_c2") + "/" + obj_d_j_f_l.optString("a_c3");
                    String next_041 = "/" + obj_x_s_j_w.optString("a_c1") + "/" + obj_x_s_j_w.optString("a_c2") + "/" + obj_x_s_j_w.optString("a_c3");
                    // Skin handling matches initData.
                    switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                        case "0":
                            ll_05.addView(shouyeLayoutUtils.makeJingpinData(obj_d_j_f_l.optString("name"), type5_djfg, true, next_040, 1, 0));
                            ll_06.addView(shouyeLayoutUtils.makeJingpinData(obj_x_s_j_w.optString("name"), type5_xsjw, true, next_041, 1, 0));
                            break;
                        case "1":
                            ll_05.addView(shouyeLayoutUtils.makeJingpinData(obj_d_j_f_l.optString("name"), type5_djfg, true, next_040, 0, 0));
                            ll_06.addView(shouyeLayoutUtils.makeJingpinData(obj_x_s_j_w.optString("name"), type5_xsjw, true, next_041, 0, 0));
                            break;
                        case "2":// 夜间
                            ll_05.addView(shouyeLayoutUtils.makeJingpinData(obj_d_j_f_l.optString("name"), type5_djfg, true, next_040, 0, 0));
                            ll_06.addView(shouyeLayoutUtils.makeJingpinData(obj_x_s_j_w.optString("name"), type5_xsjw, true, next_041, 0, 0));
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
}
