/*
 * Shows a paged list of items for a path passed in the intent extra "next", themed from the stored
 * "skin" value. initData reads the extras, installs the refresh and scroll listeners, and requests
 * page 1. Before each request it registers this activity as the helper's callback, so replies
 * arrive in getIOAuthCallBack. The page counter, hasmore flag and canLoad gate work as a shared
 * cycle: page rises before a next-page request and falls back when the reply is not a success.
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
import com.lanriro.clearpro.adapter.BigImageListAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrzlListActivity extends BaseActivity implements IOAuthCallBack {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.rl_w_00)
    RelativeLayout rl_w_00;
    @Bind(R.id.swipeRefreshLayout_grzl_list)
    SwipeRefreshLayout swipeRefreshLayout_grzl_list;
    @Bind(R.id.lv_grzl)
    ListView lv_grzl;
    @Bind(R.id.progressBar_grzl_list)
    ProgressBar progressBar_grzl_list;

    /**
     * All three come from intent extras: title labels the toolbar, next is the request path, and
     * bigimg is handed to the adapter.
     */
    private String title, next, bigimg;
    /**
     * The value "0" from the last successful reply stops further paging; before any reply it is
     * empty, so paging is allowed.
     */
    private String hasmore = "";
    private int page = 1;
    /**
     * Closed for 800 ms after a next-page request, so repeated idle events at the bottom do not
     * each request a new page.
     */
    private boolean canLoad = true;

    private BigImageListAdapter adapter;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_grzllist;
    }

    /**
     * Returns null, so this screen names no view for BaseActivity to use as a loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void fistData() {

    }

    @Override
    protected void initData() {
        // An unknown skin value matches no case, and the views keep their layout styling.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                //日间模式
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_00.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                //浅色模式
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_00.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                //夜间
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_00.setBackgroundResource(R.color.night_bg);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        // The title falls back to the app name only when there is no intent. Any exception while
        // reading the extras is caught and logged, and fields not yet read stay null.
        try {
            title = getIntent() != null ?
                    getIntent().getStringExtra("title") : getString(R.string.app_name);
            next = getIntent().getStringExtra("next");
            bigimg = getIntent().getStringExtra("bigimg");
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }
        toolbar_title.setText(title);

        swipeRefreshLayout_grzl_list.setColorSchemeResources(R.color.basic_color);
        swipeRefreshLayout_grzl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page =1;
                // Registered again before every request, so the reply goes to this activity's
                // getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(GrzlListActivity.this);
                asynHttpUtil.get_SingleMsgofshouye(GrzlListActivity.this,next,page+"");

                // The spinner is cleared after 4500 ms even without a reply; a successful reply
                // clears it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_grzl_list.setRefreshing(false);
                    }
                },4500);
            }
        });
        lv_grzl.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if(scrollState == SCROLL_STATE_IDLE){
                    // Only a stop with the last item visible counts as reaching the bottom.
                    if(view.getLastVisiblePosition() == view.getCount()-1){
                        if (hasmore.equals("0")) {
                            if(canLoad){
                                showToast(getString(R.string.nomore));
                            }
                        }else{
                            asynHttpUtil.setIoAuthCallBack(GrzlListActivity.this);
                            if(canLoad){
                                // For example, page 1 becomes 2 and "2" is sent. If that reply has
                                // a non-"200" code, page drops back to 1.
                                page++;
                                asynHttpUtil.get_SingleMsgofshouye(GrzlListActivity.this,next,page+"");
                                canLoad = false;
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    canLoad = true;
                                }
                            },800);
                            // Shown on every bottom hit that is not blocked by hasmore "0", even
                            // when canLoad kept the request from being sent.
                            progressBar_grzl_list.setVisibility(View.VISIBLE);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar_grzl_list.setVisibility(View.GONE);
                                }
                            },4500);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        asynHttpUtil.setIoAuthCallBack(this);
        // The first load asks for page 1 directly, matching the field's starting value.
        asynHttpUtil.get_SingleMsgofshouye(this, next, 1 + "");
    }

    @Override
    @OnClick({R.id.toolbar_lift_back})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String requestContent) throws JSONException {
        // Replies with any other request tag are ignored.
        if (requestContent.equals("type_shouyesinglemsg")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    swipeRefreshLayout_grzl_list.setRefreshing(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_grzl_list.setVisibility(View.GONE);
                        }
                    }, 400);

                   JSONArray array = json.optJSONArray("datas");
                    hasmore = json.optString("hasmore");
                    // Page 1, whether from the first load or a refresh, replaces the adapter and
                    // passes bigimg to it. Later pages append to it.
                    if(page ==1) {
                        adapter = new BigImageListAdapter(GrzlListActivity.this, array,bigimg);
                        lv_grzl.setAdapter(adapter);
                    }
                    else{
                        // A missing "datas" array leaves the list unchanged.
                        if (array != null) {
                            adapter.addData(array);
                        }
                    }


                } else {
                    // Rolling back lets the next bottom scroll request the same page again.
                    if (page > 1) page--;
                    showToast(json.optString("msg"));
                }
            } else {
                if (page > 1) page--;
                showToast(getString(R.string.fault));
            }
        }
    }
}
