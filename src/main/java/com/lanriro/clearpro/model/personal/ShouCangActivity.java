/*
 * Shows the user's saved list as a paged `ListView`, with a skin chosen from a stored preference.
 * `initData` applies the skin, installs pull-to-refresh and scroll-to-bottom paging, then requests
 * page 1 with the stored token. Results arrive in `getIOAuthCallBack`, which replaces the adapter
 * for page 1 (showing an empty panel when there are no items) and appends for later pages. `page`
 * is set before every request so the callback knows whether to replace or append. `hasmore` from
 * the last response decides whether scrolling loads more.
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
import com.lanriro.clearpro.adapter.NewsListAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.interactor.IOAuthFaile;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouCangActivity extends BaseActivity implements IOAuthCallBack, IOAuthFaile {

    /**
     * Each view field below is assigned by the binder from `activity_shoucang` and set back to
     * null on unbind.
     */
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_19)
    RelativeLayout rl_w_19;
    @Bind(R.id.swipeRefreshLayout_shoucang)
    SwipeRefreshLayout swipeRefreshLayout_shoucang;
    @Bind(R.id.lv_shoucang)
    ListView lv_shoucang;
    @Bind(R.id.progressBar_shoucang)
    ProgressBar progressBar_shoucang;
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
     * Every id bound below must exist in this layout, because the binder treats each one as
     * required.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shoucang;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // The skin defaults to "0" when unset. Any value other than "0", "1" or "2" matches no
        // case and leaves the layout's own colors, while the setup after the switch still runs.
        switch (SharepreUtil.getStringValue(ShouCangActivity.this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);

                rl_w_19.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);

                rl_w_19.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);

                rl_w_19.setBackgroundResource(R.color.night_bg);
                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
        }
        // Applied for every skin, after the colors are chosen.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("我的收藏");

        swipeRefreshLayout_shoucang.setColorSchemeResources(R.color.basic_color);
        // Pulling resets `page` to 1 so the response rebuilds the adapter instead of appending to
        // it. The spinner is forced off after 4500 ms; a successful response stops it earlier.
        swipeRefreshLayout_shoucang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                page = 1;
                // Re-registers this activity as the success callback before each request, as the
                // initial load and the retry button also do.
                asynHttpUtil.setIoAuthCallBack(ShouCangActivity.this);
                asynHttpUtil.getShouCangList(ShouCangActivity.this, SharepreUtil.getStringValue(ShouCangActivity.this, "token", ""), page + "");

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipeRefreshLayout_shoucang.setRefreshing(false);
                    }
                }, 4500);
            }
        });


        lv_shoucang.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only once scrolling has stopped and the last row is visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {
                    //说明滚轮到底
                    if (hasmore.equals("0")) {
                        showToast(getString(R.string.nomore));
                    } else {
                        // Increments before the request, e.g. from 1 to 2, so the callback takes
                        // the append branch.
                        page += 1;
                        asynHttpUtil.setIoAuthCallBack(ShouCangActivity.this);
                        asynHttpUtil.getShouCangList(ShouCangActivity.this, SharepreUtil.getStringValue(ShouCangActivity.this, "token", ""), page + "");
                        // The bar is hidden by the 4500 ms fallback, or 400 ms after a successful
                        // response, whichever comes first.
                        progressBar_shoucang.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                progressBar_shoucang.setVisibility(View.GONE);
                            }
                        }, 4500);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The failure callback is registered only here, so later requests rely on this one
        // registration. The literal "1" matches the initial `page` value.
        asynHttpUtil.setIoAuthCallBack(ShouCangActivity.this);
        asynHttpUtil.setIOAuthFaile(ShouCangActivity.this);
        asynHttpUtil.getShouCangList(ShouCangActivity.this, SharepreUtil.getStringValue(ShouCangActivity.this, "token", ""), "1");
    }

    /**
     * Holds the last response's "hasmore" value; "0" stops further paging.
     */
    private String hasmore = "";
    /**
     * Page number of the most recent request; a value of 1 means the next response replaces the
     * list.
     */
    private int page = 1;

    @Override
    protected void fistData() {

    }

    /**
     * The back arrow and back button close the screen. The retry button reloads page 1 and hides
     * the empty panel until a response arrives.
     */
    @OnClick({R.id.toolbar_lift_back, R.id.btn_re, R.id.btn_back})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_re:
                //刷新数据
                page = 1;
                asynHttpUtil.setIoAuthCallBack(ShouCangActivity.this);
                asynHttpUtil.getShouCangList(ShouCangActivity.this, SharepreUtil.getStringValue(ShouCangActivity.this, "token", ""), "1");

                ll_empty.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Created on each page-1 response; responses for later pages append into it.
     */
    private NewsListAdapter adapter;

    @Override
    public void getIOAuthCallBack(JSONObject json, String flag) throws JSONException {
        // Responses carrying any other flag are ignored.
        if (flag.equals("shoucanglist")) {
            // A "code" of "200" with "status" "1" counts as success. Any other status shows the
            // server's "msg" as a toast; any other code shows the empty panel.
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    swipeRefreshLayout_shoucang.setRefreshing(false);
                    // Hides the load-more bar 400 ms after a successful response.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressBar_shoucang.setVisibility(View.GONE);
                        }
                    }, 400);
                    JSONArray array = json.optJSONArray("datas");
                    // Updated on every successful response, for page 1 as well as later pages.
                    hasmore = json.optString("hasmore");
                    if (page == 1) {
                        // A missing "datas" array is treated as empty, so page 1 still gets an
                        // adapter.
                        if (array == null) {
                            array = new JSONArray();
                        }
                        // An empty first page shows the empty panel with its texts and hides the
                        // retry button.
                        if (array.length() == 0) {
                            tv_empty.setText("收藏为空");
                            tv_info_e.setText("您没有收藏记录");
                            btn_re.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        adapter = new NewsListAdapter(ShouCangActivity.this, array);
                        lv_shoucang.setAdapter(adapter);
                    } else {
                        // A later page without "datas" leaves the current list unchanged.
                        if (array != null) {
                            adapter.addData(array);
                        }
                    }
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getIOAuthFailure(int errorType, String errorInfo) throws JSONException {
        // Every failure reported through this callback shows the empty panel, whatever `errorType`
        // is.
        ll_empty.setVisibility(View.VISIBLE);
    }
}
