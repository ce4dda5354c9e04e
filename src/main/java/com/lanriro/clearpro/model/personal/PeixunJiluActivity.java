/*
 * Shows a paged list of the user's training records, with pull-to-refresh, load-more when the list
 * end is reached, and a panel for empty or failed results. onResume, the retry button and
 * pull-down each request page 1, and scrolling to the last row requests the next page. Every
 * request reports back through getIOAuthCallBack or getIOAuthFailure. The shared page counter
 * decides whether a response replaces the adapter (page 1) or appends to it, and hasmore from the
 * latest response decides whether paging may continue. initData picks colors and icons once from a
 * stored skin setting.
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
import com.lanriro.clearpro.adapter.PeixunListAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.interactor.IOAuthFaile;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的培训
 *
 */

public class PeixunJiluActivity extends BaseActivity implements IOAuthCallBack, IOAuthFaile {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_17)
    RelativeLayout rl_w_17;

    @Bind(R.id.swipeRefreshLayout_peixun_list)
    SwipeRefreshLayout swipeRefreshLayout_peixun_list;
    @Bind(R.id.lv_peixun_list)
    ListView lv_peixun_list;
    @Bind(R.id.progressBar_peixun_list)
    ProgressBar progressBar_peixun_list;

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
     * Created anew on each page-1 response; responses for later pages append to it.
     */
    private PeixunListAdapter adapter;
    /**
     * Starts empty, so only a response that sets it to "0" stops paging; any other value lets the
     * next scroll to the end request another page.
     */
    private String hasmore = "";  //是否有下一页
    /**
     * Page number sent with the next request. onResume, refresh and retry reset it to 1, load-more
     * raises it, and a failed load lowers it again.
     */
    private int page = 1;   //页数

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_peixunjilu;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // The skin value defaults to "0" when none is stored; a value other than "0", "1" or "2"
        // matches no case and leaves the layout's own colors in place.
        switch (SharepreUtil.getStringValue(PeixunJiluActivity.this,"skin","0")){
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_17.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_17.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_17.setBackgroundResource(R.color.night_bg);
                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;

        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("我的培训");

        /**
         * 下拉进度条颜色改变
         */
        swipeRefreshLayout_peixun_list.setColorSchemeResources(R.color.basic_color);

        /**
         * 下拉刷新动画
         */
        swipeRefreshLayout_peixun_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes the response take the page-1 branch,
                // which replaces the list rather than appending to it.
                page = 1;
                asynHttpUtil.setIoAuthCallBack(PeixunJiluActivity.this);
                asynHttpUtil.getPeixunjiluList(PeixunJiluActivity.this,page+"",false);
                // The spinner is stopped after 4.5 seconds whether or not a response has come
                // back; a successful response stops it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_peixun_list.setRefreshing(false);
                    }
                }, 4500);
            }
        });

        /**
         * 上拉加载
         */
        lv_peixun_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // 0 is the idle scroll state, so the check runs once when scrolling stops rather
                // than on every scroll step.
                if (i == 0) {
                    // True when the last row is on screen; for example, with 20 rows, last visible
                    // position 19 equals count minus one.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        if (hasmore.equals("0")) {
                            showToast(getString(R.string.nomore));
                        } else {
                            // Raised before the request so the response lands in the append
                            // branch; getIOAuthFailure rolls it back if the load fails.
                            page++;
                            asynHttpUtil.setIoAuthCallBack(PeixunJiluActivity.this);
                            asynHttpUtil.getPeixunjiluList(PeixunJiluActivity.this,page+"",false);
                            progressBar_peixun_list.setVisibility(View.VISIBLE);
                            // Hides the footer progress bar after 4.5 seconds even if no response
                            // arrives.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar_peixun_list.setVisibility(View.GONE);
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

    }

    @Override
    protected void fistData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for both the response and the failure callback before every page-1 load. The
        // other request paths set only the response callback and rely on the failure callback set
        // here, so returning to the screen always reloads from page 1.
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.setIOAuthFaile(this);
        page = 1;
        asynHttpUtil.getPeixunjiluList(this,"1",true);
    }

    @Override @OnClick({R.id.toolbar_lift_back,R.id.btn_re,R.id.btn_back})
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_re:
                // Repeats onResume's load. The empty panel is hidden at once, and the response or
                // failure handler shows it again if the load still yields nothing.
                page = 1;
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getPeixunjiluList(this,"1",true);
                ll_empty.setVisibility(View.GONE);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObjects, String urlStr) throws JSONException {
        // Responses for any other request name are ignored.
        if (urlStr.equals("getpeixunjilulist")){
            // Code "200" with status "1" is a usable result. Code "200" with another status only
            // shows the server's msg as a toast, and any other code shows the empty panel with its
            // retry button.
            if (jsonObjects.optString("code").equals("200")){
                if (jsonObjects.optString("status").equals("1")){
                    swipeRefreshLayout_peixun_list.setRefreshing(false);
                    // The footer progress bar is hidden after a short delay rather than at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_peixun_list.setVisibility(View.GONE);
                        }
                    }, 400);
                    JSONArray jsonArray = jsonObjects.optJSONArray("datas");
                    hasmore = jsonObjects.optString("hasmore");
                    ll_empty.setVisibility(View.GONE);
                    // On page 1 a missing datas array is treated as empty, which shows the
                    // no-training panel without a retry button, and the adapter is rebuilt either
                    // way. On later pages rows are appended only when the array is present.
                    if (page == 1) {
                        if (jsonArray == null) {
                            jsonArray = new JSONArray();
                        }
                        if (jsonArray.length() == 0) {
                            tv_empty.setText("培训为空");
                            tv_info_e.setText("您没有参加过培训");
                            btn_re.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        adapter = new PeixunListAdapter(this,jsonArray);
                        lv_peixun_list.setAdapter(adapter);
                    } else {
                        if (jsonArray != null) {
                            adapter.addData(jsonArray);
                        }
                    }
                }else {
                    showToast(jsonObjects.optString("msg"));
                }
            }else {
                btn_re.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getIOAuthFailure(int errorCode, String urlStr) throws JSONException {
        // Undoes the load-more increment so the next scroll to the end asks for the same page
        // again; for example, a failed page 3 leaves page at 2, and the next attempt requests 3.
        // Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Shows the panel with its retry button; tv_empty and tv_info_e keep whatever text they
        // were last given.
        btn_re.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.VISIBLE);
    }



}
