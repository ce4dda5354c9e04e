/*
 * Shows a paged list of entries chosen by the Intent's "next" extra, fetched through asynHttpUtil.
 * The Intent's "style" extra decides which of three adapters draws the rows. initData applies the
 * saved skin, reads title, style and next, wires pull-to-refresh (back to page 1) and
 * scroll-to-bottom paging (next page), then requests page 1. Responses come back in
 * getIOAuthCallBack under type "type_shouyesinglemsg". There, page 1 builds a new adapter for the
 * current style and later pages append to that adapter. page, hasmore and canLoad are shared by
 * the refresh listener, the scroll listener and the callback. page is raised before a load-more
 * request and lowered again if the request fails.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.McjsListAdapter;
import com.lanriro.clearpro.adapter.NewsListAdapter;
import com.lanriro.clearpro.adapter.NewsListBigAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends BaseActivity implements IOAuthCallBack {

    private NewsListAdapter adapter;

    private String title;

    /**
     * Read once in initData (default 0) and used for every response: 0 selects NewsListAdapter, 1
     * selects NewsListBigAdapter, and 2 selects McjsListAdapter. Any other value sets no adapter.
     */
    private int style;

    /**
     * Passed as the first argument of every list request.
     */
    private String next;

    /**
     * Only the adapter field that matches style is ever created; the other two stay null.
     */
    private NewsListBigAdapter listBigAdapter;

    private McjsListAdapter mcjsListAdapter;

    /**
     * Updated from each successful response. "0" ends paging, and the starting "" lets load-more
     * proceed.
     */
    private String hasmore = "";

    private int page = 1;

    /**
     * Cleared when a load-more request is sent and restored by an 800 ms timer, regardless of
     * whether the response has arrived.
     */
    private boolean canLoad = true;//为了防止上拉加载多次触发 ，先用一个字段做标识

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.rl_w_03)
    RelativeLayout rl_w_03;
    @Bind(R.id.swipeRefreshLayout_news_list)
    SwipeRefreshLayout swipeRefreshLayout_news_list;
    @Bind(R.id.lv_news)
    ListView lv_news;
    @Bind(R.id.progressBar_news_list)
    ProgressBar progressBar_news_list;

    @Override
    @OnClick({R.id.toolbar_lift_back})
    public void widgetClick(View view) {
        // The only bound click is the back button, which closes this screen.
        switch (view.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // An unknown skin value skips all styling and keeps the layout's own colours.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_03.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_03.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_03.setBackgroundResource(R.color.night_bg);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        try {
            title = getIntent() != null ? getIntent().getStringExtra("title") : getString(R.string.app_name);
            // finish() only marks the activity as finishing; the rest of this block and of
            // initData still runs.
            if (getIntent() == null) {
                finish();
            }
            // A missing "style" extra gives 0, which selects the plain NewsListAdapter.
            style = getIntent().getIntExtra("style", 0);
            next = getIntent().getStringExtra("next");
            Log.e("------nest:", next);
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }
        toolbar_title.setText(title);

        //下拉刷新
        swipeRefreshLayout_news_list.setColorSchemeResources(R.color.basic_color);
        swipeRefreshLayout_news_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to 1 makes the callback build a new adapter rather than appending the
                // first page to the rows already shown.
                page = 1;
                asynHttpUtil.setIoAuthCallBack(NewsListActivity.this);
                asynHttpUtil.get_SingleMsgofshouye(NewsListActivity.this, next, page + "");

                // Fallback that clears the refresh spinner after 4.5 s if no successful response
                // has already cleared it.
                Handler he = new Handler();
                he.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_news_list.setRefreshing(false);
                    }
                }, 4500);
            }
        });
        //上滑加载
        lv_news.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Triggers when scrolling stops and the adapter's last row is on screen.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view
                        .getCount() - 1) {
                    // After the server reports no more pages, only the no-more toast is shown.
                    if (hasmore.equals("0")) {
                        if (canLoad)
                            showToast(getString(R.string.nomore));
                    } else {
                        asynHttpUtil.setIoAuthCallBack(NewsListActivity.this);
                        //canLoad      true 才去进行上拉加载
                        if (canLoad) {
                            page++;
                            asynHttpUtil.get_SingleMsgofshouye(NewsListActivity.this, next, page + "");
                            canLoad = false;
                        }
                        //  800毫秒 后把canld的值改成true ，以便随后使用
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                canLoad = true;
                            }
                        }, 800);
                        // The bar is hidden 400 ms after a successful response, or after 4.5 s by
                        // the timer below.
                        progressBar_news_list.setVisibility(View.VISIBLE);
                        Handler he = new Handler();
                        he.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar_news_list.setVisibility(View.GONE);
                            }
                        }, 4500);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The first request uses page "1", in step with page's starting value.
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.get_SingleMsgofshouye(NewsListActivity.this, next, "1");
    }

    @Override
    protected void fistData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view is handed to the base class.
        return null;
    }

    @Override
    public void getIOAuthCallBack(JSONObject jo, String type) throws JSONException {
        // Callbacks carrying any other type string are ignored.
        if (type.equals("type_shouyesinglemsg")) {
            if (jo.optString("code").equals("200")) {
                if (jo.optString("status").equals("1")) {
                    // On success the refresh spinner stops at once and the load-more bar hides 400
                    // ms later.
                    swipeRefreshLayout_news_list.setRefreshing(false);
                    Handler he = new Handler();
                    he.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_news_list.setVisibility(View.GONE);
                        }
                    }, 400);
                    JSONArray values = jo.optJSONArray("datas");
                    // A missing "hasmore" becomes "" through optString, and "" leaves paging
                    // enabled.
                    hasmore = jo.optString("hasmore");

                    // Page 1 always builds a fresh adapter of the current style, dropping the
                    // previous rows. optJSONArray gives null when "datas" is missing or not an
                    // array, and that null is handed to the new adapter.
                    if (page == 1) {
                        switch (style) {
                            case 0:
                                adapter = new NewsListAdapter(this, values);
                                lv_news.setAdapter(adapter);
                                break;
                            case 1:
                                listBigAdapter = new NewsListBigAdapter(this, values);
                                lv_news.setAdapter(listBigAdapter);
                                break;
                            case 2:
                                mcjsListAdapter = new McjsListAdapter(this, values);
                                lv_news.setAdapter(mcjsListAdapter);
                                break;
                        }
                    } else {
                        // Later pages append to the adapter matching style. A null "datas" appends
                        // nothing and leaves page at its raised value.
                        if (values != null) {
                            switch (style) {
                                case 0:
                                    adapter.addData(values);
                                    break;
                                case 1:
                                    listBigAdapter.addData(values);
                                    break;
                                case 2:
                                    mcjsListAdapter.addData(values);
                                    break;
                            }
                        }
                    }
                } else {
                    // Lowering page, never below 1, makes the next scroll to the bottom request
                    // the same page again. Example: page 4 fails, page becomes 3, and the next
                    // attempt requests "4".
                    if (page > 1) page--;
                    showToast(jo.optString("msg"));
                }
            } else {
                // A response code other than "200" rolls page back the same way and shows the
                // app's generic fault message.
                if (page > 1) page--;
                showToast(getString(R.string.fault));
            }
        }
    }
}
