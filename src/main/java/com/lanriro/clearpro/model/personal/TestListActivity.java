/*
 * Shows a paged list of exam records fetched through asynHttpUtil, with toolbar and panel colours
 * picked from a stored skin setting. The first load, the retry button and pull-to-refresh all
 * request page 1, while stopping the scroll on the last row requests the next page. Replies for
 * "gettestlist" arrive in getIOAuthCallBack, which replaces the adapter on page 1 and appends on
 * later pages. page, loading and hasmore are shared between the scroll listener, the refresh
 * listener and the callbacks, and endLoad keeps them consistent after each reply or failure.
 */
package com.lanriro.clearpro.model.personal;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.TestListAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.interactor.IOAuthFaile;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestListActivity extends BaseActivity implements IOAuthCallBack, IOAuthFaile {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_21)
    RelativeLayout rl_w_21;
    @Bind(R.id.swipeRefreshLayout_test)
    SwipeRefreshLayout swipeRefreshLayout_test;
    @Bind(R.id.lv_test)
    ListView lv_test;
    @Bind(R.id.progressBar_test)
    ProgressBar progressBar_test;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.tv_info_e)
    TextView tv_info_e;
    @Bind(R.id.btn_re)
    Button btn_re;
    @Bind(R.id.btn_back)
    Button btn_back;
    private TestListAdapter adapter;

    /**
     * The "hasmore" value from the last successful reply, where "0" blocks further page requests;
     * it starts empty, so scrolling before any reply is not blocked.
     */
    private String hasmore = "";
    /**
     * The page most recently requested: reset to 1 by the first load, refresh and retry, raised
     * before each later-page request and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * True while a later-page request is waiting for its reply.
     */
    private boolean loading = false;

    /**
     * Rolls back page only for a failed later-page request: with page 3 pending, a failure sets
     * page to 2, so the next bottom scroll asks for 3 again. A page-1 reply leaves page untouched,
     * and loading is cleared in every case.
     */
    private void endLoad(boolean ok) {
        if (loading && !ok) {
            page--;
        }
        loading = false;
    }

    /**
     * Retry returns to page 1, repeats the first-load request with the same true flag, and hides
     * the empty panel; both back controls just close the activity.
     */
    @Override
    @OnClick({R.id.toolbar_lift_back, R.id.btn_re, R.id.btn_back})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_re:
                page = 1;
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getTestList(this, "1", "1", true);
                ll_empty.setVisibility(View.GONE);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_list;
    }

    /**
     * Skin values "0", "1" and "2" select a style; any other value keeps the layout's own colours.
     * The listeners are set up before the first request, and both callbacks are registered before
     * it is sent.
     */
    @Override
    protected void initData() {
        String skin = SharepreUtil.getStringValue(TestListActivity.this, "skin", "0");
        switch (skin) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_21.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_21.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_21.setBackgroundResource(R.color.night_bg);
                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
        }


        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("考试记录");


        swipeRefreshLayout_test.setColorSchemeResources(R.color.basic_color);
        // Refresh restarts from page 1 and clears loading so a later bottom scroll can request
        // again. The spinner is forced off after 4500 ms even if no reply comes; a successful
        // reply stops it sooner.
        swipeRefreshLayout_test.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loading = false;
                asynHttpUtil.setIoAuthCallBack(TestListActivity.this);
                asynHttpUtil.getTestList(TestListActivity.this, "1", page + "", false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_test.setRefreshing(false);
                    }
                }, 4500);
            }
        });

        lv_test.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Fires only when scrolling stops with the last row visible. A stop while a
                    // page request is still pending sends nothing.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        // Example: page 2 is shown, hasmore is "1", and the scroll stops on the
                        // last row, so loading turns true and page 3 is requested. The progress
                        // bar is hidden after 4500 ms, or 400 ms after a successful reply.
                        if (hasmore.equals("0")) {
                            showToast(getString(R.string.nomore));
                        } else if (!loading) {
                            loading = true;
                            page++;
                            asynHttpUtil.setIoAuthCallBack(TestListActivity.this);
                            asynHttpUtil.getTestList(TestListActivity.this, "1", page + "", false);
                            progressBar_test.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar_test.setVisibility(View.GONE);
                                }
                            }, 4500);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });


        // The failure callback is registered only here, while each later request sets the success
        // callback again before sending.
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.setIOAuthFaile(this);
        asynHttpUtil.getTestList(this, "1", "1", true);
    }

    @Override
    protected void fistData() {

    }

    @Override
    public void getIOAuthCallBack(JSONObject obj, String apiName) throws JSONException {
        if (apiName.equals("gettestlist")) {
            if (obj.optString("code").equals("200")) {
                if (obj.optString("status").equals("1")) {
                    endLoad(true);
                    swipeRefreshLayout_test.setRefreshing(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_test.setVisibility(View.GONE);
                        }
                    }, 400);
                    // On page 1 a missing "datas" counts as an empty array, so the adapter is
                    // still replaced and old rows are cleared; on later pages a missing array
                    // appends nothing.
                    JSONArray tests = obj.optJSONArray("datas");
                    hasmore = obj.optString("hasmore");
                    if (page == 1) {
                        if (tests == null) {
                            tests = new JSONArray();
                        }
                        // An empty first page shows the panel with a no-exams message and hides
                        // the retry button, so retry is not offered when there is simply nothing
                        // to list.
                        if (tests.length() == 0) {
                            tv_empty.setText("考试为空");
                            tv_info_e.setText("您还没有进行过考试");
                            btn_re.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        adapter = new TestListAdapter(this, tests);
                        lv_test.setAdapter(adapter);
                    } else {
                        if (tests != null) {
                            adapter.addData(tests);
                        }
                    }
                } else {
                    // A status other than "1" keeps the current list and only shows the server's
                    // msg text.
                    endLoad(false);
                    showToast(obj.optString("msg"));
                }
            } else {
                // A code other than "200" shows the empty panel with whatever texts and retry
                // visibility it already had.
                endLoad(false);
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getIOAuthFailure(int status, String obj) throws JSONException {
        // A transport-level failure is handled like a non-200 code: page is rolled back if a later
        // page was pending, and the empty panel is shown.
        endLoad(false);
        ll_empty.setVisibility(View.VISIBLE);
    }
}
