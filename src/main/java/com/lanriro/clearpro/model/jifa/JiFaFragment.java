/*
 * Shows a paged list of items fetched from a fixed path. Pull-to-refresh reloads page 1, and
 * scrolling to the end loads the next page. onViewCreated gets the HTTP helper and calls initData,
 * which themes the header from the stored "skin" value, installs the listeners and requests page
 * 1. Every reply goes through mIOResponseCallback, which either builds a new adapter or appends to
 * the current one. The scroll listener and the callback share page, hasmore and canLoad: page is
 * advanced before a request and stepped back when the reply fails.
 */
package com.lanriro.clearpro.model.jifa;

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
import android.widget.TextView;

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

public class JiFaFragment extends Fragment {

    /**
     * Only the adapter that matches style is created and used; the other two stay null.
     */
    private NewsListAdapter adapter;
    private NewsListBigAdapter listBigAdapter;
    private McjsListAdapter mcjsListAdapter;
    Context mContext;
    @Bind(R.id.rl_w_03)
    RelativeLayout rl_w_03;
    protected AsynHttpUtil asynHttpUtil;

    /**
     * Sent as the path of every list request, whatever the page.
     */
    private String urlPath = "/109/110/111";
    /**
     * Chooses the adapter class in the callback: 0, 1 and 2 map to the three adapters. initData
     * sets it to 0.
     */
    private int style;
    /**
     * Empty until the first successful reply. The scroll listener stops paging only when this
     * equals "0", so before any reply it still tries the next page.
     */
    private String hasmore = "";
    /**
     * 1-based number of the last page requested. It is incremented before a load and decremented
     * on failure, but never below 1.
     */
    private int page = 1;
    /**
     * Set false for 800 ms after a next-page request, so a second idle event at the bottom does
     * not request another page at once.
     */
    private boolean canLoad = true;


    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_jifa_sy, container, false);
        // Fills the @Bind fields, so it must come before initData reads them in onViewCreated.
        ButterKnife.bind(this, view);
        mContext = this.getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initData, because initData ends by sending the first request through
        // it.
        asynHttpUtil = AsynHttpUtil.getInstance();

        initData();
    }

    private void initData(){
        toolbar_title.setText("纪法");
        // A skin value other than "0", "1" or "2" matches no case and leaves the layout's own
        // colors.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                //日间模式
                rl_w_03.setBackgroundResource(R.color.BackColor);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            case "1":
                //浅色模式
                rl_w_03.setBackgroundResource(R.color.BackColor);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                break;
            case "2":
                //夜间
                rl_w_03.setBackgroundResource(R.color.night_bg);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        style = 0;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the callback replaces the adapter instead of appending.
                page = 1;
                refreshData(String.valueOf(page));

                // Hides the spinner after 4500 ms even if no reply arrives; a successful reply
                // hides it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                },4500);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if(scrollState == SCROLL_STATE_IDLE){
                    // Reacts only when the scroll stops with the last item in view.
                    if(view.getLastVisiblePosition() == view.getCount()-1){
                        if (hasmore.equals("0")) {
                            if(canLoad){
                                showToast(getString(R.string.nomore));
                            }
                        }else{
                            if(canLoad){
                                // For example, page goes from 2 to 3 and "3" is requested; if that
                                // reply fails, the callback returns page to 2.
                                page++;
                                refreshData(String.valueOf(page));
                                canLoad = false;
                            }
                            // This timer runs on every bottom hit, even when no request was sent,
                            // and it always reopens the gate after 800 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    canLoad = true;
                                }
                            },800);
                            // Shown here and hidden 400 ms after a successful reply, or by the
                            // 4500 ms timer otherwise.
                            mBottomProgressBar.setVisibility(View.VISIBLE);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomProgressBar.setVisibility(View.GONE);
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

        refreshData(String.valueOf(page));
    }

    /**
     * The parameter is the page number as a string and shadows the page field.
     */
    private void refreshData(String page) {
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(),urlPath,page, mIOResponseCallback);
    }

    @Bind(R.id.swipeRefreshLayout_news_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.progressBar_news_list)
    ProgressBar mBottomProgressBar;
    @Bind(R.id.lv_news)
    ListView mListView;
    JsonHttpResponseHandler mIOResponseCallback = new FailureJsonHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            // A list counts as loaded only when code is "200" and status is "1"; any other reply
            // takes one of the two rollback branches.
            if (response.optString("code").equals("200")) {
                if (response.optString("status").equals("1")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBottomProgressBar.setVisibility(View.GONE);
                        }
                    }, 400);

                   JSONArray array = response.optJSONArray("datas");
                    // Stored for the scroll listener, which stops paging when it is "0".
                    hasmore = response.optString("hasmore");
                    // A fresh adapter is also built when no adapter is set yet. One example is a
                    // page 2 reply that arrives before page 1's reply.
                    if (page == 1 || mListView.getAdapter() == null) {
                        switch (style){
                            case 0:
                                adapter = new NewsListAdapter(mContext, array);
                                mListView.setAdapter(adapter);
                                break;
                            case 1:
                                listBigAdapter = new NewsListBigAdapter(mContext, array);
                                mListView.setAdapter(listBigAdapter);
                                break;
                            case 2:
                                mcjsListAdapter = new McjsListAdapter(mContext, array);
                                mListView.setAdapter(mcjsListAdapter);
                                break;
                            // For a style outside 0 to 2, no adapter is set and the list stays as
                            // it was.
                            default:
                                break;
                        }}
                    else{

                        // If "datas" is missing or not an array, optJSONArray gives null and
                        // nothing is appended.
                        if (array != null) {
                            try {
                                switch (style){
                                    case 0:
                                        adapter.addData(array);
                                        break;
                                    case 1:
                                        listBigAdapter.addData(array);
                                        break;
                                    case 2:
                                        mcjsListAdapter.addData(array);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            catch (Exception e) {
                                Log.e("JiFaFragment", "addData failed", e);
                            }
                        }
                    }
                } else {
                    // Stepping back means the next bottom scroll asks for the same page again: a
                    // failed page 3 leaves page at 2, and the next scroll requests 3.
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

        @Override
        protected void onFailed(int statusCode, String body) {
            if (page > 1) {
                page--;
            }
        }
    };

    /**
     * Null or empty messages are skipped, so replies without a "msg" show no toast.
     */
    protected void showToast(String msg){
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }
}
