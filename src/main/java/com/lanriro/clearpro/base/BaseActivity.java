package com.lanriro.clearpro.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.FlippingLoadDialog;

/**
 * Base of the app's screens. onCreate runs fistData (window setup), sets the layout from
 * getContentViewLayoutID, binds the @Bind views, sets asynHttpUtil and then runs initData.
 * Every screen is tracked by AppManager while it exists, and the time it is in the foreground
 * is added to the app's running time.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Shared HTTP helper, set before initData runs.
     */
    protected AsynHttpUtil asynHttpUtil;
    /**
     * Set to false by the screens that must not be left by a swipe (main, login, forced password
     * or question change). The app has no swipe-back, so nothing reads it.
     */
    protected boolean enableSliding = true;
    /**
     * Loading dialog of showLoading; null while none is shown.
     */
    private FlippingLoadDialog loadingDialog;
    /**
     * When the screen last came to the foreground (elapsed realtime, ms).
     */
    private long resumedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Runs before the layout is set, so it may only touch the window and fields.
        fistData();
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        asynHttpUtil = AsynHttpUtil.getInstance();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        countRunningTime();
    }

    /**
     * Adds the time since onResume to app_running_time (seconds, sent by the personal tab to
     * /heartbeat/settime). Once a successful user refresh has marked the reported time with
     * is_clear_time, the count starts again from 0.
     */
    private void countRunningTime() {
        long seconds = 0;
        if (SharepreUtil.getBooleanValue(this, "is_clear_time", false)) {
            SharepreUtil.putBooleanValue(this, "is_clear_time", false);
        } else {
            String counted = SharepreUtil.getStringValue(this, "app_running_time", "");
            seconds = GlobalUtils.isEmpty(counted) ? 0 : Long.parseLong(counted);
        }
        seconds += (SystemClock.elapsedRealtime() - resumedAt + 500) / 1000;
        SharepreUtil.putStringValue(this, "app_running_time", String.valueOf(seconds));
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Layout resource of the screen.
     */
    protected abstract int getContentViewLayoutID();

    /**
     * View that a loading state would cover; showLoading uses a dialog instead, so screens
     * return null.
     */
    protected abstract View getLoadingTargetView();

    /**
     * Screen set-up after the views are bound.
     */
    protected abstract void initData();

    /**
     * Window and field set-up before the layout is set.
     */
    protected abstract void fistData();

    /**
     * Target of the @OnClick bindings.
     */
    public abstract void widgetClick(View v);

    /**
     * Null or empty text shows no toast.
     */
    protected void showToast(String msg) {
        if (msg == null || GlobalUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showCenter(this, msg);
    }

    /**
     * Shows the loading dialog; a second call while it is shown does nothing.
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new FlippingLoadDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog; does nothing when none is shown.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
