/*
 * Shows a paged list of the user's messages, and lets the user delete one or open a test from one.
 * initData styles the screen by skin, wires pull-to-refresh and scroll-to-end paging, and asks for
 * page 1. Every request goes through the shared asynHttpUtil, and its reply returns to
 * getIOAuthCallBack, which dispatches on the request tag, or to getIOAuthFailure. The fields page,
 * hasmore and loadingMore are shared between the scroll listener and those callbacks, and they
 * decide whether a reply replaces the adapter or appends to it. MsgAdapter calls back into delMsg
 * and goTest, whose replies arrive under their own tags.
 */
package com.lanriro.clearpro.model.personal;

import android.content.Intent;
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
import com.lanriro.clearpro.adapter.MsgAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.interactor.IOAuthFaile;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.NormalDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgActivity extends BaseActivity implements IOAuthCallBack, MsgAdapter.MsgDeal, IOAuthFaile {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.rl_w_16)
    RelativeLayout rl_w_16;
    @Bind(R.id.swipeRefreshLayout_msg)
    SwipeRefreshLayout swipeRefreshLayout_msg;
    @Bind(R.id.lv_msg)
    ListView lv_msg;
    @Bind(R.id.progressBar_msg)
    ProgressBar progressBar_msg;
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
     * Copied from each successful list reply. "0" stops further paging, and the initial empty
     * value lets the first scroll to the end try a next page.
     */
    private String hasmore = "";
    /**
     * Page number of the last list request. At 1 the next successful reply rebuilds the adapter;
     * any higher value means the reply is appended.
     */
    private int page = 1;
    /**
     * True while a next-page request is waiting for its response.
     */
    private boolean loadingMore = false;
    /**
     * Created anew by every page-1 reply and only appended to afterwards, so a later page needs a
     * page-1 reply to have arrived first.
     */
    private MsgAdapter adapter;
    /**
     * Held from goTest until the istest_online reply, which passes it on when no finished order
     * comes back.
     */
    private String msg_id_test;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_allmsg;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // Skin values other than "0", "1" and "2" match no case and leave the layout's own colours
        // in place.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_16.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_zgf3);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_16.setBackgroundResource(R.color.BackColor);
                ll_empty.setBackgroundResource(R.color.BackColor);
                tv_empty.setTextColor(getResources().getColor(R.color.textBlack));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_16.setBackgroundResource(R.color.night_bg);
                ll_empty.setBackgroundResource(R.color.night_bg);
                tv_empty.setTextColor(getResources().getColor(R.color.Gray));
                btn_re.setBackgroundResource(R.drawable.bg_btn_blue3);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("消息");

        swipeRefreshLayout_msg.setColorSchemeResources(R.color.basic_color);
        // Pull-to-refresh restarts at page 1. The spinner is stopped by a successful reply or,
        // failing that, after 4.5 seconds.
        swipeRefreshLayout_msg.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asynHttpUtil.setIoAuthCallBack(MsgActivity.this);
                asynHttpUtil.setIOAuthFaile(MsgActivity.this);
                asynHttpUtil.getMsgList(MsgActivity.this, SharepreUtil.getStringValue(MsgActivity.this, "token", ""), page + "", false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_msg.setRefreshing(false);
                    }
                }, 4500);
            }
        });
        lv_msg.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a scroll that stops with the last row on screen counts as reaching the end.
                // onScroll is left empty, so moving through the list sends nothing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (hasmore.equals("0")) {
                            showToast(getString(R.string.nomore));
                        } else if (!loadingMore) {
                            loadingMore = true;
                            page++;
                            asynHttpUtil.setIoAuthCallBack(MsgActivity.this);
                            asynHttpUtil.getMsgList(MsgActivity.this, SharepreUtil.getStringValue(MsgActivity.this, "token", ""), page + "", false);
                            // The footer progress bar is hidden 400 ms after a successful reply
                            // or, at the latest, after 4.5 seconds.
                            progressBar_msg.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar_msg.setVisibility(View.GONE);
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
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.setIOAuthFaile(this);
        // The first load asks for page "1" directly. page already starts at 1, so the reply
        // rebuilds the adapter.
        asynHttpUtil.getMsgList(this, SharepreUtil.getStringValue(this, "token", ""), "1", true);
    }

    @Override
    @OnClick({R.id.toolbar_lift_back, R.id.btn_re, R.id.btn_back})
    public void widgetClick(View v) {
        // Both back controls just close the screen. btn_re hides the empty panel and reloads from
        // page 1, and that reply shows the panel again if the list is still empty.
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_re:
                page = 1;
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.setIOAuthFaile(this);
                asynHttpUtil.getMsgList(this, SharepreUtil.getStringValue(this, "token", ""), "1", true);
                ll_empty.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void fistData() {

    }

    /**
     * Replies are told apart by requestTag: "getmsglist" for list pages, "delmsg" for deletion and
     * "istest_online" for the test check. Other tags are ignored.
     */
    @Override
    public void getIOAuthCallBack(JSONObject json, String requestTag) throws JSONException {
        if (requestTag.equals("getmsglist")) {
            // A failed next-page reply undoes the page++ from the scroll listener, so the same
            // page is asked for again. This must run before the page == 1 test below. loadingMore
            // is cleared for every list reply, good or bad.
            if (loadingMore && !(json.optString("code").equals("200") && json.optString("status").equals("1")))
                page--;
            loadingMore = false;
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    swipeRefreshLayout_msg.setRefreshing(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_msg.setVisibility(View.GONE);
                        }
                    }, 400);
                    JSONArray jsonArray = json.optJSONArray("datas");
                    hasmore = json.optString("hasmore");
                    // A page-1 reply replaces the whole list. A missing datas array counts as
                    // empty, which shows the empty panel with its own texts and hides btn_re.
                    if (page == 1) {
                        if (jsonArray == null) {
                            jsonArray = new JSONArray();
                        }
                        if (jsonArray.length() == 0) {
                            tv_empty.setText("消息为空");
                            tv_info_e.setText("抱歉，您还没有收到任何消息");
                            btn_re.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            btn_re.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                        adapter = new MsgAdapter(this, jsonArray);
                        adapter.setDelMsgListener(this);
                        lv_msg.setAdapter(adapter);
                    } else {
                        // Later pages are appended only when datas is present, so a reply without
                        // it leaves the list as it was.
                        if (jsonArray != null)
                            adapter.addData(jsonArray);
                    }
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                // A code other than 200 only reveals the empty panel; its texts stay as they were
                // last set.
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
        if (requestTag.equals("delmsg")) {
            if (json.optString("code").equals("200")) {
                // Here the status decides only whether to reload, and the server's msg is shown
                // either way. A successful delete reloads from page 1, so the removed row
                // disappears.
                String code = json.optString("status");
                showToast(json.optString("msg"));
                if (code.equals("1")) {
                    page = 1;
                    asynHttpUtil.setIoAuthCallBack(MsgActivity.this);
                    asynHttpUtil.getMsgList(MsgActivity.this, SharepreUtil.getStringValue(MsgActivity.this, "token", ""), page + "", false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout_msg.setRefreshing(false);
                        }
                    }, 4500);
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
        if (requestTag.equals("istest_online")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    JSONObject jsonObject = json.optJSONObject("datas");

                    String order_id = jsonObject == null ? "" : jsonObject.optString("order_id");
                    // An order_id that is neither empty nor "0" opens JiexiTestActivity with the
                    // whole datas object. Otherwise, including when datas is missing,
                    // Test_ShitiActivity opens with style "4" and the id kept by goTest.
                    if (!order_id.equals("") && !order_id.equals("0") && order_id != null) {
                        startActivity(new Intent(this, JiexiTestActivity.class).putExtra("datas", jsonObject.toString()));
                    } else {
                        //进入测试页面
                        startActivity(new Intent(this, Test_ShitiActivity.class).putExtra("style", "4").putExtra("id", msg_id_test));
                    }
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }

    /**
     * Asks for confirmation first. Only dialog position 1 sends the delete, and its reply comes
     * back as "delmsg".
     */
    @Override
    public void delMsg(final String msg_id) {
        final NormalDialog normalDialog = new NormalDialog(this, 4);
        normalDialog.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos == 1) {
                    asynHttpUtil.setIoAuthCallBack(MsgActivity.this);
                    asynHttpUtil.delMsg(MsgActivity.this, msg_id);
                }
            }
        });
        normalDialog.show();
    }

    /**
     * Keeps the id before the request so the istest_online reply can still find it.
     */
    @Override
    public void goTest(String msg_id_test) {
        this.msg_id_test = msg_id_test;
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.isShiTi_online(this, this.msg_id_test);
    }

    /**
     * Any failed request rolls back a pending next page, just as a failed reply does, and then
     * shows the empty panel.
     */
    @Override
    public void getIOAuthFailure(int code, String msg) throws JSONException {
        if (loadingMore)
            page--;
        loadingMore = false;
        ll_empty.setVisibility(View.VISIBLE);
    }
}
