/*
 * Shows a list of news rows fetched page by page from one fixed path, with a background colour
 * chosen from the stored skin preference. Pull-to-refresh reloads page 1, and stopping the scroll
 * on the last row requests the next page. Every request goes through refreshData to one response
 * handler. The handler stores the hasmore flag, builds a new adapter on page 1 and appends to it
 * on later pages, and lowers page by one when a later page fails. The fields page, hasmore and
 * canLoad are shared by the listeners, the timers and the handler.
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

public class YiAnCuJiaoFragment extends Fragment {


    @Bind(R.id.swipeRefreshLayout_news_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.lv_news)
    ListView mListView;
    @Bind(R.id.progressBar_news_list)
    ProgressBar mBottomProgressBar;
    Context mContext;

    @Bind(R.id.rl_w_03)
    RelativeLayout rl_w_03;

    /**
     * Sent with every request together with the current page number.
     */
    private String urlPath = "/12/98/99";
    /**
     * Only the adapter that matches style is created and used; the other two stay null.
     */
    private NewsListAdapter adapter;
    private NewsListBigAdapter listBigAdapter;

    /**
     * Set from each successful reply. It is empty until the first reply, and only the exact value
     * "0" stops further loading.
     */
    private String hasmore = "";  //1: 有更多数据 0: 没有更多数据
    /**
     * 1-based number of the last page requested. It is raised before a next-page request, lowered
     * when a later page fails, and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Cleared when a next-page request is sent and set again 800 ms later, which is the only guard
     * against duplicate requests here.
     */
    private boolean canLoad = true; // 防止重复加载

    protected AsynHttpUtil asynHttpUtil;

    private McjsListAdapter mcjsListAdapter;

    /**
     * initData sets it to 0, so case 0 and NewsListAdapter are the ones taken.
     */
    private int style;//样式

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        // Binding must happen before initData, which uses the bound fields.
        ButterKnife.bind(this, view);
        mContext = getContext();


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        asynHttpUtil = AsynHttpUtil.getInstance();

        initData();
    }

    private void initData() {
        // The skin preference defaults to "0". Values "0" and "1" both give BackColor, "2" gives
        // night_bg, and any other value leaves the layout's own background.
        String skin = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (skin){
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
        style=0;

        mSwipeRefreshLayout.setColorSchemeResources(R.color.basic_color);
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply build a fresh adapter instead of appending.
                page = 1;
                refreshData(String.valueOf(page));
                // Hides the spinner after 4500 ms even without a reply; a successful reply hides
                // it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 4500);
            }
        });

        //上拉加载
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            //滚动状态改变时回调该方法
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //判断是否已经滚动到底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    //判断是否有更多数据，如果没有提示用户，如果有则发送请求
                    if (hasmore.equals("0")) {
                        // Reached only when scrolling stops with the last row visible; for
                        // example, 10 rows with last visible position 9.
                        if (canLoad) {
                            showToast(getString(R.string.nomore));
                        }
                    } else {
                        if (canLoad) {
                            // For example, page 2 becomes 3 and page 3 is requested; canLoad stays
                            // false until the 800 ms timer below runs.
                            page++;
                            refreshData(String.valueOf(page)); //上拉加载
                            canLoad = false;
                        }
                        // Posted on every pass through this branch, including passes where canLoad
                        // was already false.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canLoad = true;
                            }
                        }, 800);
                        // The bar is hidden after 4500 ms, or 400 ms after a successful reply.
                        mBottomProgressBar.setVisibility(View.VISIBLE);
                        //模拟加载时间
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBottomProgressBar.setVisibility(View.GONE);
                            }
                        }, 4500);

                    }
                }
            }

            // Empty because the loading check is done only when the scroll state changes.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });

        // The first request uses page 1, the field's starting value.
        refreshData(String.valueOf(page));
    }

    /**
     * 加载数据
     */
    private void refreshData(String page) {

        // Nothing here marks a request as in progress; repeated calls rely on canLoad alone.
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), urlPath, page, mIOResponseCallback);

    }


    /**
     * Shared by all requests. It reads the page field as it is when the reply arrives.
     */
    JsonHttpResponseHandler mIOResponseCallback = new FailureJsonHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            // org.json's optString returns "" for a missing key, so a reply without code or status
            // takes the error branches.
            if (response.optString("code").equals("200")) {
                if (response.optString("status").equals("1")) {
                    mSwipeRefreshLayout.setRefreshing(false);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBottomProgressBar.setVisibility(View.GONE);
                        }
                    }, 400);

                    // optJSONArray gives null if "datas" is missing or not an array. A new adapter
                    // is still built from that null, while the append branch skips it.
                    JSONArray array = response.optJSONArray("datas");

                    // Stored before the rows are handled; the scroll listener checks it on the
                    // next idle stop.
                    hasmore = response.optString("hasmore");

                    // Page 1, or any reply before the list has an adapter, builds a new adapter and
                    // sets it on the list, replacing earlier rows. Later pages append to the adapter built then.
                    if (page == 1 || mListView.getAdapter() == null) {
                        switch (style) {
                            case 0:
                                adapter = new NewsListAdapter(mContext, array);
                                mListView.setAdapter(adapter);
                                break;
                            case 1:
                                listBigAdapter = new NewsListBigAdapter(mContext,array);
                                mListView.setAdapter(listBigAdapter);
                                break;
                            case 2:
                                mcjsListAdapter = new McjsListAdapter(mContext, array);
                                mListView.setAdapter(mcjsListAdapter);
                                break;
                        }
                    } else {
                        // An exception from addData is logged, the list keeps its current rows,
                        // and page is not rolled back.
                        try {
                            if (array != null) {
                                switch (style) {
                                    case 0:
                                        adapter.addData(array);
                                        break;
                                    case 1:
                                        listBigAdapter.addData(array);
                                        break;
                                    case 2:
                                        mcjsListAdapter.addData(array);
                                        break;
                                }
                            }
                        }catch (Exception e){
                            Log.e("YiAnCuJiaoFragment", "addData failed", e);
                        }
                    }
                } else {
                    // Rolls back the page so the next idle stop at the end asks for the same page
                    // again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    showToast(response.optString("msg"));
                }
            } else {
                if (page > 1) {
                    page--;
                }
                showToast(getString(R.string.fault));
            }

        }

        // Applies the same page rollback, with no toast and no spinner change.
        @Override
        protected void onFailed(int statusCode, String body) {
            if (page > 1) {
                page--;
            }
        }

    };

    /**
     * Shows only non-null strings that GlobalUtils.isEmpty does not reject, centred through
     * ToastUtil.
     */
    protected void showToast(String str) {
        if (str != null && !GlobalUtils.isEmpty(str)) {
            ToastUtil.showCenter(getContext(), str);
        }
    }
}
