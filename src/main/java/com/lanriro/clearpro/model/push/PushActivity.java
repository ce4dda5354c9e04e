/*
 * Shows the activity_push layout and closes itself 20 ms after initData runs, so the screen exists
 * only briefly and starts nothing else.
 */
package com.lanriro.clearpro.model.push;

import android.os.Handler;
import android.view.View;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;

public class PushActivity extends BaseActivity {
    private boolean isAppRunning;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_push;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {

            /**
             * 结束退出程序
             */
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    // The delay lets initData and the rest of start-up return before finish is
                    // called.
                    finish();

                }
            }, 20L);

    }


    @Override
    protected void fistData() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
