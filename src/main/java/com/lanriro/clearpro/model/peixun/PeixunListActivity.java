/*
 * Shows the lessons and exams of one training item whose id and title arrive as Intent extras.
 * initData styles the bar from the saved "skin" value, posts the list request 20 ms later and sets
 * up pull-to-refresh for the same request. getIOAuthCallBack branches on the tag: "getpeixunnext"
 * rebuilds the LinearLayout with one inflated row per entry, where lesson rows open
 * NewsInfoActivity and exam rows ask the server about that exam. "istest_online" answers that
 * question by opening either the test screen or JiexiTestActivity. The test_id field carries the
 * tapped exam's id from the click to that later response.
 */
package com.lanriro.clearpro.model.peixun;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeixunListActivity extends BaseActivity implements IOAuthCallBack{
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_05)
    RelativeLayout rl_w_05;
    @Bind(R.id.swiperefresh_peixun_next)
    SwipeRefreshLayout swiperefresh_peixun_next;
    @Bind(R.id.ll_peixun_next)
    LinearLayout ll_peixun_next;
    /**
     * Training item id from the "id" extra, sent with every list request, including refreshes.
     */
    private String id;
    private String title;
    /**
     * Written by an exam row's click and read when the "istest_online" response arrives; if two
     * exam rows are tapped before it arrives, the last tap's id is used.
     */
    private String test_id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_peixunlist;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The back icon closes this screen.
     */
    @OnClick({R.id.toolbar_lift_back})
    public void widgetClick(View v){
        switch (v.getId()){
            case R.id.toolbar_lift_back:
                finish();break;
        }
    }

    @Override
    protected void initData() {
        switch (SharepreUtil.getStringValue(this ,"skin","0")){
            case "0":common_toolbar.setBackgroundResource(R.mipmap.zgf_title);toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));toolbar_lift_back.setImageResource(R.mipmap.item_back);rl_w_05.setBackgroundResource(R.color.BackColor);break;
            case "1":common_toolbar.setBackgroundResource(R.color.basic_color);toolbar_title.setTextColor(getResources().getColor(R.color.white));toolbar_lift_back.setImageResource(R.mipmap.item_back_w);rl_w_05.setBackgroundResource(R.color.BackColor);break;
            case "2":common_toolbar.setBackgroundResource(R.color.basic_color_night);toolbar_title.setTextColor(getResources().getColor(R.color.white));toolbar_lift_back.setImageResource(R.mipmap.item_back_w);rl_w_05.setBackgroundResource(R.color.night_bg);break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        if (getIntent() == null) {
            finish();
        }
        // Missing extras yield a null id and title, so the bar shows no text and null is passed as
        // the id to the request.
        try {
            id = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
        }catch (Exception e){
            Log.i("error" ,e.getMessage());
        }
        toolbar_title.setText(title);
        // Posted rather than called directly, so the request starts 20 ms after initData returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                asynHttpUtil.setIoAuthCallBack(PeixunListActivity.this);
                asynHttpUtil.get_PeixunMsgNext(PeixunListActivity.this,id);
            }
        }, 20);
        swiperefresh_peixun_next.setColorSchemeResources(R.color.basic_color);
        swiperefresh_peixun_next.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                asynHttpUtil.setIoAuthCallBack(PeixunListActivity.this);
                asynHttpUtil.get_PeixunMsgNext(PeixunListActivity.this,id);
                // Stops the spinner after 4 s even with no response; a successful response stops
                // it at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_peixun_next.setRefreshing(false);
                    }
                }, 4000);
            }
        });
    }

    /**
     * Left empty; all loading happens in initData.
     */
    @Override
    protected void fistData() {

    }

    @Override
    public void getIOAuthCallBack(final JSONObject jsonObject, String tag) throws JSONException {
        // Only the list tag and the "istest_online" tag are handled; a response with any other tag
        // does nothing.
        if (tag.equals("getpeixunnext")) {
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    // Clearing first keeps a refresh from stacking rows under the old ones; a 10
                    // dp Space is then added as the top gap.
                    ll_peixun_next.removeAllViews();
                    swiperefresh_peixun_next.setRefreshing(false);
                    Space space = new Space(this);
                    space.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , DimenUtils.dip2px(this ,10)));
                    ll_peixun_next.addView(space);
                    JSONArray array = jsonObject.optJSONArray("datas");
                    // An empty array leaves only the spacer on screen.
                    if(array.length() == 0){
                        return;
                    }
                    for (int i=0 ;i<array.length() ;i++){
                        final JSONObject item = array.optJSONObject(i);
                        View view = LayoutInflater.from(this).inflate(R.layout.listitem_peixun_next ,null);
                        RelativeLayout rl = (RelativeLayout)view.findViewById(R.id.rl_w_26);
                        TextView nav_order = (TextView)view.findViewById(R.id.tv_08);
                        final TextView tv_title = (TextView)view.findViewById(R.id.tv_peixun_next);
                        // Each row repeats the skin choice: skins "0" and "1" look the same, and
                        // "2" uses the night background and gray text.
                        switch (SharepreUtil.getStringValue(this ,"skin","0")){
                            case "0":rl.setBackgroundResource(R.color.white);tv_title.setTextColor(getResources().getColor(R.color.textBlack));tv_title.setBackgroundResource(R.drawable.bg_btn_white3);break;
                            case "1":rl.setBackgroundResource(R.color.white);tv_title.setTextColor(getResources().getColor(R.color.textBlack));tv_title.setBackgroundResource(R.drawable.bg_btn_white3);break;
                            case "2":rl.setBackgroundResource(R.color.basic_color_night);tv_title.setTextColor(getResources().getColor(R.color.Gray));tv_title.setBackgroundResource(R.drawable.bg_btn_night3);break;
                        }
                        // An "article" value of "1" makes a lesson row. Its number is the entry's
                        // index plus one, counting exam rows too, so a lesson at index 2 reads
                        // "第3课：" even when an exam sits at index 1.
                        if(item.optString("article").equals("1")){
                            tv_title.setText("第" + (i + 1) + "课：" +item.optString("title")  );
                            tv_title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        NewsInfoActivity.start(PeixunListActivity.this, item.optString("id"));
                                    }catch (Exception e){
                                        Log.i("error" ,e.getMessage());
                                    }
                                }
                            });
                        }else {
                            // Every other entry is an exam row, and its id is also kept in the
                            // row's tag under peixun_list_testitem.
                            nav_order.setVisibility(View.VISIBLE);
                            tv_title.setText("考试：" +item.optString("title")   );
                            tv_title.setTag(R.id.peixun_list_testitem , item.optString("id"));
                            tv_title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    asynHttpUtil.setIoAuthCallBack(PeixunListActivity.this);
                                    asynHttpUtil.isShiTi_online(PeixunListActivity.this ,item.optString("id"));
                                    // Read back from the tag, so it equals the item's id; it is
                                    // kept in test_id for the "istest_online" response.
                                    String id = (String)view.getTag(R.id.peixun_list_testitem);
                                    test_id = id;
                                }
                            });
                        }
                        ll_peixun_next.addView(view);
                    }
                } else {
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
        // Checked separately from the first branch, since each response carries a single tag.
        if(tag.equals("istest_online")) {
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    JSONObject object = jsonObject.optJSONObject("datas");
                    // A missing "datas" object is treated as an empty order_id.
                    String order_id = object == null ? "" : object.optString("order_id");
                    // An empty or "0" order_id opens Test_ShitiActivity with style "4" for
                    // test_id; any other value, such as "57", opens JiexiTestActivity with the
                    // whole datas object as a JSON string.
                    if (order_id.equals("") || order_id.equals("0") || order_id == null) {
                        try {
                            startActivity(new Intent(this, Test_ShitiActivity.class)
                                    .putExtra("style", "4")
                                    .putExtra("id", test_id));
                        }catch (Exception e){
                            Log.i("error" ,e.getMessage());
                        }
                    } else {
                        try {
                            startActivity(new Intent(this, JiexiTestActivity.class)
                                    .putExtra("datas" ,object.toString()));
                        }catch (Exception e){
                            Log.i("error" ,e.getMessage());
                        }
                    }
                } else {
                    // A status other than "1" shows the server's msg, and non-200 codes show the
                    // generic failure text.
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }
}
