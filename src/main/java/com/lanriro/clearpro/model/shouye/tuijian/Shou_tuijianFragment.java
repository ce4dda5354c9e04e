/*
 * Builds the recommended tab of the home screen from a cached JSON response and refreshes it when
 * the user pulls down. onCreateView sets up the views and the refresh listener, then calls
 * initData. initData parses the response cached under "shou_tuijian" and rebuilds the banner,
 * vote, lecture and video sections through ShouyeLayoutUtils. A pull registers this fragment as
 * the callback of AsynHttpUtil and requests fresh data. getIOAuthCallBack stores a successful
 * reply in that cache and calls initData again, so new data reaches the screen only by way of the
 * cache.
 */
package com.lanriro.clearpro.model.shouye.tuijian;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class Shou_tuijianFragment extends Fragment implements IOAuthCallBack {
    private View view;
    private SwipeRefreshLayout swiperefresh_shou_tuijian;
    private ShouyeLayoutUtils shouyeLayoutUtils;
    /**
     * The callback this helper reports to is set just before each refresh request, not once here.
     */
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    private LinearLayout ll_01, ll_02, ll_04, ll_28, ll_toupiao;
    private JSONObject json_tuijian;
    private JSONArray json_banner, json_cheap_talk, json_boutique, json_toupiao, json_special_column;
    private TextView tv_xianxing0, tv_xianxing1, tv_temperature, tv_temperature_city, tv_temperature_change, tv_PM, tv_tianqi;
    private ImageView img_temperature;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_shou_tuijian, container, false);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_13);
        // Skins "0" and "1" get the same background and "2" gets the night one; any other value
        // keeps the layout's default.
        String skin = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (skin) {
            case "0":
                relativeLayout.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                relativeLayout.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                relativeLayout.setBackgroundResource(R.color.night_bg);
                break;
        }
        // Must exist before initData runs below, since that method calls its banner and section
        // builders.
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);
        swiperefresh_shou_tuijian = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_tuijian);
        ll_28 = (LinearLayout) view.findViewById(R.id.ll_28);
        ll_01 = (LinearLayout) view.findViewById(R.id.ll_01);
        ll_02 = (LinearLayout) view.findViewById(R.id.ll_02);
        ll_toupiao = (LinearLayout) view.findViewById(R.id.ll_toupiao);
        ll_04 = (LinearLayout) view.findViewById(R.id.ll_04);
        tv_xianxing0 = (TextView) view.findViewById(R.id.tv_xianxing0);
        tv_xianxing1 = (TextView) view.findViewById(R.id.tv_xianxing1);
        tv_temperature = (TextView) view.findViewById(R.id.tv_temperature);
        img_temperature = (ImageView) view.findViewById(R.id.img_temperature);
        tv_temperature_city = (TextView) view.findViewById(R.id.tv_temperature_city);
        tv_temperature_change = (TextView) view.findViewById(R.id.tv_temperature_change);
        tv_PM = (TextView) view.findViewById(R.id.tv_PM);
        tv_tianqi = (TextView) view.findViewById(R.id.tv_tianqi);
        swiperefresh_shou_tuijian.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_tuijian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                asynHttpUtil.setIoAuthCallBack(Shou_tuijianFragment.this);
                asynHttpUtil.get_Msgofshouye(getActivity());
                // Stops the spinner after 4 seconds even if no reply arrives; a successful reply
                // stops it sooner in getIOAuthCallBack.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swiperefresh_shou_tuijian.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        // Runs immediately so that cached content from an earlier run shows before any network
        // request is made.
        initData();


        // The header texts and icon get fixed values here, and neither initData nor a refresh
        // changes them.
        tv_xianxing0.setText("4");
        tv_xianxing1.setText("9");
        tv_temperature.setText("20");
        img_temperature.setImageResource(R.mipmap.ic_launcher);
        tv_temperature_city.setText("北京");
        tv_temperature_change.setText("12～20℃");
        tv_PM.setText("PM2.5  轻度污染");
        tv_tianqi.setText("多云转晴");
        return view;
    }

    private void initData() {
        //得到首页的所有数据
        if (!SharepreUtil.getStringValue(getContext(), "shou_tuijian", "").equals("")) {
            try {
                json_tuijian = new JSONObject(SharepreUtil.getStringValue(getContext(), "shou_tuijian", ""));
                // Only a cached response with code "200" is rendered; any other code leaves the
                // screen unchanged.
                if (json_tuijian.optString("code").equals("200")) {

                    JSONObject datas = json_tuijian.optJSONObject("datas");
                    //得到首页banner
                    json_banner = datas.optJSONArray("banner");
                    shouyeLayoutUtils.makeCyeleData(json_banner, view);
                    //教务信息必须存在，否则抛出JSONException
                    datas.getJSONArray("education");

                    //得到专题专栏
                    json_special_column = datas.optJSONArray("special_column");
                    //得到廉洁讲堂
                    json_cheap_talk = datas.optJSONArray("l_k_j_t");

                    // The containers are cleared before views are added, so a repeated initData
                    // after a refresh replaces the sections instead of stacking them. If the
                    // education lookup above throws, none of this runs.
                    ll_28.removeAllViews();
                    ll_02.removeAllViews();
                    ll_01.removeAllViews();
                    ll_28.setVisibility(View.GONE);

                    //得到首善视频
                    json_boutique = datas.optJSONArray("s_s_s_p");
                    ll_04.removeAllViews();
                    //个人专栏
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_gerenzhuanlan);
                    // The personal column block is hidden on every successful render.
                    relativeLayout.setVisibility(View.GONE);

                    //得到首页调查投票
                    if (datas.has("vote") && datas.optJSONArray("vote").length() > 0) {
                        json_toupiao = datas.optJSONArray("vote");
                        ll_toupiao.setVisibility(View.VISIBLE);
                        ll_01.addView(shouyeLayoutUtils.makeTouPiaoData("明纪·竞技场", json_toupiao, true, ""));
                    } else {
                        ll_toupiao.setVisibility(View.GONE);
                    }

                    // These two sections are added whether or not their arrays were present,
                    // passing on whatever optJSONArray returned.
                    ll_02.addView(shouyeLayoutUtils.makeYaowenData("廉课讲堂", json_cheap_talk, false, "", 1));

                    ll_04.addView(shouyeLayoutUtils.makeJingpinData("首善视频", json_boutique, false, "", 1, 0));
                }
            } catch (JSONException e) {
                // A parse failure is only logged, and the sections keep whatever they showed
                // before.
                e.printStackTrace();
            }
        }
    }

    protected void showToast(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonobj, String key) throws JSONException {
        // Replies for any other key are ignored.
        if (key.equals("shouyemsg")) {
            if (jsonobj.optString("code").equals("200")) {
                // A code "200" reply with a status other than "1" changes nothing, leaving the
                // 4-second timer to stop the spinner.
                if (jsonobj.optString("status").equals("1")) {
                    swiperefresh_shou_tuijian.setRefreshing(false);
                    // The raw reply is cached before initData is called because initData reads
                    // only from the cache; the same text also fills the screen on the next launch.
                    SharepreUtil.putStringValue(getContext(), "shou_tuijian", jsonobj.toString());
                    initData();
                }

            } else {
                // Any code other than "200" shows the generic failure string.
                showToast( getString(R.string.fault));
            }
        }
    }

}
