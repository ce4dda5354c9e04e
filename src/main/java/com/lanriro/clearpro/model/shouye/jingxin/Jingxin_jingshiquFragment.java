/*
 * Shows a home-screen channel made of a banner and three titled sections. It draws from a cached
 * JSON snapshot at start and redraws on each successful pull-to-refresh. initData and
 * getIOAuthCallBack run the same steps on the same shape of data. Each reads banner plus the z_y,
 * d_f and h_y objects, clears the three containers and draws the banner. It then builds each
 * section's path from that section's a_c values and adds one view per section made by
 * ShouyeLayoutUtils. There is no paging: a refresh replaces all content.
 */
package com.lanriro.clearpro.model.shouye.jingxin;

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

/**
 * Receives refresh results through IOAuthCallBack after registering itself on the shared
 * AsynHttpUtil instance.
 */
public class Jingxin_jingshiquFragment extends Fragment implements IOAuthCallBack {
    private View view;
    private SwipeRefreshLayout swiperefresh_shou_jx_bgt;
    private LinearLayout ll_18;
    private LinearLayout ll_19;
    private LinearLayout ll_20;
    private ShouyeLayoutUtils shouyeLayoutUtils;
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    /**
     * Channel path "/a_c1/a_c2" taken from the cached snapshot in initData, and the only path this
     * fragment requests.
     */
    private String  next;
    private JSONArray banner;
    /**
     * These hold the section lists last drawn: z_y goes to ll_18, d_f to ll_19 and h_y to ll_20.
     */
    private JSONArray type4_zy;
    private JSONArray type5_df;
    private JSONArray type5_hy;

    //初始化控件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jingxin_jingshiqu, container, false);
        RelativeLayout rl_w_40 = (RelativeLayout) view.findViewById(R.id.rl_w_40);
        // Skins "0" and "1" share a background and "2" uses the night colour. Other values keep
        // the layout default.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")){
            case "0":
                rl_w_40.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_40.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_40.setBackgroundResource(R.color.night_bg);
                break;
        }

        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);
        swiperefresh_shou_jx_bgt = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_jx_bgt);
        ll_18 = (LinearLayout) view.findViewById(R.id.ll_18);
        ll_19 = (LinearLayout) view.findViewById(R.id.ll_19);
        ll_20 = (LinearLayout) view.findViewById(R.id.ll_20);
        swiperefresh_shou_jx_bgt.setColorSchemeResources(R.color.basic_color);

        swiperefresh_shou_jx_bgt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                asynHttpUtil.setIoAuthCallBack(Jingxin_jingshiquFragment.this);
                // Uses the overload without a page argument. The response is drawn by
                // getIOAuthCallBack.
                asynHttpUtil.get_SingleMsgofshouye(getActivity(), next);
                // Fallback that stops the spinner after 4 seconds when no successful response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_jx_bgt.setRefreshing(false);
                    }
                }, 4000);
            }
        });


        initData();
        return view;
    }


    //初始化数据 bgt
    private void initData() {
        // An empty result means no snapshot, so nothing is drawn until a refresh succeeds.
        String res = SharepreUtil.getStringValue(getContext(),"jingxin_jsq","");
        if (!res.equals("")){
            try {
                JSONObject jingxin = new JSONObject(SharepreUtil.getStringValue(getContext(),"jingxin_jsq",""));
                next = "/" + jingxin.optString("a_c1") + "/" + jingxin.optString("a_c2");
                JSONObject datas = jingxin.optJSONObject("list");
                banner = datas.optJSONArray("banner");
                JSONObject z_y = datas.optJSONObject("z_y");
                // getJSONArray throws JSONException when a section has no list array. The catch
                // below then stops the method before any container is cleared.
                type4_zy = z_y.getJSONArray("list");
                JSONObject d_f = datas.optJSONObject("d_f");
                type5_df = d_f.getJSONArray("list");
                JSONObject h_y = datas.optJSONObject("h_y");
                type5_hy = h_y.getJSONArray("list");
                // All three containers are cleared before adding, so a redraw never stacks a
                // second copy of a section.
                ll_18.removeAllViews();
                ll_19.removeAllViews();
                ll_20.removeAllViews();
                shouyeLayoutUtils.makeCyeleData(banner, view);
                //要闻界面，类型4
                String next_zy = "/" + z_y.optString("a_c1") + "/" + z_y.optString("a_c2") + "/" + z_y.optString("a_c3");
                //精品，类型5
                String next_df = "/" + d_f.optString("a_c1") + "/"+ d_f.optString("a_c2") + "/" + d_f.optString("a_c3");
                // Each section path joins its three a_c values. For example, "p", "q" and "r" give
                // "/p/q/r", and a missing key gives an empty segment such as "/p//r".
                String next_hy = "/" + h_y.optString("a_c1") + "/"+ h_y.optString("a_c2") + "/" + h_y.optString("a_c3");
                // ll_20 is made visible on every draw, so the h_y section shows whatever
                // visibility it had before.
                ll_20.setVisibility(View.VISIBLE);
                // Skin "0" passes 1 as the last argument of makeYaowenData and the fifth of
                // makeJingpinData, while "1" and "2" pass 0. Any other skin value adds nothing,
                // which leaves all three containers empty after the clear above.
                switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                    case "0":
                        //白天模式
                        ll_18.addView(shouyeLayoutUtils.makeYaowenData(z_y.optString("name"), type4_zy, true, next_zy, 1));
                        ll_19.addView(shouyeLayoutUtils.makeJingpinData(d_f.optString("name"), type5_df, true, next_df, 1, 0));
                        ll_20.addView(shouyeLayoutUtils.makeJingpinData(h_y.optString("name"), type5_hy, true, next_hy, 1, 0));
                        break;
                    case "1":
                        //哑黑模式
                        ll_18.addView(shouyeLayoutUtils.makeYaowenData(z_y.optString("name"), type4_zy, true, next_zy, 0));
                        ll_19.addView(shouyeLayoutUtils.makeJingpinData(d_f.optString("name"), type5_df, true, next_df, 0, 0));
                        ll_20.addView(shouyeLayoutUtils.makeJingpinData(h_y.optString("name"), type5_hy, true, next_hy, 0, 0));
                        break;
                    case "2":
                        //夜间模式
                        ll_18.addView(shouyeLayoutUtils.makeYaowenData(z_y.optString("name"), type4_zy, true, next_zy, 0));
                        ll_19.addView(shouyeLayoutUtils.makeJingpinData(d_f.optString("name"), type5_df, true, next_df, 0, 0));
                        ll_20.addView(shouyeLayoutUtils.makeJingpinData(h_y.optString("name"), type5_hy, true, next_hy, 0, 0));
                        break;

                }
            } catch (JSONException e) {
                // A malformed snapshot is only logged. next may already be set by then, so
                // pull-to-refresh can still work.
                e.printStackTrace();
            }
        }

    }


    /**以下为自定义类需要重写的方法*/
    @Override
    public void getIOAuthCallBack(JSONObject response, String type) throws JSONException {
        // Only responses of type "type_shouyesinglemsg" are handled. Others are ignored.
        if (type.equals("type_shouyesinglemsg")) {
            if (response.optString("code").equals("200")) {
                // Success needs code "200" and status "1". A different status shows the server's
                // msg, and a different code shows the generic fault string.
                if (response.optString("status").equals("1")) {
                    //下拉刷新停止
                    swiperefresh_shou_jx_bgt.setRefreshing(false);
                    JSONObject datas = response.optJSONObject("datas");
                    banner = datas.optJSONArray("banner");
                    JSONObject z_y = datas.optJSONObject("z_y");
                    // Here a missing list array throws out of getIOAuthCallBack as the declared
                    // JSONException. Because this happens before the clear below, the previous
                    // sections stay on screen.
                    type4_zy = z_y.getJSONArray("list");
                    JSONObject d_f = datas.optJSONObject("d_f");
                    type5_df = d_f.getJSONArray("list");
                    JSONObject h_y = datas.optJSONObject("h_y");
                    type5_hy = h_y.getJSONArray("list");
                    ll_18.removeAllViews();
                    ll_19.removeAllViews();
                    ll_20.removeAllViews();
                    shouyeLayoutUtils.makeCyeleData(banner, view);
                    //要闻界面，类型4
                    String next_zy = "/" + z_y.optString("a_c1") + "/" + z_y.optString("a_c2") + "/" + z_y.optString("a_c3");
                    //精品，类型5
                    String next_df = "/" + d_f.optString("a_c1") + "/"+ d_f.optString("a_c2") + "/" + d_f.optString("a_c3");
                    String next_hy = "/" + h_y.optString("a_c1") + "/"+ h_y.optString("a_c2") + "/" + h_y.optString("a_c3");
                    ll_20.setVisibility(View.VISIBLE);
                    // Uses the same skin-to-argument mapping as initData, so a refresh redraws the
                    // sections the same way as the cached start.
                    switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                        case "0":
                            //白天模式
                            ll_18.addView(shouyeLayoutUtils.makeYaowenData(z_y.optString("name"), type4_zy, true, next_zy, 1));
                            ll_19.addView(shouyeLayoutUtils.makeJingpinData(d_f.optString("name"), type5_df, true, next_df, 1, 0));
                            ll_20.addView(shouyeLayoutUtils.makeJingpinData(h_y.optString("name"), type5_hy, true, next_hy, 1, 0));
                            break;
                        case "1":
                            //哑黑模式
                            ll_18.addView(shouyeLayoutUtils.makeYaowenData(z_y.optString("name"), type4_zy, true, next_zy, 0));
                            ll_19.addView(shouyeLayoutUtils.makeJingpinData(d_f.optString("name"), type5_df, true, next_df, 0, 0));
                            ll_20.addView(shouyeLayoutUtils.makeJingpinData(h_y.optString("name"), type5_hy, true, next_hy, 0, 0));
                            break;
                        case "2":
                            //夜间模式
                            ll_18.addView(shouyeLayoutUtils.makeYaowenData(z_y.optString("name"), type4_zy, true, next_zy, 0));
                            ll_19.addView(shouyeLayoutUtils.makeJingpinData(d_f.optString("name"), type5_df, true, next_df, 0, 0));
                            ll_20.addView(shouyeLayoutUtils.makeJingpinData(h_y.optString("name"), type5_hy, true, next_hy, 0, 0));
                            break;

                    }
                } else {
                    showToast(response.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }
    /**
     * Shows a centred toast. A null or empty message shows nothing.
     */
    protected void showToast(String msg){
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }


}
