/*
 * Search screen that shows a grid of hot search terms until a query is submitted, then pages the
 * results into a list. initData applies the skin, wires the text watcher, pull-to-refresh and
 * scroll-to-bottom paging, and asks for the hot terms. widgetClick starts a new search. Every
 * reply arrives in getIOAuthCallBack, where the tag ("searchhot" or "search") picks the branch,
 * and failures arrive in getIOAuthFailure. The page, search, hasmore and loadingMore fields carry
 * state from each request to its reply. page decides whether a reply replaces the list or extends
 * it, and rollbackPage undoes a page advance that failed.
 */
package com.lanriro.clearpro.model;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.lanriro.clearpro.adapter.NewsListAdapter;
import com.lanriro.clearpro.adapter.SearchHotGridAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.interactor.IOAuthFaile;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.CustomeGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements IOAuthCallBack, IOAuthFaile {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_49)
    RelativeLayout rl_w_49;
    @Bind(R.id.edt_search)
    EditText edt_search;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.rl_search_hot)
    RelativeLayout rl_search_hot;
    @Bind(R.id.gv_search_hot)
    CustomeGridView gv_search_hot;
    @Bind(R.id.rl_search_result)
    RelativeLayout rl_search_result;
    @Bind(R.id.swipeRefreshLayout_search)
    SwipeRefreshLayout swipeRefreshLayout_search;
    @Bind(R.id.lv_search_result)
    ListView lv_search_result;
    @Bind(R.id.progressBar_search)
    ProgressBar progressBar_search;
    @Bind(R.id.rl_08)
    RelativeLayout rl_08;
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

    /**
     * Holds the "hasmore" value from the last successful search reply, and "0" stops bottom
     * paging. It starts empty, so a bottom settle before any reply still sends a request.
     */
    private String hasmore = "";

    private SearchHotGridAdapter adapter_gv;
    private NewsListAdapter adapter_lv;
    /**
     * Holds the trimmed query from the last submit. Refresh and paging reuse it, so they repeat
     * that query even if the text field has changed since.
     */
    private String search = "";

    /**
     * Holds the page number of the most recent search request. The reply handler compares it with
     * 1 to choose between replace and append.
     */
    private int page = 1;

    /**
     * True while a next-page request is outstanding, so a second settle at the bottom does not
     * advance page again.
     */
    private boolean loadingMore = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {

        // The skin is read from shared preferences and defaults to "0" when unset. A value other
        // than the three cases leaves every widget as the layout declares it.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_49.setBackgroundResource(R.color.BackColor);
                tv_search.setTextColor(getResources().getColor(R.color.textBlack));
                tv_search.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_08.setBackgroundResource(R.color.white);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_49.setBackgroundResource(R.color.BackColor);
                tv_search.setTextColor(getResources().getColor(R.color.textBlack));
                tv_search.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_08.setBackgroundResource(R.color.white);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_49.setBackgroundResource(R.color.night_bg);
                tv_search.setTextColor(getResources().getColor(R.color.Gray));
                tv_search.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_08.setBackgroundResource(R.color.basic_color_night);
                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
        }


        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("搜索");
        edt_search.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // The cursor is moved to the end after every change, including when a hot term is
                // tapped and the field is filled programmatically.
                int cunt = edt.length();
                edt_search.setSelection(cunt);
                // Clearing the field goes back to the hot-term view. The grid reappears only if
                // the last hot-term reply had entries, because that is what the persisted
                // "has_hot" flag records.
                if (cunt == 0) {
                    ll_empty.setVisibility(View.GONE);
                    rl_search_result.setVisibility(View.GONE);
                    if (SharepreUtil.getBooleanValue(SearchActivity.this, "has_hot", false)) {
                        rl_search_hot.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        swipeRefreshLayout_search.setColorSchemeResources(R.color.basic_color);
        swipeRefreshLayout_search.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            // Refresh restarts at page 1 with the stored query, so the reply replaces the list.
            // The spinner stops after 4.5 s even if no reply comes, or sooner when a successful
            // reply arrives.
            @Override
            public void onRefresh() {
                page = 1;
                // Both listeners are registered before each request so that the reply and any
                // failure come back to this activity.
                asynHttpUtil.setIoAuthCallBack(SearchActivity.this);
                asynHttpUtil.setIOAuthFaile(SearchActivity.this);
                asynHttpUtil.search(SearchActivity.this, search, "1");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_search.setRefreshing(false);
                    }
                }, 4500);
            }
        });

        lv_search_result.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //When the ListView stops scrolling and the last displayed view is the same as the last view of the Adapter, we can determine that the ListView has scrolled to the bottom
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {
                    // When the last reply said "0" for hasmore, only a toast is shown and no
                    // request is sent.
                    if (hasmore.equals("0")) {
                        showToast(getString(R.string.nomore));
                    } else if (!loadingMore) {
                        loadingMore = true;
                        page = page + 1;
                        asynHttpUtil.setIoAuthCallBack(SearchActivity.this);
                        asynHttpUtil.setIOAuthFaile(SearchActivity.this);
                        // page is sent as text, so page 3 is sent as "3".
                        asynHttpUtil.search(SearchActivity.this, search, page + "");
                        progressBar_search.setVisibility(View.VISIBLE);
                        // The progress bar hides after 4.5 s as a fallback. A successful reply
                        // hides it after 400 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar_search.setVisibility(View.GONE);
                            }
                        }, 4500);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // This asks for the hot terms. The reply comes back with the tag "searchhot".
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.search_hot(this);
    }

    @Override
    protected void fistData() {

    }

    /**
     * The toolbar back and btn_back views both close the screen. tv_search and btn_re run the same
     * search steps.
     */
    @OnClick({R.id.toolbar_lift_back, R.id.tv_search, R.id.btn_re, R.id.btn_back})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_search:
                // The result area is shown before the query is checked, so an empty query leaves
                // the hot grid hidden and only shows a toast.
                rl_search_hot.setVisibility(View.GONE);
                rl_search_result.setVisibility(View.VISIBLE);
                search = edt_search.getText().toString().trim();
                if (search.equals("")) {
                    showToast("搜索内容不能为空");
                } else {
                    JSONArray data = null;
                    try {
                        // The string parsed here is a constant empty array. The catch exists only
                        // because the constructor declares JSONException.
                        data = new JSONArray("[]");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The list gets a fresh empty adapter, so old results disappear while the new
                    // request is pending. This adapter also receives appends if a later page
                    // arrives.
                    adapter_lv = new NewsListAdapter(SearchActivity.this, data);
                    lv_search_result.setAdapter(adapter_lv);
                    page = 1;
                    asynHttpUtil.setIoAuthCallBack(SearchActivity.this);
                    asynHttpUtil.setIOAuthFaile(SearchActivity.this);
                    asynHttpUtil.search(SearchActivity.this, search, page + "");
                    ll_empty.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_re:
                rl_search_hot.setVisibility(View.GONE);
                rl_search_result.setVisibility(View.VISIBLE);
                search = edt_search.getText().toString().trim();
                if (search.equals("")) {
                    showToast("搜索内容不能为空");
                } else {
                    JSONArray data = null;
                    try {
                        data = new JSONArray("[]");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adapter_lv = new NewsListAdapter(SearchActivity.this, data);
                    lv_search_result.setAdapter(adapter_lv);
                    page = 1;
                    asynHttpUtil.setIoAuthCallBack(SearchActivity.this);
                    asynHttpUtil.setIOAuthFaile(SearchActivity.this);
                    asynHttpUtil.search(SearchActivity.this, search, page + "");
                    ll_empty.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void getIOAuthCallBack(final JSONObject json, String tag) throws JSONException {

        if (tag.equals("searchhot")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    final JSONArray datas = json.optJSONArray("datas");
                    // An empty hot list is saved as has_hot=false and the grid is hidden. The text
                    // watcher reads that flag when the field is cleared.
                    if (datas.length() == 0) {
                        SharepreUtil.putBooleanValue(SearchActivity.this, "has_hot", false);
                        rl_search_hot.setVisibility(View.GONE);
                    } else {
                        SharepreUtil.putBooleanValue(SearchActivity.this, "has_hot", true);
                    }
                    adapter_gv = new SearchHotGridAdapter(this, datas);
                    gv_search_hot.setAdapter(adapter_gv);
                    // Tapping hot term i writes datas[i] into the field and clicks tv_search. That
                    // click runs the normal widgetClick search path.
                    gv_search_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            edt_search.setText(datas.optString(i));
                            tv_search.performClick();
                        }
                    });
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }

        if (tag.equals("search")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {

                    // A successful reply stops the refresh spinner right away and hides the paging
                    // progress bar after 400 ms.
                    swipeRefreshLayout_search.setRefreshing(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_search.setVisibility(View.GONE);
                        }
                    }, 400);

                    // The flag is cleared before the data is processed, so the next bottom settle
                    // can ask for the following page.
                    loadingMore = false;
                    final JSONArray datas = json.optJSONArray("datas");
                    hasmore = json.optString("hasmore");
                    // On page 1 the list is replaced. A missing or empty "datas" shows the empty
                    // panel with the retry button hidden, and the adapter is still given an empty
                    // array instead of null. Later pages are appended to the current adapter.
                    if (page == 1) {
                        if (datas == null || datas.length() == 0) {
                            tv_empty.setText("搜索为空");
                            tv_info_e.setText("抱歉，没有你要找的内容");
                            btn_re.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                        adapter_lv = new NewsListAdapter(SearchActivity.this, datas != null ? datas : new JSONArray());
                        lv_search_result.setAdapter(adapter_lv);
                    } else {
                        if (datas != null)
                            adapter_lv.addData(datas);
                    }
                } else {
                    // A reply that is not a success undoes the page advance, so the next bottom
                    // settle asks for the same page again.
                    rollbackPage();
                    showToast(json.optString("msg"));
                }
            } else {
                rollbackPage();
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getIOAuthFailure(int status, String callback) throws JSONException {
        rollbackPage();
        ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * The page step is undone only for a next-page request. For example, a failed load of page 3
     * sets page back to 2, while a failed refresh at page 1 leaves it unchanged. The flag is
     * cleared either way so paging can resume.
     */
    private void rollbackPage() {
        if (loadingMore && page > 1) {
            page = page - 1;
        }
        loadingMore = false;
    }
}
