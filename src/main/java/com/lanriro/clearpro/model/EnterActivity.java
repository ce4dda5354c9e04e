/*
 * Splash screen that asks for privacy consent once and then sends the startup requests through
 * AsynHttpUtil. Each tagged reply reaches getIOAuthCallBack, which caches its data in SharepreUtil
 * and sets a flag. After 2 seconds a timer sets isoutTime, and navigation happens once the timeout
 * and all four flags are true. A 3-second timer navigates whatever has arrived. toNextPage picks
 * the next screen from the stored token and problem values, and isRelease stops timers that run
 * after destroy.
 */
package com.lanriro.clearpro.model;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.android.pushservice.PushManager;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseApplication;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.dialog.AlertPrivacyAgreementDialog;
import com.lanriro.clearpro.dialog.OnAlertDlgListener;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.personal.LoginappActivity;
import com.lanriro.clearpro.model.personal.MiBaoActivity;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 **/

public class EnterActivity extends AppCompatActivity implements IOAuthCallBack{
    /**
     * Minimum splash time in milliseconds, after which only the reply flags hold navigation back.
     */
    private static final int STARTIME = 2000;
    /**
     * Hard limit in milliseconds at which the last timer navigates regardless of replies.
     */
    private static final int STARTIME_NOWIFI = 3000;
    /**
     * Each flag is set by its tagged reply, and navigation needs all four plus isoutTime.
     */
    private boolean canfinish_tuijian=false;
    private boolean canfinish_allmsg=true;
    private boolean canfinish_tinglian=false;
    private boolean canfinish_peixun=false;
    /**
     * Becomes true when the 2-second timer runs, which lets a later reply trigger navigation
     * itself.
     */
    private boolean isoutTime=false;
    /** The Asyn Utils */
    protected AsynHttpUtil asynHttpUtil;
    /**
     * Set in onDestroy so that timers already posted do nothing when they run.
     */
    private boolean isRelease;


    @Bind(R.id.img_enter)
    ImageView img_enter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_enter);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        SharepreUtil.putBooleanValue(this,"time_app",true);
        img_enter.setImageResource(R.mipmap.item_login_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Once consent has been confirmed, later launches skip the dialog and go straight to the
        // network work.
        if (SharepreUtil.getBooleanValue(EnterActivity.this,"PRIVACY_LAUNCH", false)) {
          initNetData();
            return;
        }
        new AlertPrivacyAgreementDialog.Builder()
                .setCancelable(false)
                .setCancelTouchOutside(false)
                .setContentGravity(Gravity.LEFT)
                .setListener(new OnAlertDlgListener() {

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        SharepreUtil.putBooleanValue(getApplicationContext(), "PRIVACY_LAUNCH", true);
                        initNetData();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        finish();
                        // Declining leaves PRIVACY_LAUNCH unset, so the dialog appears again on
                        // the next launch.
                        PushManager.setAuthorizedState(false);
                    }
                }).show(getSupportFragmentManager());
    }

    protected BaseApplication getBaseApplication() {
        return (BaseApplication) this.getApplication();
    }

    private void initNetData() {
        asynHttpUtil = AsynHttpUtil.getInstance();
        getBaseApplication().init();
        // The activity is registered as the reply callback before the first request is sent, and
        // the application init runs before that.
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.get_Msgofshouye(EnterActivity.this);

        // The other requests are posted a few milliseconds apart on this thread's looper, after
        // the home-message request.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                asynHttpUtil.getDevice_id(EnterActivity.this);
                asynHttpUtil.checkToken(EnterActivity.this);
            } }, 4);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                asynHttpUtil.get_TinglianMsg(EnterActivity.this,"1");

            } }, 20);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                asynHttpUtil.get_PeixunMsg(EnterActivity.this,"1");

            } }, 30);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (isRelease) {
                    return;
                }
                // Example: replies arrive at 500, 800 and 2500 ms. At 2000 ms peixun is still
                // missing, so nothing happens here, and the getpeixun reply at 2500 ms navigates
                // instead.
                isoutTime=true;
                if (canfinish_tuijian&&canfinish_allmsg&&canfinish_tinglian&&canfinish_peixun){
                    toNextPage();
                    // finish follows at once, so the user cannot go back to the splash from the
                    // next screen.
                    finish();
                }

            } }, STARTIME);
        // 3秒后强制跳转到下一页
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (isRelease) {
                    return;
                }
                // This is the fallback for a reply that failed or never came; if navigation
                // already ran, isFinishing makes toNextPage return.
                toNextPage();
                finish();

            } }, STARTIME_NOWIFI);
    }

    /**
     * Dispatches on the tag. A data reply navigates only if isoutTime and the other flags are
     * already true, so whichever comes last, the timer or the last reply, does the navigating.
     */
    @Override
    public void getIOAuthCallBack(JSONObject data, String tag) throws JSONException {
        if (tag.equals("shouyemsg")){
           // The whole home-message reply is cached as text, with no code check.
           SharepreUtil.putStringValue(this, "shou_tuijian", data.toString());
            canfinish_tuijian=true;
            if (isoutTime&&canfinish_allmsg&&canfinish_tinglian&&canfinish_peixun){
                toNextPage();
                finish();
            }

        }
        if (tag.equals("gettinglian")){
            // The flag is set even when the reply fails, but only code "200" with status "1"
            // caches datas and can navigate. In any other case the 3-second timer has to take
            // over.
            canfinish_tinglian=true;
            if (data.optString("code").equals("200")){
                if (data.optString("status").equals("1")) {
                    SharepreUtil.putStringValue(this,"tinglian", data.optJSONArray("datas").toString());
                    if (isoutTime&&canfinish_tuijian&&canfinish_allmsg&&canfinish_peixun){
                        toNextPage();
                        finish();
                    }
                }
            }else {
                showToast(getString(R.string.fault));
            }

        }
        if (tag.equals("getpeixun")){
            canfinish_peixun=true;
            if (data.optString("code").equals("200")){
                if (data.optString("status").equals("1")) {
                    SharepreUtil.putStringValue(this,"peixun", data.optJSONArray("datas").toString());

                    if (isoutTime&&canfinish_tuijian&&canfinish_allmsg&&canfinish_tinglian){
                        toNextPage();
                        finish();
                    }
                }
            }else {
                showToast(getString(R.string.fault));
            }

        }
        if (tag.equals("checkToken")){
            if (data.optString("code").equals("200")){
                // A rejected token is blanked, which sends toNextPage to login if this reply lands
                // before navigation.
                if (!data.optString("status").equals("1")) {
                    SharepreUtil.putStringValue(this, "token","");
                }
            }
        }
    }

    /**
     * An empty token opens LoginappActivity with style "0". Otherwise a problem value of "0" opens
     * MainActivity, and any other value, including a missing one, opens MiBaoActivity with from
     * "0".
     */
    private void toNextPage() {
       // Once the splash has routed or closed, a later timer or reply opens nothing more.
       if (isRelease || isFinishing()) {
           return;
       }
       if (SharepreUtil.getStringValue(EnterActivity.this,"token","").equals("")){
           startActivity(new Intent(this, LoginappActivity.class).putExtra("style","0"));
       }else {
           if (SharepreUtil.getStringValue(EnterActivity.this,"problem","").equals("0")){
               startActivity(new Intent(this, MainActivity.class));
           }else {
               startActivity(new Intent(this, MiBaoActivity.class).putExtra("from","0"));
           }

       }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super so that timers still queued see it and return.
        isRelease = true;
        super.onDestroy();
    }
    protected void showToast(String message) {
        // Null or empty messages are dropped without showing a toast.
        if (message == null || GlobalUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.showCenter(this, message);
    }
}
