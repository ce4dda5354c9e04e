/*
 * Shows a banner and three content sections built by ShouyeLayoutUtils from JSON. onCreateView
 * inflates the layout, colours the background by the "skin" preference, wires pull-to-refresh and
 * then calls initData. initData renders from the JSON string cached under "zhizhi_bfx" and takes
 * from it the path kept in next. A refresh passes that path to AsynHttpUtil with this fragment as
 * callback, and getIOAuthCallBack renders the "datas" of a successful reply the same way. Both
 * renderers overwrite the shared banner and list fields and clear ll_25, ll_26 and ll_27 before
 * adding new sections.
 */
package com.lanriro.clearpro.model.shouye.zhizhi;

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

public class Zhizhi_bianfengxianFragment extends Fragment implements IOAuthCallBack {

    private ShouyeLayoutUtils shouyeLayoutUtils;

    /**
     * Root view of the inflated layout, kept because makeCyeleData receives it to build the
     * banner.
     */
    private View view;
    //动态获取内容标签所在的栏目布局
    private LinearLayout ll_25, ll_26, ll_27;
    /**
     * Shared AsynHttpUtil instance; its callback is set just before each request so that replies
     * come back to this fragment.
     */
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();

    //下拉刷新
    private SwipeRefreshLayout swiperefresh_shou_zz_bfx;

    //数据
    private JSONArray banner;
    private JSONArray type5_ldc, type4_glc, type3_zxc;
    /**
     * Request path for refresh, built as "/" + a_c1 + "/" + a_c2 from the cached JSON; it stays
     * null when nothing is cached.
     */
    private String next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhizhi_bianfengxian, container, false);

        RelativeLayout rl_w_43 = (RelativeLayout) view.findViewById(R.id.rl_w_43);

        // A missing preference reads as "0"; "0" or "1" give BackColor, "2" gives night_bg, and
        // other values keep the layout's background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_43.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_43.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_43.setBackgroundResource(R.color.night_bg);
                break;
        }
        // shouyeLayoutUtils must exist before initData runs at the end of this method, since all
        // rendering goes through it.
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);

        swiperefresh_shou_zz_bfx = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_zz_bfx);
        ll_25 = (LinearLayout) view.findViewById(R.id.ll_25);
        ll_26 = (LinearLayout) view.findViewById(R.id.ll_26);
        ll_27 = (LinearLayout) view.findViewById(R.id.ll_27);

        swiperefresh_shou_zz_bfx.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_zz_bfx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                asynHttpUtil.setIoAuthCallBack(Zhizhi_bianfengxianFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(), next);

                // The spinner is hidden after 4000 ms whatever happens to the request; a
                // successful reply hides it earlier.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        swiperefresh_shou_zz_bfx.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        // Runs last because it needs the containers and shouyeLayoutUtils set up above.
        initData();
        return view;
    }

    private void initData() {
        String zhizhi_bfx = SharepreUtil.getStringValue(getContext(), "zhizhi_bfx", "");
        // With nothing cached, the containers stay as the layout defines them until a refresh
        // reply arrives.
        if (!zhizhi_bfx.equals("")) {
            try {
                JSONObject object1 = new JSONObject(SharepreUtil.getStringValue(getContext(), "zhizhi_bfx", ""));
                // optString gives "" for a missing key, so values "a" and "b" yield "/a/b" and an
                // object without those keys yields "//".
                next = "/" + object1.optString("a_c1") + "/" + object1.optString("a_c2");
                JSONObject objcontxt1 = object1.optJSONObject("list");
                banner = objcontxt1.optJSONArray("banner");
                JSONObject objtype5 = objcontxt1.optJSONObject("l_d_c");
                // getJSONArray throws JSONException when "list" is absent, and the catch below
                // logs it; because the containers are only cleared after all the lookups, a
                // malformed cache leaves the current content in place.
                type5_ldc = objtype5.getJSONArray("list");
                JSONObject objtype4 = objcontxt1.optJSONObject("g_l_c");
                type4_glc = objtype4.getJSONArray("list");
                JSONObject objtype3 = objcontxt1.optJSONObject("z_x_c");
                type3_zxc = objtype3.getJSONArray("list");

                ll_25.removeAllViews();
                ll_26.removeAllViews();
                ll_27.removeAllViews();

                shouyeLayoutUtils.makeCyeleData(banner, view);//滚动轮播图

                // Each section's list path joins the a_c1, a_c2 and a_c3 of its own object: values
                // "a", "b", "c" give "/a/b/c".
                String type5_liststr = "/" + objtype5.optString("a_c1") + "/" + objtype5.optString("a_c2") + "/" + objtype5.optString("a_c3");
                String type4_liststr = "/" + objtype4.optString("a_c1") + "/" + objtype4.optString("a_c2") + "/" + objtype4.optString("a_c3");
                String type3_liststr = "/" + objtype3.optString("a_c1") + "/" + objtype3.optString("a_c2") + "/" + objtype3.optString("a_c3");

                // Skin "0" passes 1 as the last style argument to each builder, while "1" or "2"
                // pass 0; any other value adds nothing, so the containers just cleared stay empty.
                switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                    case "0":
                        //精品内容
                        ll_25.addView(shouyeLayoutUtils.makeJingpinData(objtype5.optString("name"), type5_ldc, true, type5_liststr, 1, 0));
                        //药闻
                        ll_26.addView(shouyeLayoutUtils.makeYaowenData(objtype4.optString("name"), type4_glc, true, type4_liststr, 1));
                        ll_27.addView(shouyeLayoutUtils.makeYaowenData(objtype3.optString("name"), type3_zxc, true, type3_liststr, 1));
                        break;
                    case "1":
                        //精品内容
                        ll_25.addView(shouyeLayoutUtils.makeJingpinData(objtype5.optString("name"), type5_ldc, true, type5_liststr, 0, 0));
                        //药闻
                        ll_26.addView(shouyeLayoutUtils.makeYaowenData(objtype4.optString("name"), type4_glc, true, type4_liststr, 0));
                        ll_27.addView(shouyeLayoutUtils.makeYaowenData(objtype3.optString("name"), type3_zxc, true, type3_liststr, 0));
                        break;
                    case "2":
                        //精品内容
                        ll_25.addView(shouyeLayoutUtils.makeJingpinData(objtype5.optString("name"), type5_ldc, true, type5_liststr, 0, 0));
                        //药闻
                        ll_26.addView(shouyeLayoutUtils.makeYaowenData(objtype4.optString("name"), type4_glc, true, type4_liststr, 0));
                        ll_27.addView(shouyeLayoutUtils.makeYaowenData(objtype3.optString("name"), type3_zxc, true, type3_liststr, 0));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject result, String ContentType) throws JSONException {
        // Replies for other content types are ignored by this fragment.
        if (ContentType.equals("type_shouyesinglemsg")) {
            // Only code "200" with status "1" re-renders; code "200" with any other status shows
            // the server's msg, and any other code shows the fault string.
            if (result.optString("code").equals("200")) {
                //正确
                if (result.optString("status").equals("1")) {
                    swiperefresh_shou_zz_bfx.setRefreshing(false);
                    JSONObject objcontxt1 = result.optJSONObject("datas");
                    // Parses the same keys as initData but from "datas"; a missing "list" makes
                    // getJSONArray throw out of this method after the spinner is already hidden,
                    // and nothing here updates next or the zhizhi_bfx cache.
                    banner = objcontxt1.optJSONArray("banner");
                    JSONObject objtype5 = objcontxt1.optJSONObject("l_d_c");
                    type5_ldc = objtype5.getJSONArray("list");
                    JSONObject objtype4 = objcontxt1.optJSONObject("g_l_c");
                    type4_glc = objtype4.getJSONArray("list");
                    JSONObject objtype3 = objcontxt1.optJSONObject("z_x_c");
                    type3_zxc = objtype3.getJSONArray("list");

                    ll_25.removeAllViews();
                    ll_26.removeAllViews();
                    ll_27.removeAllViews();

                    shouyeLayoutUtils.makeCyeleData(banner, view);//滚动轮播图

                    String type5_liststr = "/" + objtype5.optString("a_c1") + "/" + objtype5.optString("a_c2") + "/" + objtype5.optString("a_c3");
                    String type4_liststr = "/" + objtype4.optString("a_c1") + "/" + objtype4.optString("a_c2") + "/" + objtype4.optString("a_c3");
                    String type3_liststr = "/" + objtype3.optString("a_c1") + "/" + objtype3.optString("a_c2") + "/" + objtype3.optString("a_c3");

                    switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                        case "0":
                            //精品内容
                            ll_25.addView(shouyeLayoutUtils.makeJingpinData(objtype5.optString("name"), type5_ldc, true, type5_liststr, 1, 0));
                            //药闻
                            ll_26.addView(shouyeLayoutUtils.makeYaowenData(objtype4.optString("name"), type4_glc, true, type4_liststr, 1));
                            ll_27.addView(shouyeLayoutUtils.makeYaowenData(objtype3.optString("name"), type3_zxc, true, type3_liststr, 1));
                            break;
                        case "1":
                            //精品内容
                            ll_25.addView(shouyeLayoutUtils.makeJingpinData(objtype5.optString("name"), type5_ldc, true, type5_liststr, 0, 0));
                            //药闻
                            ll_26.addView(shouyeLayoutUtils.makeYaowenData(objtype4.optString("name"), type4_glc, true, type4_liststr, 0));
                            ll_27.addView(shouyeLayoutUtils.makeYaowenData(objtype3.optString("name"), type3_zxc, true, type3_liststr, 0));
                            break;
                        case "2":
                            //精品内容
                            ll_25.addView(shouyeLayoutUtils.makeJingpinData(objtype5.optString("name"), type5_ldc, true, type5_liststr, 0, 0));
                            //药闻
                            ll_26.addView(shouyeLayoutUtils.makeYaowenData(objtype4.optString("name"), type4_glc, true, type4_liststr, 0));
                            ll_27.addView(shouyeLayoutUtils.makeYaowenData(objtype3.optString("name"), type3_zxc, true, type3_liststr, 0));
                            break;
                    }
                } else {
                    this.showToast(result.optString("msg"));
                }
            } else {
                this.showToast(getString(R.string.fault));
            }

        }
    }

    protected void showToast(String msg) {
        // Messages that are null or that GlobalUtils.isEmpty rejects show no toast.
        if (null != msg && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }
}
