/*
 * Shows a paged list filled from a cached JSON array or from get_TinglianMsg on the shared
 * AsynHttpUtil, whose replies arrive in getIOAuthCallBack. Pull-to-refresh requests page 1 again,
 * and stopping a scroll with the last row visible requests the next page. The fields page, hasmore
 * and loadingMore are shared between the scroll listener and the callback. The listener advances
 * page and sets loadingMore, while the callback clears loadingMore, records hasmore and rolls page
 * back when a request fails. The toolbar's search icon opens SearchActivity.
 */
package com.lanriro.clearpro.model.tinglian;

import android.content.Intent;
import android.os.Handler;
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
import com.lanriro.clearpro.adapter.NewsListAdapter;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.SearchActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TinglianFragment extends BaseFragment implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_27)
    RelativeLayout rl_w_27;
    @Bind(R.id.swipeRefreshLayout_tinglian)
     SwipeRefreshLayout swipeRefreshLayout_tinglian;
    @Bind(R.id.lv_tinglian)
     ListView lv_tinglian;
    @Bind(R.id.progressBar_tinglian)
    ProgressBar progressBar_tinglian;
    private NewsListAdapter adapter;
    /**
     * A single shared instance, so this fragment is set as its callback before every request to
     * have the replies routed here.
     */
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    /**
     * A server value of "0" stops further page requests; the initial "" lets the first scroll to
     * the end ask for page 2.
     */
    private String hasmore = "";
    /**
     * The number of the last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * Blocks a second page request while one is pending; it is cleared by the reply or by the 4.5
     * second timer.
     */
    private boolean loadingMore = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tinglian;
    }

    @Override
    public void initData() {
        // Skin defaults to "0"; other values keep the layout's colours and icon.
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.zgf_search);
                rl_w_27.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.search);
                rl_w_27.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.search);
                rl_w_27.setBackgroundResource(R.color.night_bg);
                break;
        }
        toolbar_title.setText("听廉");
        swipeRefreshLayout_tinglian.setColorSchemeResources(R.color.basic_color);
        swipeRefreshLayout_tinglian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1, so the reply replaces the adapter instead of
                // appending to it.
                page =1;
                asynHttpUtil.setIoAuthCallBack(TinglianFragment.this);
                asynHttpUtil.get_TinglianMsg(getActivity(), "1");
                // Stops the spinner after 4.5 seconds even if no reply has come; a successful
                // reply stops it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_tinglian.setRefreshing(false);
                    }
                }, 4500);
            }
        });

        lv_tinglian.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires only when scrolling has stopped with the last row visible; with 20
                    // rows, getLastVisiblePosition must return 19.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if(hasmore.equals("0")){
                            showToast(getString(R.string.nomore));
                        }else if (!loadingMore) {
                            loadingMore = true;
                            page++;
                            asynHttpUtil.setIoAuthCallBack(TinglianFragment.this);
                            asynHttpUtil.get_TinglianMsg(getActivity(),"" + page);
                            progressBar_tinglian.setVisibility(View.VISIBLE);
                            // Fallback that re-enables loading and hides the progress bar if no
                            // reply arrives within 4.5 seconds.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingMore = false;
                                    progressBar_tinglian.setVisibility(View.GONE);
                                }
                            }, 4500);
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // A non-empty cached array under "tinglian" is shown without any request; if it fails to
        // parse, the list stays empty and nothing is requested until a refresh.
        if(!SharepreUtil.getStringValue(getContext(),"tinglian","").equals("")){
            try {
                JSONArray array = new JSONArray(SharepreUtil.getStringValue(getContext(),"tinglian",""));
                adapter = new NewsListAdapter(getContext(), array);
                lv_tinglian.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            asynHttpUtil.setIoAuthCallBack(this);
            asynHttpUtil.get_TinglianMsg(getActivity(), "1");
        }

    }

    @Override
    @OnClick({R.id.toolbar_lift_back})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String opCode) throws JSONException {

        if (opCode.equals("gettinglian")) {
            // Cleared for every reply with this opCode, whether it succeeded or not, so the next
            // scroll can request again.
            loadingMore = false;
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    swipeRefreshLayout_tinglian.setRefreshing(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_tinglian.setVisibility(View.GONE);
                        }
                    }, 400);
                    JSONArray array = jsonObject.optJSONArray("datas");
                    hasmore = jsonObject.optString("hasmore");
                   // Page 1 replaces the list; later pages are appended, or start a new adapter
                   // when none exists yet, for example after the cache failed to parse.
                   if(page == 1){
                       adapter = new NewsListAdapter(getContext(), array);
                       lv_tinglian.setAdapter(adapter);
                   }else {
                       if(array != null){
                           if(adapter == null){
                               adapter = new NewsListAdapter(getContext(), array);
                               lv_tinglian.setAdapter(adapter);
                           }else {
                               adapter.addData(array);
                           }
                       }
                   }
                } else {
                    // Undoes the increment made by the scroll listener so the same page is asked
                    // for again: a failed request for page 3 sets page back to 2, and the next
                    // scroll asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                if (page > 1) {
                    page--;
                }
                showToast(getString(R.string.fault));
            }
        }
    }
}
