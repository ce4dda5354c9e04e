/*
 * Shows the vote list as a two-column grid loaded page by page from get_VoteList, with
 * pull-to-refresh and scroll-to-bottom paging. initData sets up the views and requests page 1.
 * Every request goes through refreshData, whose per-request handler drops replies for a page other
 * than the current one, rolls page back on a JSON failure and forwards the rest to the shared
 * mIOResponseCallback. The fields page, hasmore, isLoading and canLoad tie the scroll listener,
 * loadMoreItems and these callbacks together.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.TouPiaoAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.bean.TouPiaoInfo;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.widgets.GridSpacingItemDecoration;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TouPiaoListActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.progressBar_news_list)
    ProgressBar mBottomProgressBar;// 底部mProgressBar
    @Bind(R.id.swipeRefreshLayout_news_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    private TouPiaoAdapter adapter;

    protected AsynHttpUtil asynHttpUtil;
    private String hasmore = "";
    /**
     * Page of the newest request. refreshData's handler compares each reply against it, so
     * changing page while a request is pending makes that reply's data be skipped.
     */
    private int page = 1;

    private boolean canLoad = true;// 底部是否可以加载更多的标识
    /**
     * Set when a request is sent and cleared by every request's onFinish or by the 4.5 s timer in
     * loadMoreItems; while true, the scroll listener returns early.
     */
    private boolean isLoading = false;// 判断是否正在加载的标识

    /**
     * Activity启动入口
     *
     * @param context
     */
    public static final void start(Context context) {
        // A null context makes this a no-op.
        if (context != null) {
            Intent intent = new Intent(context, TouPiaoListActivity.class);
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.toolbar_lift_back})
    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.toolbar_lift_back) {
            this.finish();
        }
    }

    @Override
    protected void initData() { // 变量初始化、参数赋值、界面加载前的逻辑
        asynHttpUtil = AsynHttpUtil.getInstance();
        toolbar_title.setText("明纪·竞技场");
        toolbar_lift_back.setVisibility(View.VISIBLE);

        if (null == getIntent()) {
            finish();
        }

        // 设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 before sending makes a pending reply for a later page fail
                // the requestPage check, so its items are not added.
                page = 1;
                refreshData(String.valueOf(page));

                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        TouPiaoListActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                    }
                };
                // Only a good reply stops the spinner early; otherwise this 4.5 s timer stops it.
                handler.postDelayed(r, 4500);
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                if (isLoading) {
                    return;
                }

                // Example: with 20 items, the first visible at 14 and 6 children, 6 + 14 >= 20 and
                // the next page is requested; a first position of -1 means nothing is laid out and
                // is skipped.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // 滚动到底部时加载更多
                if (visibleItemCount + pastVisibleItem >= totalItemCount) {
                    if (pastVisibleItem >= 0) {
                        loadMoreItems();
                    }
                }
            }
        });

        adapter = new TouPiaoAdapter(this, 2, null);
        mRecyclerView.setAdapter(adapter);

        refreshData(String.valueOf(page));
    }

    @Override
    protected void fistData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_toupiao_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Shared result handler, called by hand from refreshData's per-request handler. It overrides
     * no onFailure, so nothing here reports a failed request.
     */
    JsonHttpResponseHandler mIOResponseCallback = new JsonHttpResponseHandler() {

        // 请求成功
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(statusCode, headers, jsonObject);

            if (jsonObject.optString("code").equals("200")) {

                if (jsonObject.optString("status").equals("1")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            mBottomProgressBar.setVisibility(View.GONE);
                        }
                    };
                    handler.postDelayed(r, 400);

                    JSONArray listArray = jsonObject.optJSONArray("datas");
                    // A missing datas array becomes empty, so a good reply with no items still
                    // updates hasmore and reaches addAll or addMore.
                    if (listArray == null) {
                        listArray = new JSONArray();
                    }
                    Log.e("jdoe", listArray.toString());
                    List<TouPiaoInfo> temp = JSON.parseArray(listArray.toString()).toJavaList(TouPiaoInfo.class);
                    hasmore = jsonObject.optString("hasmore");
                    // Page 1 goes to addAll; later pages go to addMore.
                    if (page == 1) {
                        adapter.addAll(temp);
                    } else {
                        adapter.addMore(temp);
                    }

                } else {
                    showToast(jsonObject.optString("msg"));
                }

            } else {
                showToast(getString(R.string.fault));
            }
        }

        // 请求最后执行
        @Override
        public void onFinish() {
            super.onFinish();
            // A good reply here does not clear isLoading early; only onFinish or the loadMoreItems
            // timer does.
            isLoading = false;
        }
    };

    private void refreshData(String page) {
        isLoading = true;
        // requestPage is captured so each callback compares the page this request was for with the
        // current page.
        final int requestPage = Integer.parseInt(page);
        asynHttpUtil.get_VoteList(this, "", page, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                // A response for a page other than the current one is stale.
                if (requestPage == TouPiaoListActivity.this.page) {
                    mIOResponseCallback.onSuccess(statusCode, headers, jsonObject);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Step back so the failed page is requested again.
                if (requestPage > 1 && requestPage == TouPiaoListActivity.this.page) {
                    // Example: page 3 fails while page is still 3, so page becomes 2 and the next
                    // load-more asks for 3 again; a failed page 1 is never stepped back.
                    TouPiaoListActivity.this.page = requestPage - 1;
                }
            }

            @Override
            public void onFinish() {
                // onFinish is forwarded even for a skipped reply, so any finished request clears
                // isLoading.
                mIOResponseCallback.onFinish();
            }
        });
    }

    private void loadMoreItems() {
        // When hasmore is "0", returning leaves isLoading true, so the scroll listener goes quiet
        // and the no-more toast shows once, until the next request ends.
        isLoading = true;

        if (hasmore.equals("0")) {
            if (canLoad) {
                showToast(getString(R.string.nomore));
            }

            return;
        }

        // canLoad limits page increments to one per 800 ms; calls inside that window only post the
        // timers again.
        if (canLoad) {
            // 加载数据操作
            page += 1;
            refreshData(String.valueOf(page));
            canLoad = false;
        }

        Handler handler1 = new Handler();
        Runnable r1 = new Runnable() {
            public void run() {
                canLoad = true;
            }
        };
        handler1.postDelayed(r1, 800);  // 800毫秒后才能再次加载，防止重复加载

        // The footer bar is shown on each call past the hasmore check. It is hidden 400 ms after a
        // good page or by the 4.5 s fallback below.
        mBottomProgressBar.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                isLoading = false;
                mBottomProgressBar.setVisibility(View.GONE);
            }
        };
        handler.postDelayed(r, 4500);
    }
}
