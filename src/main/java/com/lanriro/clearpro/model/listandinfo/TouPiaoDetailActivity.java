/*
 * Shows one vote's detail: its title, an optional date, and a two-column grid of options loaded
 * page by page from get_VoteDetail, where the user can vote or cancel a vote. initData wires
 * pull-to-refresh, scroll-to-bottom paging and the adapter's vote callbacks, then requests page 1.
 * Every page request goes through refreshData, whose per-request handler checks the refresh
 * generation, rolls page back on failure and hands the reply to the shared mIOResponseCallback.
 * The fields page, hasmore, isLoading, canLoad and mRefreshGen tie the scroll listener,
 * loadMoreItems and these callbacks together.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.lanriro.clearpro.dialog.TouPiaoSuccessDialog;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.GridSpacingItemDecoration;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TouPiaoDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which start stores the vote id that initData reads back into mVoteId.
     */
    public static final String KEY_VOTE_ID = "key_vote_id";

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
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_date)
    TextView mTvDate;

    private TouPiaoAdapter adapter;
    private String mVoteId;

    protected AsynHttpUtil asynHttpUtil;
    /**
     * Only the value "0" stops load-more, so the initial empty string does not block paging before
     * the first reply arrives.
     */
    private String hasmore = "";
    /**
     * Page of the newest request: load-more increments it before sending, refresh resets it to 1,
     * and stepBack lowers it after a later page fails.
     */
    private int page = 1;
    /**
     * Bumped by pull-to-refresh. Responses to requests sent before the latest refresh are dropped.
     */
    private int mRefreshGen = 0;

    /**
     * Set false once a load-more request is sent and back to true 800 ms later, so page is raised
     * at most once per 800 ms.
     */
    private boolean canLoad = true;// 底部是否可以加载更多的标识
    /**
     * Set by refreshData and loadMoreItems. Cleared by the current request's onFinish, by the 400
     * ms timer after a good page, or by the 4.5 s timer in loadMoreItems. While true, the scroll
     * listener does nothing.
     */
    private boolean isLoading = false;// 判断是否正在加载的标识

    /**
     * Activity启动入口
     *
     * @param context
     */
    public static final void start(Context context, String voteId) {
        // A null context makes this a no-op; voteId is put into the intent as given.
        if (context != null) {
            Intent intent = new Intent(context, TouPiaoDetailActivity.class);
            intent.putExtra(KEY_VOTE_ID, voteId);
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
        toolbar_title.setText("详情");
        toolbar_lift_back.setVisibility(View.VISIBLE);

        if (null == getIntent()) {
            finish();
        }

        // Read once here and sent with every detail, vote and cancel request.
        mVoteId = getIntent().getStringExtra(KEY_VOTE_ID);

        // 设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 1 and bumps the generation before sending, so a reply to
                // an older request, such as a page-3 load still in flight, is dropped by
                // refreshData instead of being added to the new list.
                page = 1;
                mRefreshGen++;
                refreshData(String.valueOf(page));

                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        TouPiaoDetailActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                    }
                };
                // A good reply stops the spinner at once; after a failure or a dropped reply, only
                // this 4.5 s timer stops it.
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

                // Scrolling while a request is pending never asks for another page.
                if (isLoading) {
                    return;
                }

                // Example: with 20 items, the first visible at position 14 and 6 children laid
                // out, 6 + 14 >= 20 means the last item is on screen, so the next page is
                // requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // 滚动到底部时加载更多
                if (visibleItemCount + pastVisibleItem >= totalItemCount) {
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out; this check
                    // keeps that case from triggering load-more.
                    if (pastVisibleItem >= 0) {
                        loadMoreItems();
                    }
                }
            }
        });

        // Vote and cancel results change only the item at the given position, through updateItem,
        // without reloading the list.
        adapter = new TouPiaoAdapter(this, 3, new TouPiaoAdapter.OnVoteBtnClickListener() {
            @Override
            public void onVoteClick(final String optionId, final int position) {
                showLoading();
                asynHttpUtil.addVote(TouPiaoDetailActivity.this, mVoteId, optionId,
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                // Only code "200" is acted on. Status "1" marks the item and shows
                                // the success dialog, status "0" shows the server msg, and any
                                // other status is silent.
                                if (response.optString("code").equals("200")) {
                                    String status = response.optString("status");
                                    if (status.equals("1")) {
                                        adapter.updateItem(position, 1);
                                        TouPiaoSuccessDialog.show(TouPiaoDetailActivity.this);
                                    } else if (status.equals("0")) {
                                        ToastUtil.showCenter(TouPiaoDetailActivity.this, response.optString("msg"));
                                    }
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish also runs after failures, so the loading indicator
                                // shown by onVoteClick is dismissed even when onSuccess never
                                // runs.
                                dismissLoading();
                            }
                        });
            }

            @Override
            public void onVoteCancelClick(String optionId, final int position) {
                showLoading();
                asynHttpUtil.cancelVote(TouPiaoDetailActivity.this, mVoteId, optionId,
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                // A cancel is applied only when code is "200" and status is "1";
                                // any other reply leaves the item unchanged and shows nothing.
                                if (response.optString("code").equals("200") &&
                                        response.optString("status").equals("1")) {
                                    ToastUtil.showCenter(TouPiaoDetailActivity.this, "取消成功");
                                    adapter.updateItem(position, 2);
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                dismissLoading();
                            }
                        });
            }
        });
        mRecyclerView.setAdapter(adapter);

        refreshData(String.valueOf(page));
    }

    @Override
    protected void fistData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_toupiao_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Shared result handler for detail pages. refreshData calls its methods by hand from its
     * per-request handler, and only after the generation check passes; it is never handed to the
     * HTTP client itself.
     */
    JsonHttpResponseHandler mIOResponseCallback = new JsonHttpResponseHandler() {

        // 加载失败
        @Override
        public void onFailure(int errorCode, Header[] headers, String response, Throwable throwable) {
            super.onFailure(errorCode, headers, response, throwable);
            // Reports the HTTP error code; the list already on screen is left as it was.
            ToastUtil.showCenter(
                    TouPiaoDetailActivity.this.getBaseContext(),
                    "加载失败，" + "errorCode:" + errorCode);
        }

        // 加载成功
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(statusCode, headers, jsonObject);

            // A body without code "200" shows the generic fault string, and one whose status is
            // not "1" shows the server msg; neither case touches the list.
            if (jsonObject.optString("code").equals("200")) {

                if (jsonObject.optString("status").equals("1")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            isLoading = false;
                            mBottomProgressBar.setVisibility(View.GONE);
                        }
                    };
                    // After a good page, isLoading is cleared and the footer bar hidden 400 ms
                    // later rather than at once.
                    handler.postDelayed(r, 400);

                    JSONObject newsDatas = jsonObject.optJSONObject("datas");
                    if (newsDatas != null) {
                        JSONObject voteJson = newsDatas.optJSONObject("vote");
                        mTvTitle.setText(voteJson.optString("title"));
                        // vote_date is optional; the date view is hidden when the key is absent.
                        if (voteJson.has("vote_date")) {
                            mTvDate.setText(voteJson.optString("vote_date"));
                            mTvDate.setVisibility(View.VISIBLE);
                        } else {
                            mTvDate.setVisibility(View.GONE);
                        }

                        JSONArray listArray = newsDatas.optJSONArray("article_list");
                        List<TouPiaoInfo> temp = JSON.parseArray(listArray.toString()).toJavaList(TouPiaoInfo.class);
                        // hasmore changes only on a good reply that carries datas, so a failed
                        // page keeps the previous value.
                        hasmore = jsonObject.optString("hasmore");
                        // Page 1, from the first load or a refresh, goes to addAll; any later page
                        // goes to addMore.
                        if (page == 1) {
                            adapter.addAll(temp);
                        } else {
                            adapter.addMore(temp);
                        }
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
            // Clearing isLoading here re-enables the scroll listener once a request has ended,
            // whatever its outcome.
            isLoading = false;
        }
    };

    private void refreshData(String page) {
        isLoading = true;
        // requestPage and requestGen are captured per request, so the callbacks judge the reply
        // against the state at send time rather than against later changes.
        final int requestPage = Integer.parseInt(page);
        final int requestGen = mRefreshGen;
        asynHttpUtil.get_VoteDetail(this, mVoteId, "", page, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (requestGen != mRefreshGen) {
                    return;
                }
                // A reply that is not code "200" with status "1" rolls page back but is still
                // forwarded, so mIOResponseCallback shows its message.
                if (!(response.optString("code").equals("200") && response.optString("status").equals("1"))) {
                    stepBack(requestPage);
                }
                mIOResponseCallback.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (requestGen == mRefreshGen) {
                    stepBack(requestPage);
                    // A failure with a text body is rolled back and also reported through the
                    // shared error toast.
                    mIOResponseCallback.onFailure(statusCode, headers, responseString, throwable);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure with a JSON error body rolls page back but shows no toast.
                if (requestGen == mRefreshGen) {
                    stepBack(requestPage);
                }
            }

            // The library may deliver onFinish before the parsed onSuccess, so it only re-enables
            // paging.
            @Override
            public void onFinish() {
                // The finish of an outdated request is ignored; the newer request clears isLoading
                // when it ends.
                if (requestGen == mRefreshGen) {
                    mIOResponseCallback.onFinish();
                }
            }
        });
    }

    /**
     * A later page that did not load is asked for again by the next load-more.
     */
    private void stepBack(int requestPage) {
        // Example: load-more raised page to 3 and page 3 failed, so page drops to 2 and the next
        // load-more asks for 3 again. Page 1 is never stepped back. If page has since moved away
        // from requestPage, nothing changes.
        if (requestPage > 1 && page == requestPage) {
            page -= 1;
        }
    }

    private void loadMoreItems() {
        // Set before the hasmore check. When hasmore is "0", returning leaves isLoading true, so
        // the scroll listener goes quiet and the no-more toast shows once, until a later request's
        // onFinish clears the flag.
        isLoading = true;

        if (hasmore.equals("0")) {
            if (canLoad) {
                showToast(getString(R.string.nomore));
            }

            return;
        }

        // Within 800 ms of a request canLoad is false, so further calls skip the increment and
        // only post the timers below again.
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

        // The footer bar is shown on every call that gets past the hasmore check. It is hidden 400
        // ms after a good page or by the 4.5 s timer below.
        mBottomProgressBar.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                isLoading = false;
                mBottomProgressBar.setVisibility(View.GONE);
            }
        };
        // Fallback that clears isLoading and hides the footer 4.5 s after the call, even if the
        // request has not ended.
        handler.postDelayed(r, 4500);
    }
}
