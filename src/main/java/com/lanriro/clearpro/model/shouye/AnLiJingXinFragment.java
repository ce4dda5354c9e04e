/*
 * Shows a paged list loaded from the fixed path "/23/28/29". Pull-to-refresh reloads page 1, and
 * stopping at the bottom of the list asks for the next page. onViewCreated fetches the
 * AsynHttpUtil instance and calls initData, which sets the background from the stored "skin"
 * value, wires both listeners and requests the first page. Every reply goes to
 * mIOResponseCallback: it builds a new adapter for page 1 and appends rows for later pages. The
 * fields page, hasmore and canLoad are shared by the listeners and the callback. A rejected or
 * failed reply steps page back by one so the same page is asked for again.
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

public class AnLiJingXinFragment extends Fragment {

    @Bind(R.id.rl_w_03)
    RelativeLayout rl_w_03;

    @Bind(R.id.swipeRefreshLayout_news_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.lv_news)
    ListView mListView;
    @Bind(R.id.progressBar_news_list)
    ProgressBar mBottomProgressBar;

    /**
     * Only the adapter that matches style is ever created; the other two stay null.
     */
    private NewsListAdapter adapter;
    private NewsListBigAdapter listBigAdapter;
    private McjsListAdapter mcjsListAdapter;
    protected AsynHttpUtil asynHttpUtil;

    Context mContext;

    /**
     * Picks which adapter builds the rows: 0 NewsListAdapter, 1 NewsListBigAdapter, 2
     * McjsListAdapter. initData sets it to 0.
     */
    private int style;
    /**
     * Sent unchanged with every page request.
     */
    private String urlPath = "/23/28/29";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common, container, false);
        // Binding happens here, before onViewCreated runs initData, which uses rl_w_03, the list
        // and both spinners.
        ButterKnife.bind(this, rootView);

        // The adapters in the reply callback are built with this context.
        mContext = getContext();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before initData, because initData ends by sending the first request.
        asynHttpUtil = AsynHttpUtil.getInstance();

        initData();
    }

    /**
     * page页数
     */
    private int page = 1;
    /**
     * Set to false for 800 ms after a load-more request. Repeated idle events at the bottom in
     * that window send nothing and show no toast.
     */
    private boolean canLoad = true;
    /**
     * Copies "hasmore" from the last successful reply, and "0" stops further pages. It starts as
     * "", so the first stop at the bottom still asks for page 2.
     */
    private String hasmore = "";

    private void initData() {
        /**
         * 样式
         */



        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {

            // Skins "0" and "1" both use BackColor and "2" uses night_bg. Any other stored value
            // leaves the layout's own background.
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

        style = 0;

        /**
         * 下拉刷新
         */
        mSwipeRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the callback replace the adapter instead of
                // appending.
                page = 1;

                refreshData(String.valueOf(page));

                //防止请求就不会到,关闭刷新按钮
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        // A fallback that stops the spinner after 4.5 s even if no reply arrives;
                        // a successful reply stops it sooner.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 4500L);
            }
        });

        /**
         *下拉监听
         */
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling has stopped with the last row visible. For example,
                // with 20 rows the last visible position must be 19.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {

                    if (hasmore.equals("0")) {

                        if (canLoad) {
                            showToast(getString(R.string.nomore));
                        }
                    } else {
                        if (canLoad) {
                            // page counts the last page requested, starting at 1. For example,
                            // stopping at the bottom while on page 2 requests page 3, and a failed
                            // reply sets page back to 2.
                            page++;

                            refreshData(String.valueOf(page));

                            canLoad = false;
                        }

                        //再次防止频繁加载刷新数据
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                // A timer is posted on every stop at the bottom, even while
                                // canLoad is already false; each timer simply sets it back to
                                // true.
                                canLoad = true;
                            }
                        }, 800L);

                        // Shown on every stop at the bottom while more pages may exist. It is
                        // hidden 400 ms after a successful reply or by the 4.5 s fallback.
                        mBottomProgressBar.setVisibility(View.VISIBLE);


                        //防止请求就不会到,关闭刷新按钮
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                mBottomProgressBar.setVisibility(View.GONE);
                            }
                        }, 4500L);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }


        });

        // First request; page is still 1 here.
        refreshData(String.valueOf(page));

    }


    private void refreshData(String page) {

        // The page parameter hides the field; it holds the field's value as a string.
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), urlPath, page, mIOResponseCallback);

    }


    JsonHttpResponseHandler mIOResponseCallback = new FailureJsonHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                // Without this check, the calls below that use getString and the views could run
                // on a detached fragment.
                return;
            }

            // The list changes only when code is "200" and status is "1".
            if (response.optString("code").equals("200")) {
                if (response.optString("status").equals("1")) {

                    /**
                     * 关闭刷新/loadingMore
                     */
                    mSwipeRefreshLayout.setRefreshing(false);

                    //显示loadmore前的动画延时
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            // The spinner stays visible for another 400 ms after a successful
                            // reply.
                            mBottomProgressBar.setVisibility(View.GONE);
                        }
                    }, 400L);

                    /**
                     * 获取数据
                     */
                    JSONArray datas = response.optJSONArray("datas");

                    // Updated only on success, so a failed page keeps the previous hasmore.
                    hasmore = response.optString("hasmore");

                    // page is read when the reply arrives, not when the request was sent. A
                    // refresh made in between therefore turns a late page reply into a full
                    // replacement.
                    if (page == 1 || mListView.getAdapter() == null) {
                        /**
                         * 列表样式
                         */
                        switch (style) {

                            // Only style 0 can occur while initData fixes style at 0.
                            case 0:
                                adapter = new NewsListAdapter(mContext, datas);
                                mListView.setAdapter(adapter);
                                break;
                            case 1:
                                listBigAdapter = new NewsListBigAdapter(mContext, datas);
                                mListView.setAdapter(listBigAdapter);
                                break;
                            case 2:
                                mcjsListAdapter = new McjsListAdapter(mContext, datas);
                                mListView.setAdapter(mcjsListAdapter);
                                break;
                        }

                    } else {

                        // A later page with no "datas" array leaves the list unchanged.
                        if (datas != null) {
                            try {
                                switch (style) {

                                    case 0:
                                        adapter.addData(datas);
                                        break;

                                    case 1:

                                        listBigAdapter.addData(datas);
                                        break;
                                    case 2:

                                        mcjsListAdapter.addData(datas);
                                        break;
                                }
                            } catch (Exception e) {
                                // The error is logged and the rows already shown stay as they
                                // were.
                                Log.e("AnLiJingXinFragment", "addData failed", e);
                            }
                        }
                    }


                } else {
                    // Status other than "1": the message is shown, and a later page is asked for
                    // again on the next scroll. The spinners stop through their 4.5 s fallbacks.
                    if (page > 1) {
                        page--;
                    }
                    showToast(response.optString("msg"));
                }

            } else {
                // Any code other than "200" steps page back and shows the generic fault text
                // instead of the server message.
                if (page > 1) {
                    page--;
                }
                showToast(getString(R.string.fault));
            }

        }

        @Override
        protected void onFailed(int statusCode, String body) {
            // Transport failures only step page back; no toast is shown, and both spinners end
            // through their 4.5 s fallbacks.
            if (page > 1) {
                page--;
            }
        }
    };

    protected void showToast(String message) {
        // Null messages, and those GlobalUtils.isEmpty rejects, show no toast.
        if (message != null && !GlobalUtils.isEmpty(message)) {
            ToastUtil.showCenter(getContext(), message);
        }
    }
}
