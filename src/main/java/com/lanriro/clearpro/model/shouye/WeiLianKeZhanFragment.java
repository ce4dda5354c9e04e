/*
 * Shows a two-column grid of article items fetched page by page from one fixed path.
 * Pull-to-refresh reloads page 1, and scrolling to the end requests the next page. onCreateView
 * inflates and binds the views, then onViewCreated gets the shared AsynHttpUtil and calls
 * initData, which sets up the list and sends the first request. Every request goes through
 * refreshData to one response handler. That handler fills or extends the adapter, stores the
 * server's hasmore flag, and steps page back by one when a later page fails. The fields page,
 * hasmore, isLoading and canLoad are shared by the listeners, the delayed timers and the handler.
 */
package com.lanriro.clearpro.model.shouye;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.WeiLianJiangTangAdapter;
import com.lanriro.clearpro.bean.ArticleItemInfo;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.config.FailureJsonHandler;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.GridSpacingItemDecoration;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

/**
 * 微练课站
 */
public class WeiLianKeZhanFragment extends Fragment {

    /**
     * These four fields are filled by ButterKnife.bind in onCreateView and set to null again on
     * unbind.
     */
    @Bind(R.id.swipeRefreshLayout_news_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.lv_news)
    RecyclerView mRecyclerView;
    @Bind(R.id.progressBar_news_list)
    ProgressBar mBottomProgressBar;
    Context mContext;

    @Bind(R.id.rl_w_03)
    RelativeLayout rl_w_03;


    /**
     * Sent with every request together with the current page number.
     */
    private String urlPath = "/1/107/108";
    private WeiLianJiangTangAdapter adapter;

    /**
     * Set from each successful reply. Until the first reply it is empty, so load-more acts as if
     * more data exists; only the exact value "0" stops it.
     */
    private String hasmore = "";  //1: 有更多数据 0: 没有更多数据
    /**
     * 1-based number of the last page requested. It is raised before a next-page request, lowered
     * again when a later page fails, and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Cleared when a next-page request is sent and set again 800 ms later, so scroll events in
     * that window send no second request.
     */
    private boolean canLoad = true;              // 防止重复加载

    protected AsynHttpUtil asynHttpUtil;

    /**
     * Set by every request. It is cleared 400 ms after a successful reply or 4500 ms after
     * loadMoreItems, and the scroll listener does nothing while it is true.
     */
    private boolean isLoading = false;  // 这次加载是否完成，防止下拉触发两次加载 默认false 加载完成才可以再次加载


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wei_lian_ke_zhan, container, false);
        // Binding must happen here, because initData, called later from onViewCreated, uses the
        // bound fields.
        ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before initData, which sends the first request through it.
        asynHttpUtil = AsynHttpUtil.getInstance();

        initData();
    }

    private void initData() {
        rl_w_03.setBackgroundResource(R.color.BackColor);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.basic_color);
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply take the addAll branch instead of addMore.
                page = 1;
                refreshData(String.valueOf(page));
                // Hides the spinner after 4500 ms even if no reply arrives; a successful reply
                // hides it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 4500);
            }
        });

        //构建一个 GridLayoutManager；
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        /**
         * RecyclerView的滑动监听器
         * 通过LayoutManager取得可见Item数量、总数量和第一个可见Item的位置，
         * 滑动到底部时加载更多
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //滑动监听
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上拉加载 判断是否滑动到底部
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Skipped while a request is marked as in progress, so repeated scroll callbacks
                // cause no extra requests.
                if (layoutManager != null && !isLoading) {
                    int visibleItemCount = layoutManager.getChildCount(); // 荧幕内可见
                    int totalItemCount = layoutManager.getItemCount();  //总数量
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();  //第一个可见位置
                    // For example, 6 children starting at position 14 with 20 items gives 14 + 6
                    // >= 20, so more is loaded. With no visible item the first position is -1 and
                    // nothing loads.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        loadMoreItems();
                    }
                }
            }

        });

        // The adapter is set before the first request, so the reply always has an adapter to fill.
        adapter = new WeiLianJiangTangAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        // The first request uses page 1, the field's starting value.
        refreshData(String.valueOf(page));
    }

    /**
     * 加载数据
     */
    private void refreshData(String page) {
        // Cleared only by the delayed timers, not by the request itself.
        isLoading = true;
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), urlPath, page, mIOResponseCallback);

    }

    /**
     * 上拉加载
     */
    private void loadMoreItems() {
        // In the "0" branch nothing here clears isLoading again, so further scrolling stops
        // calling this method until a successful reply's timer clears it.
        isLoading = true;
        if (hasmore.equals("0")) {
            if (canLoad) {
                showToast(getString(R.string.nomore));
            }
        } else {
            // For example, page 2 becomes 3 and page 3 is requested; canLoad stays false until the
            // 800 ms timer below runs.
            if (canLoad) {
                page++;
                refreshData(String.valueOf(page));
                canLoad = false;
            }
            // Posted on every call in this branch, including calls where canLoad was already
            // false.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canLoad = true;
                }
            }, 800);
            mBottomProgressBar.setVisibility(View.VISIBLE);
            //模拟加载时间
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    mBottomProgressBar.setVisibility(View.GONE);
                }
            }, 4500);

        }
    }


    /**
     * Shared by all requests. It reads the page field as it is when the reply arrives to decide
     * between replacing and appending.
     */
    JsonHttpResponseHandler mIOResponseCallback = new FailureJsonHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            // code and status are compared as strings; org.json's optString returns "" for a
            // missing key, so such replies take the error branches.
            if (response.optString("code").equals("200")) {
                if (response.optString("status").equals("1")) {
                    mSwipeRefreshLayout.setRefreshing(false);

                    // isLoading is cleared only after this 400 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;    //数据加载完全才变为false,否则上拉加载数据无限执行(没有更多)
                            mBottomProgressBar.setVisibility(View.GONE);
                        }
                    }, 400);

                    // The "datas" array is parsed with fastjson into ArticleItemInfo objects.
                    List<ArticleItemInfo> list = JSON.parseArray(response.optJSONArray("datas").toString()).toJavaList(ArticleItemInfo.class);

                    // Stored before the rows are added; the next loadMoreItems call checks it.
                    hasmore = response.optString("hasmore");

                    if (list != null) {
                        // Page 1 goes to addAll, later pages to addMore.
                        if (page == 1) {
                            adapter.addAll(list);
                        } else {
                            adapter.addMore(list);
                        }
                    }

                } else {
                    // Rolls back the page so the next scroll asks for the same page again; for
                    // example, a failed page 3 makes page 2, and the next load requests 3. Page 1
                    // is never lowered.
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
