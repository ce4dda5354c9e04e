/*
 * Shows a paper of questions one per page. Depending on the "style" extra, it runs the paper as a
 * timed or self-timed test or replays it as an answer review. initData picks the request by style
 * and applies the skin; the reply comes back through getIOAuthCallBack, which builds one
 * ShitiNewFragment per question into fragmentList and hands the list to the pager. Two Handler
 * loops keep time: a countdown for styles 1 and 4 when the paper sets a limit, and a count-up for
 * style 0. Both are stopped by paulTime and restarted by starTime and starTime_self around pauses,
 * the pause dialog and the answer card. The answer card (TestCardActivity) returns a page to jump
 * to or a submit signal, and submitTest posts the stored answers when the countdown ends.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.ViewpagerFragmentAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.NoScrollViewPager;
import com.lanriro.clearpro.widgets.TestPaulDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:答案解析和试题统一使用此界面
 * style  0 自检自测   1 知识库列表试题    2 解析正确错误  3 解析错误
 * 4 新试题列表
 */
public class Test_ShitiActivity extends BaseActivity implements IOAuthCallBack,ShitiNewFragment.ShiTiListener {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_lift_set)
    TextView toolbar_lift_set;

    @Bind(R.id.ll_test)
    LinearLayout ll_test;
    @Bind(R.id.rl_test_ka)
    RelativeLayout rl_test_ka;
    @Bind(R.id.img_test_ka)
    ImageView img_test_ka;
    @Bind(R.id.tv_test_ka)
    TextView tv_test_ka;

    @Bind(R.id.rl_test_paul)
    RelativeLayout rl_test_paul;
    @Bind(R.id.img_test_paul)
    ImageView img_test_paul;
    @Bind(R.id.tv_test_paul)
    TextView tv_test_paul;

    @Bind(R.id.rl_w_52)
    RelativeLayout rl_w_52;
    @Bind(R.id.nsvp_shiti)
    NoScrollViewPager nsvp_shiti;

    /**
     * Mode taken from the "style" extra in initData. Style 4 behaves like 1, except that it
     * requests a paper by the "id" extra.
     */
    private String style = "";
    /**
     * True only after a style 1 or 4 paper arrives with a "time" that is neither empty nor "0".
     * While it is false, starTime and paulTime leave the countdown alone.
     */
    private boolean has_time=false;
    /**
     * recLen is the seconds left on the countdown and time_all its starting value, so time_all -
     * recLen is the time used. time_self counts seconds up for style 0, and time_paul and
     * time_paul_self hold the values saved when the timers were last stopped.
     */
    private int  recLen,time_all,time_self=0,time_paul_self=0,time_paul;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set to the full length of the returned list, even in style 3 where fewer pages are built, so
     * the answer card is sized to the whole paper.
     */
    private int num_shiti;//试题个数
    private ViewpagerFragmentAdapter viewpagerFragmentAdapter;
    /**
     * id is the paper id from the reply; it is sent back on submit and to the answer card as
     * "tp_id".
     */
    private String id,order_id,datas="";
    /**
     * In the review styles, decides whether every question becomes a page (style 2) or only the
     * wrongly answered ones (style 3).
     */
    private boolean isJiexiAll=true;

    /**
     * Each timer posts to its own handler, so stopping one with removeCallbacks leaves the other's
     * pending tick in place.
     */
    private Handler timerHandler = new Handler();
    private Handler selfTimerHandler = new Handler();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_shiti;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        style = getIntent().getStringExtra("style");
        // Each case registers this activity for the reply and then fires one request. Styles 2 and
        // 3 also hide rl_test_paul, since neither runs a clock that could be paused, and they read
        // "order_id" for the finished paper.
        switch (style) {
            case "0":
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getShiTi_self(this);
                break;
            case "1":
                toolbar_lift_set.setVisibility(View.VISIBLE);
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getShiTi(this,"");
                break;
            case "4":
                toolbar_lift_set.setVisibility(View.VISIBLE);
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getShiTi(this,getIntent().getStringExtra("id"));
                break;
            case "2":
                isJiexiAll=true;
                rl_test_paul.setVisibility(View.GONE);
                order_id = getIntent().getStringExtra("order_id");
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getShiTi_jiexi(this, order_id);
                break;
            case "3":
                isJiexiAll=false;
                rl_test_paul.setVisibility(View.GONE);
                order_id = getIntent().getStringExtra("order_id");
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getShiTi_jiexi(this, order_id);
                break;
        }

        // The skin preference defaults to "0" and only swaps toolbar, icon and text resources. A
        // value other than 0, 1 or 2 keeps the layout's own look.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                img_test_ka.setImageResource(R.mipmap.test_ka_zgf);
                tv_test_ka.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                img_test_paul.setImageResource(R.mipmap.test_paul_zgf);
                tv_test_paul.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                rl_w_52.setBackgroundResource(R.color.BackColor);
                toolbar_lift_set.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                img_test_ka.setImageResource(R.mipmap.test_ka);
                tv_test_ka.setTextColor(getResources().getColor(R.color.white));
                img_test_paul.setImageResource(R.mipmap.test_paul);
                tv_test_paul.setTextColor(getResources().getColor(R.color.white));
                rl_w_52.setBackgroundResource(R.color.BackColor);
                toolbar_lift_set.setTextColor(getResources().getColor(R.color.basic_color));
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                img_test_ka.setImageResource(R.mipmap.test_ka);
                tv_test_ka.setTextColor(getResources().getColor(R.color.white));
                img_test_paul.setImageResource(R.mipmap.test_paul);
                tv_test_paul.setTextColor(getResources().getColor(R.color.white));
                rl_w_52.setBackgroundResource(R.color.night_bg);
                toolbar_lift_set.setTextColor(getResources().getColor(R.color.Gray));
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        ll_test.setVisibility(View.VISIBLE);
        // Swiping is off here, so pages change only through the answer card or chooseDaAn; the
        // review reply turns it back on.
        nsvp_shiti.setNoScroll(true);
        // The adapter is created now but is attached to the pager only once a reply has filled
        // fragmentList.
        viewpagerFragmentAdapter = new ViewpagerFragmentAdapter(getSupportFragmentManager());
    }

    /**
     * Handles the three views wired in the binder: back closes the screen, rl_test_ka opens the
     * answer card and rl_test_paul pauses.
     */
    @Override
    @OnClick({R.id.toolbar_lift_back, R.id.rl_test_ka, R.id.rl_test_paul})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                this.finish();
                break;
            // In the test styles the timers are stopped with paulTime before the card opens, and
            // the card is sent the elapsed seconds: time_paul_self for style 0, or time_all -
            // recLen for styles 1 and 4. Styles 2 and 3 open the card without a time. Request code
            // 5 is used throughout, but onActivityResult checks only the result code.
            case R.id.rl_test_ka:
                if (style.equals("0")){
                    paulTime();
                    startActivityForResult(new Intent(this, TestCardActivity.class).putExtra("type", "0").putExtra("num", num_shiti).putExtra("time_self", "" + time_paul_self), 5);
                }
                if (style.equals("1")||style.equals("4")){
                    paulTime();
                    // Example: a 30 minute paper gives time_all 1800; with recLen at 1500, the
                    // card gets "300" seconds used.
                    startActivityForResult(new Intent(this, TestCardActivity.class).putExtra("type", "1").putExtra("num", num_shiti).putExtra("time", "" + (time_all - recLen)).putExtra("tp_id",id), 5);
                }
                if (style.equals("2")){
                    startActivityForResult(new Intent(this, TestCardActivity.class).putExtra("type", "2").putExtra("num", num_shiti), 5);
                }
                if (style.equals("3")){
                    startActivityForResult(new Intent(this, TestCardActivity.class).putExtra("type", "3").putExtra("num", num_shiti), 5);
                }
                break;
            // Both clocks stop before the dialog shows. Only item 0 restarts them, starTime from
            // time_paul and starTime_self from time_paul_self; any other item leaves them stopped
            // until onResume.
            case R.id.rl_test_paul:
                this.paulTime();
                TestPaulDialog testPaulDialog = new TestPaulDialog(this);
                testPaulDialog.setOnItemClickListener(new TestPaulDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int p) {
                        if (p == 0) {
                            starTime(time_paul);
                            starTime_self();//开始自检计时
                        }
                    }
                });
                testPaulDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The card reports through resultCode 5 and the "position" extra. A value of -1 means no
        // jump, a question index means jump to that page, and -2 means submit with the card's
        // "datas".
        if (resultCode == 5) {
            int p = data.getIntExtra("position", -1);
            if (style.equals("3") && p >= 0) {
                // The pages hold only the wrong answers, so the card's index in the whole paper
                // becomes the number of wrong answers before it.
                int page = 0;
                // Example: is_right0 to is_right4 are stored as true, false, true, false, false,
                // and the card picks index 3. Only index 1 before it is wrong, so page becomes 1,
                // the second wrong-answer page.
                for (int i = 0; i < p; i++) {
                    page += SharepreUtil.getBooleanValue(this, "is_right" + i, true) ? 0 : 1;
                }
                p = page;
            }
            if (p != -1) {
                nsvp_shiti.setCurrentItem(p);
            }
            // The submit path forwards the card's "datas" straight to JiexiTestActivity and closes
            // this screen; paulTime afterwards stops any clock still posted.
            if (p == -2) {//提交
                datas = data.getStringExtra("datas");
                startActivity(new Intent(Test_ShitiActivity.this, JiexiTestActivity.class).putExtra("datas", datas));
                Test_ShitiActivity.this.finish();
                paulTime();
            }
        }
    }

    /**
     * Replies arrive here tagged by request: "getshiti_self" (style 0), "getshiti" (styles 1 and
     * 4), "getshiti_jiexi" (styles 2 and 3) and "submitshiti_online". Each branch accepts only
     * code "200" with status "1". Any other code shows the generic fault text.
     */
    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String s) throws JSONException {
        //获取试题
        if (s.equals("getshiti_self")){
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    JSONObject jsonObject_data = jsonObject.optJSONObject("datas");
                    id=jsonObject_data.optString("id");
                    JSONArray jsonArray = jsonObject_data.optJSONArray("list");
                    // An empty or missing list closes the screen, because there would be no page
                    // to show.
                    if (jsonArray==null||jsonArray.length()==0){
                        finish();
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject zhishiDate = jsonArray.optJSONObject(i);
                        ShitiNewFragment zhishiShitiFragment = new ShitiNewFragment();
                        zhishiShitiFragment.setShitiListener(this);
                        Bundle bundle = new Bundle();
                        // Both test branches pass type_all "0" and the review branch passes "1".
                        // tibiao is the question's 1-based position and all_num the length of the
                        // paper.
                        bundle.putString("type_all", "0");
                        bundle.putInt("all_num", jsonArray.length());
                        bundle.putInt("tibiao", i + 1);
                        bundle.putString("id", zhishiDate.optString("id"));
                        bundle.putString("type", zhishiDate.optString("type"));
                        bundle.putString("timu", zhishiDate.optString("abstract"));
                        bundle.putString("jiexi", zhishiDate.optString("analysis"));
                        bundle.putString("daan", zhishiDate.optJSONArray("list").toString());
                        zhishiShitiFragment.setArguments(bundle);
                        fragmentList.add(zhishiShitiFragment);
                        // Each question's id is also saved under "id_test" plus its index.
                        // submitTest reads these keys back to build the answer map.
                        SharepreUtil.putStringValue(this,"id_test"+i,zhishiDate.optString("id"));
                    }
                    num_shiti=jsonArray.length();
                    // The offscreen limit equals the page count, so the pager keeps every fragment
                    // alive. submitTest calls saveDaan on all of them, not just on pages near the
                    // current one.
                    nsvp_shiti.setOffscreenPageLimit(fragmentList.size());
                    viewpagerFragmentAdapter.setList(fragmentList);
                    nsvp_shiti.setAdapter(viewpagerFragmentAdapter);
                    nsvp_shiti.setCurrentItem(0);
                    // Only style 0 starts a clock on load, and it counts up with no limit.
                    starTime_self();//开始自检计时
                } else {
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
        if (s.equals("getshiti")){
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    JSONObject jsonObject_data = jsonObject.optJSONObject("datas");

                    id=jsonObject_data.optString("id");
                    JSONArray jsonArray = jsonObject_data.optJSONArray("list");
                    if (jsonArray==null||jsonArray.length()==0){
                        finish();
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject zhishiDate = jsonArray.optJSONObject(i);
                        ShitiNewFragment zhishiShitiFragment = new ShitiNewFragment();
                        zhishiShitiFragment.setShitiListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("type_all", "0");
                        bundle.putInt("all_num", jsonArray.length());
                        bundle.putInt("tibiao", i + 1);
                        bundle.putString("id", zhishiDate.optString("id"));
                        bundle.putString("type", zhishiDate.optString("type"));
                        bundle.putString("timu", zhishiDate.optString("abstract"));
                        bundle.putString("jiexi", zhishiDate.optString("analysis"));
                        bundle.putString("daan", zhishiDate.optJSONArray("list").toString());
                        zhishiShitiFragment.setArguments(bundle);
                        fragmentList.add(zhishiShitiFragment);
                        SharepreUtil.putStringValue(this,"id_test"+i,zhishiDate.optString("id"));
                    }
                    num_shiti=jsonArray.length();

                    nsvp_shiti.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                        }
                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                    nsvp_shiti.setOffscreenPageLimit(fragmentList.size());
                    viewpagerFragmentAdapter.setList(fragmentList);
                    nsvp_shiti.setAdapter(viewpagerFragmentAdapter);
                    nsvp_shiti.setCurrentItem(0);
                    // "time" is in minutes: "30" becomes time_all 1800, and the countdown starts
                    // from there. An empty value or "0" leaves the paper untimed with has_time
                    // false, and a non-numeric value makes parseInt throw NumberFormatException.
                    String time=jsonObject_data.optString("time");
                    if (time.equals("")||time.equals("0")){
                        has_time=false;
                    }else {
                        has_time=true;
                        time_all=Integer.parseInt(jsonObject_data.optString("time"))*60;
                        recLen=time_all;
                        starTime(recLen);
                    }

                } else {
                    showToast(jsonObject.optString("msg"));
                    // On a non-success status the message is shown, and the screen closes 200 ms
                    // later through a new Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Test_ShitiActivity.this.finish();
                        }
                    }, 200);
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
        if (s.equals("getshiti_jiexi")){
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    JSONObject jsonObject_data = jsonObject.optJSONObject("datas");
                    if (jsonObject_data != null && jsonObject_data.optJSONArray("list") != null) {
                        JSONArray jsonArray = jsonObject_data.optJSONArray("list");
                        if (jsonArray==null||jsonArray.length()==0){
                            finish();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject zhishiDate = jsonArray.optJSONObject(i);
                            ShitiNewFragment zhishiShitiFragment = new ShitiNewFragment();
                            zhishiShitiFragment.setShitiListener(this);
                            Bundle bundle = new Bundle();
                            bundle.putString("type_all", "1");
                            bundle.putInt("all_num", jsonArray.length());
                            bundle.putInt("tibiao", i + 1);
                            bundle.putString("type", zhishiDate.optString("type"));
                            bundle.putString("timu", zhishiDate.optString("abstract"));
                            bundle.putString("jiexi", zhishiDate.optString("analysis"));
                            bundle.putString("daan", zhishiDate.optJSONArray("list").toString());
                            zhishiShitiFragment.setArguments(bundle);
                            // is_right is stored for every question in both review styles, because
                            // onActivityResult needs the full list in style 3. An "is_answer" of
                            // "0" counts as wrong; any other value counts as right.
                            boolean is_right=true;
                            if (zhishiDate.optString("is_answer").equals("0")){
                                is_right=false;
                            }
                            // Stored by position in the full list. In style 3 only wrong answers
                            // become pages; onActivityResult maps this index to its page.
                            SharepreUtil.putBooleanValue(this,"is_right"+i,is_right);
                            if (isJiexiAll){
                                fragmentList.add(zhishiShitiFragment);
                            }else {
                                if (!is_right){
                                    fragmentList.add(zhishiShitiFragment);
                                }
                            }
                        }
                        // num_shiti is the full list length even when style 3 builds fewer pages,
                        // matching the card indices that onActivityResult maps back to pages.
                        num_shiti=jsonArray.length();

                        // Review pages can be swiped, unlike the test modes.
                        nsvp_shiti.setNoScroll(false);
                        nsvp_shiti.setOffscreenPageLimit(fragmentList.size());
                        viewpagerFragmentAdapter.setList(fragmentList);
                        nsvp_shiti.setAdapter(viewpagerFragmentAdapter);
                        nsvp_shiti.setCurrentItem(0);

                    }
                } else {
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }

        // The submit reply always shows its message. On status "1", the returned "datas" goes to
        // JiexiTestActivity and this screen closes.
        if (s.equals("submitshiti_online")){
            if (jsonObject.optString("code").equals("200")) {
                String status = jsonObject.optString("status");
                showToast(jsonObject.optString("msg"));
                if (status.equals("1")) {
                    JSONObject data=jsonObject.optJSONObject("datas");
                    startActivity(new Intent(Test_ShitiActivity.this, JiexiTestActivity.class).putExtra("datas", data.toString()));
                    Test_ShitiActivity.this.finish();
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }

    @Override
    protected void fistData() {

    }
    /**
     * Ticks once a second while recLen is above zero and shows minutes and seconds without
     * padding, so recLen 125 shows "2:5". At zero it stops re-posting and calls submitTest, so
     * submitTest runs once each time the countdown reaches zero.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (recLen > 0) {
                recLen--;
                toolbar_lift_set.setText(recLen / 60 + ":" + recLen % 60);
                timerHandler.postDelayed(this, 1000);
            } else {
                showToast("考试时间到");
                submitTest();
            }
        }
    };
    /**
     * Count-up for style 0. It re-posts itself every second with no upper bound and shows nothing;
     * its value reaches only the answer card, through time_paul_self.
     */
    private Runnable selfTimerRunnable = new Runnable() {
        @Override
        public void run() {
            time_self++;
            selfTimerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Saves the current value before removing the pending tick, so starTime and starTime_self can
     * pick up where it stopped. Styles 2 and 3 and untimed papers are left alone.
     */
    private void paulTime() {
        if (style.equals("0")){
            time_paul_self=time_self;
            selfTimerHandler.removeCallbacks(selfTimerRunnable);
        }
        if ((style.equals("1")||style.equals("4"))&&has_time){
            time_paul=recLen;
            timerHandler.removeCallbacks(timerRunnable);
        }
    }
    /**
     * Removing any pending tick first keeps a second call from running two loops at double speed.
     * A saved time_paul_self of 0 is treated as nothing saved, which has the same effect as
     * resuming from 0.
     */
    private void starTime_self(){
        selfTimerHandler.removeCallbacks(selfTimerRunnable);
        if (style.equals("0")){//自检需要计时
            if (time_paul_self!=0){
                time_self=time_paul_self;
            }
            selfTimerHandler.post(selfTimerRunnable);
        }
    }
    /**
     * Assigns its argument to the field recLen, which it shadows, then removes any pending tick
     * before posting. Calling it twice therefore never runs two countdowns.
     */
    private void starTime(int recLen){
        if ((style.equals("1")||style.equals("4"))&&has_time){//有考试的模块需要考试计时
            this.recLen=recLen;
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler.post(timerRunnable);
        }
    }

    /**
     * Has each page store its chosen answer, then collects the stored answers and sends them with
     * the time used. The reply arrives under the tag "submitshiti_online".
     */
    private void submitTest(){
        // The countdown is stopped first, so no later tick can submit again while the request is
        // out.
        timerHandler.removeCallbacks(timerRunnable);
        // Every reply branch fills fragmentList only with ShitiNewFragment, which this cast relies
        // on.
        for (Fragment fragment : fragmentList) {
            ((ShitiNewFragment) fragment).saveDaan();
        }
        asynHttpUtil.setIoAuthCallBack(this);
        JSONObject data=new JSONObject();
        try {
            // Builds one entry per question: the key is the id saved as "id_test" plus the index,
            // and the value is the answer saved under "id_test_daan" plus that id, or empty if
            // there is none. Two questions with the same id would share one entry.
            for (int i=0;i<num_shiti;i++){
                data.put(SharepreUtil.getStringValue(this,"id_test"+i,""),SharepreUtil.getStringValue(this,"id_test_daan"+SharepreUtil.getStringValue(this,"id_test"+i,""),""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Time used is sent as time_all - recLen. When the countdown has reached zero, this is the
        // whole limit, e.g. "1800".
        asynHttpUtil.submittest_online(this,  SharepreUtil.getStringValue(this, "token", ""), (time_all-recLen) + "",id,data.toString());

    }

    /**
     * Called by the question pages: -1 asks for the answer card, and any other value is the page
     * to show. Style 0 pauses its clock first, as widgetClick does; in styles 1 and 4 the
     * countdown runs until onPause stops it when the card comes to the front.
     */
    @Override
    public void chooseDaAn(int p) {
        if (p==-1){
            if (style.equals("0")){
                paulTime();
                startActivityForResult(new Intent(this, TestCardActivity.class).putExtra("type", "0").putExtra("num", num_shiti).putExtra("time_self", "" + time_paul_self), 5);
            }
            if (style.equals("1")||style.equals("4")){
                startActivityForResult(new Intent(this, TestCardActivity.class).putExtra("type", "1").putExtra("num", num_shiti).putExtra("time", "" + (time_all - recLen)).putExtra("tp_id",id), 5);
            }
        }else {
            nsvp_shiti.setCurrentItem(p);
        }
    }
    /**
     * Stopping the clocks in onPause means they do not run while another screen, including the
     * answer card, is in front.
     */
    @Override
    protected void onPause() {
        this.paulTime();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // has_time is false until a timed paper arrives, so the first onResume does nothing here.
        // Every later pause has run paulTime, so time_paul holds the seconds left.
        starTime(time_paul);
        starTime_self();
        super.onResume();
    }
}
