/*
 * Shows a pull-to-refresh page with two news sections. onCreateView inflates the layout, sets the
 * page background from the stored "skin" value, finds the views and registers the fragment as the
 * refresh listener; onViewCreated then calls onRefresh through initData. onRefresh requests page 1
 * of "/1/2", and mIOResponseCallback reads the "x_j_s_l_s" and "y_w_y_l" sections of the reply and
 * rebuilds containers ll_15 and ll_16 with one view each from ShouyeLayoutUtils.makeYaowenData.
 */
package com.lanriro.clearpro.model.shouye;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShenXueXiWuFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private View mPageView;
    private SwipeRefreshLayout swiperefresh_shou_cd_ljp;
    private NestedScrollView ndsv_chongde_ljp;
    private ProgressBar progressBar_shou_cd_ljp;
    private LinearLayout
            ll_09,
            ll_15,
            ll_16;

    /**
     * Entry arrays of the two sections from the latest successful reply, replaced on each refresh.
     */
    private JSONArray
            xjslsList,
            ywylList;

    private ShouyeLayoutUtils shouyeLayoutUtils;
    private AsyncLoadingPicture asyncLoadingPicture;
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();

    /**
     * Reset to 1 by onRefresh and sent as text.
     */
    private int page = 1;
    private String urlPath = "/1/2";
    private boolean isLoad = true;

    public ShenXueXiWuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mPageView = inflater.inflate(R.layout.fragment_shen_xue_xi_wu, container, false);

        RelativeLayout rl_w_47=(RelativeLayout)mPageView.findViewById(R.id.rl_w_47);
        // Skins "0" and "1" both use the normal background and "2" uses the night one; any other
        // stored value keeps the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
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
        // Built with this fragment, it produces the section views that the response callback adds.
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);

        swiperefresh_shou_cd_ljp = (SwipeRefreshLayout) mPageView.findViewById(R.id.swiperefresh_shou_cd_ljp);
        ndsv_chongde_ljp = (NestedScrollView) mPageView.findViewById(R.id.ndsv_chongde_ljp);
        ll_09 = (LinearLayout)mPageView.findViewById(R.id.ll_09);
        progressBar_shou_cd_ljp = (ProgressBar) mPageView.findViewById(R.id.progressBar_shou_cd_ljp);
        ll_15 = (LinearLayout)mPageView.findViewById(R.id.ll_15);
        ll_16 = (LinearLayout)mPageView.findViewById(R.id.ll_16);

        swiperefresh_shou_cd_ljp.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_cd_ljp.setOnRefreshListener(this);

        return mPageView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        onRefresh();
    }

    protected void showToast(String message) {
        if (null != message && !GlobalUtils.isEmpty(message)) {
            ToastUtil.showCenter(getContext(), message);
        }
    }

    @Override
    public void onRefresh() {
        isLoad = false;
        page = 1;
        // The delayed task below runs on the looper of the calling thread and stops the spinner
        // after 4000 ms whatever the reply; it is not cancelled when a reply stops the spinner
        // earlier.
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), urlPath, "" + page, mIOResponseCallback);
        //如果刷新动画一直在转，则执行此方法
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swiperefresh_shou_cd_ljp.setRefreshing(false);
            }
        }, 4000);
    }

    JsonHttpResponseHandler mIOResponseCallback = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
            super.onSuccess(statusCode, headers, json);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            try {
                // A code other than "200" shows the generic fault toast; a "200" with any status
                // but "1" does nothing, leaving the spinner to the 4000 ms timer from onRefresh.
                if (json.optString("code").equals("200")) {

                    if (json.optString("status").equals("1")) {

                        //更改刷新状态
                        swiperefresh_shou_cd_ljp.setRefreshing(false);
                        // The progress bar is hidden only once a successful reply has arrived.
                        progressBar_shou_cd_ljp.setVisibility(View.GONE);

                        // A missing datas object, a missing section or a missing "list" array
                        // throws and lands in the empty catch below; because that happens before
                        // removeAllViews, the previous sections stay on screen.
                        JSONObject datas = json.optJSONObject("datas");
                        JSONObject x_j_s_l_s = datas.optJSONObject("x_j_s_l_s");
                        xjslsList = x_j_s_l_s.getJSONArray("list");

                        JSONObject y_w_y_l = datas.optJSONObject("y_w_y_l");
                        ywylList = y_w_y_l.getJSONArray("list");

                        // The containers are cleared first so each refresh shows exactly one view
                        // per section rather than adding another copy.
                        ll_15.removeAllViews();
                        ll_16.removeAllViews();

                        // Each section's path joins its a_c1 to a_c3 fields: values "5", "12" and
                        // "30" give "/5/12/30", and missing fields become empty text, leaving
                        // slashes with nothing between them.
                        String p1 = "/" + x_j_s_l_s.optString("a_c1") + "/" + x_j_s_l_s.optString("a_c2") + "/" + x_j_s_l_s.optString("a_c3");
                        String p2 = "/" + y_w_y_l.optString("a_c1") + "/" + y_w_y_l.optString("a_c2") + "/" + y_w_y_l.optString("a_c3");
                        // Skin "0" passes 1 as the last argument to makeYaowenData, while skins
                        // "1" and "2" pass 0; any other skin adds no section views, so both
                        // containers stay empty after being cleared.
                        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                            case "0":
                                ll_15.addView(shouyeLayoutUtils.makeYaowenData(x_j_s_l_s.optString("name"), xjslsList, true, p1, 1));
                                ll_16.addView(shouyeLayoutUtils.makeYaowenData(y_w_y_l.optString("name"),ywylList,true,p2,1));
                                break;
                            case "1":
                                ll_15.addView(shouyeLayoutUtils.makeYaowenData(x_j_s_l_s.optString("name"),xjslsList,true,p1,0));
                                ll_16.addView(shouyeLayoutUtils.makeYaowenData(y_w_y_l.optString("name"),ywylList,true,p2,0));
                                break;
                            case "2":
                                ll_15.addView(shouyeLayoutUtils.makeYaowenData(x_j_s_l_s.optString("name"),xjslsList,true,p1,0));
                                ll_16.addView(shouyeLayoutUtils.makeYaowenData(y_w_y_l.optString("name"),ywylList,true,p2,0));
                                break;
                        }
                    }
                } else {
                    showToast(getString(R.string.fault));
                }
            } catch (Exception e) {
            }
        }
    };

}
