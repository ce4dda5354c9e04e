/*
 * Shows a paged news list loaded from one fixed path: pull-to-refresh reloads page 1, and an idle
 * scroll at the bottom loads the next page. initData sets the background from the stored skin,
 * wires both listeners and requests page 1. Every request goes through refreshData to the shared
 * AsynHttpUtil, and every reply lands in mIOResponseCallback. That callback builds a fresh adapter
 * for page 1 and appends to the current one for later pages. The page counter is raised before a
 * request and lowered again when the reply fails or is rejected, so the next bottom scroll asks
 * for the same page.
 */
package com.lanriro.clearpro.model.shouye;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.McjsListAdapter;
import com.lanriro.clearpro.adapter.NewsListAdapter;
import com.lanriro.clearpro.adapter.NewsListBigAdapter;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.config.FailureJsonHandler;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouShanShiPinFragment extends Fragment {
    @Bind(R.id.rl_w_03)
    RelativeLayout rl_w_03;
    private NewsListAdapter adapter;
    private NewsListBigAdapter listBigAdapter;
    private McjsListAdapter mcjsListAdapter;
    protected AsynHttpUtil asynHttpUtil;
    /**
     * Sent with every list request, together with the page number.
     */
    private String urlPath = "/46/49/62";
    /**
     * Server flag from the last good reply; "0" stops further page loads. It is empty until the
     * first reply arrives, so a bottom scroll before then still loads.
     */
    private String hasmore = "";
    Context mContext;

    /**
     * Chooses which of the three adapters the reply uses; a value outside 0 to 2 leaves the list
     * without an adapter.
     */
    private int style;
    private int page = 1;
    /**
     * Throttle for bottom loads: cleared after a page request and set again 800 ms later.
     */
    private boolean canLoad = true;

    @Bind(R.id.swipeRefreshLayout_news_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.lv_news)
    ListView mListView;
    @Bind(R.id.progressBar_news_list)
    ProgressBar mBottomProgressBar;
    JsonHttpResponseHandler mIOResponseCallback = new FailureJsonHandler() {//获取视屏新闻

        public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(i, headers, jsonObject);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            // A reply counts as good only with code "200" and status "1". Any other reply undoes
            // the page increment and shows a message.
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    // Stops the refresh spinner at once; the bottom progress bar hides 400 ms
                    // later.
                    mSwipeRefreshLayout.setRefreshing(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBottomProgressBar.setVisibility(View.GONE);
                        }
                    }, 400);

                    // optJSONArray gives null when "datas" is missing or not an array; a fresh
                    // adapter receives it as is, while appending skips it.
                    JSONArray jsonArray = jsonObject.optJSONArray("datas");
                    hasmore = jsonObject.optString("hasmore");
                    // Page 1 means a new list, so the adapter is replaced. For example,
                    // pull-to-refresh sets page to 1 and its reply rebuilds the list rather than
                    // adding to it.
                    if (page == 1 || mListView.getAdapter() == null) {
                        switch (style) {
                            case 0:
                                adapter = new NewsListAdapter(mContext, jsonArray);
                                mListView.setAdapter(adapter);
                                break;
                            case 1:
                                listBigAdapter = new NewsListBigAdapter(mContext, jsonArray);
                                mListView.setAdapter(listBigAdapter);
                                break;
                            case 2:
                                mcjsListAdapter = new McjsListAdapter(mContext, jsonArray);
                                mListView.setAdapter(mcjsListAdapter);
                                break;
                        }
                    } else {
                        if (jsonArray != null) {
                            try {
                                switch (style) {
                                    case 0:
                                        adapter.addData(jsonArray);
                                        break;
                                    case 1:
                                        listBigAdapter.addData(jsonArray);
                                        break;
                                    case 2:
                                        mcjsListAdapter.addData(jsonArray);
                                        break;
                                }
                            } catch (Exception e) {
                                Log.e("ShouShanShiPinFragment", "addData failed", e);
                            }
                        }
                    }
                } else {
                    // Rolls back the increment made by the scroll listener; page never drops below
                    // 1.
                    if (page > 1) {
                        page--;
                    }
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                if (page > 1) {
                    page--;
                }
                showToast(getString(R.string.fault));
            }
        }

        @Override
        protected void onFailed(int statusCode, String body) {
            if (page > 1) {
                page--;
            }
        }
    };

    /**
     * Inflates fragment_common and binds the four views through the generated binder. mContext is
     * kept for building adapters.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View inflate = layoutInflater.inflate(R.layout.fragment_common, viewGroup, false);
        ButterKnife.bind(this, inflate);
        mContext = getContext();
        return inflate;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before initData, because the last step of initData sends the first request.
        asynHttpUtil = AsynHttpUtil.getInstance();
        initData();
    }

    private void initData() {
        // Skin "0" or "1" gives BackColor and "2" gives night_bg; any other value keeps the
        // layout's own background.
        String sking = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (sking) {
            case "0":
                rl_w_03.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_03.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_03.setBackgroundResource(R.color.night_bg);
                break;
        }

        style = 0;//设置视频新闻list的样式
        mSwipeRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the list.
                page = 1;
                refreshData(String.valueOf(page));

                // Turns the spinner off after 4.5 s even when no reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 4500);//设置4.5秒后刷新结束
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //当ListView停止滑动并且到达底部的时候
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // With no more pages, the toast shows only while no load is pending.
                    if (hasmore.equals("0")) {
                        if (canLoad) {
                            showToast(getString(R.string.nomore));
                        }
                    } else {
                        // Example: page 1 is shown and the list comes to rest at the bottom, so
                        // page 2 is requested and canLoad turns false. A second stop 300 ms later
                        // sends nothing, and loading is allowed again after 800 ms.
                        if (canLoad) {
                            page++;
                            refreshData(String.valueOf(page));
                            canLoad = false;
                        }
                        //0.8秒后允许再次加载
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canLoad = true;
                            }
                        }, 800);

                        // The bar is shown on each bottom stop; the reply hides it after 400 ms,
                        // or this timer does after 4.5 s.
                        mBottomProgressBar.setVisibility(View.VISIBLE);//设置进度条可见
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBottomProgressBar.setVisibility(View.GONE);
                            }
                        }, 4500);//设置4.5秒后刷新结束
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // First load, with page still 1.
        refreshData(String.valueOf(page));

    }

    /**
     * The page goes out as a string; every request shares one callback, which reads the page field
     * rather than this argument.
     */
    private void refreshData(String page) {
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), urlPath, page, mIOResponseCallback);
    }

    /**
     * Skips null messages and ones GlobalUtils.isEmpty rejects, such as a missing "msg" in the
     * reply.
     */
    protected void showToast(String msg) {
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }
}
