/*
 * Takes a test id from the launching intent, asks the server through the shared asynHttpUtil
 * whether that test is online, and opens one of two test screens depending on the reply. The
 * request is posted 20 ms after initData, with this activity set as its callback receiver. A
 * second timer finishes the activity after 5 s whether or not a reply has come.
 */
package com.lanriro.clearpro.model.push;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Push2TestActivity extends BaseActivity implements IOAuthCallBack {

    private String jump_id;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_push2test;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {

        if (getIntent() == null) {
            finish();
        }

        jump_id = getIntent().getStringExtra("jump_id");

        // A missing or empty extra becomes "", so the request below is always sent with a non-null
        // id.
        if (jump_id == null || jump_id.equals("")) {
            jump_id = "";
        }


        /**
         * 查询试题是否在线
         */
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // The receiver is set just before the request so that the "istest_online" reply
                // can reach getIOAuthCallBack below.
                asynHttpUtil.setIoAuthCallBack(Push2TestActivity.this);
                asynHttpUtil.isShiTi_online(Push2TestActivity.this, jump_id);
            }
        }, 20L);


        /**
         * 超时关闭页面
         */
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // If no reply has moved the user on within 5 s, the screen closes without opening
                // anything.
                finish();//结束退出程序

            }
        }, 5000L);

    }



    @Override
    protected void fistData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String apiPath) throws JSONException {

        // Replies for any other api path are ignored here.
        if (apiPath.equals("istest_online")){

            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    JSONObject datas = jsonObject.optJSONObject("datas");

                    String order_id = datas == null ? "" : datas.optString("order_id");
                    // order_id is "" when datas is absent. An order_id of "" or "0" opens
                    // Test_ShitiActivity with style "4" and the pushed id. Any other value, for
                    // example "57", opens JiexiTestActivity and passes the whole datas object as a
                    // string.
                    if (order_id.equals("") || order_id == null || order_id.equals("0")){
                        startActivity(new Intent(Push2TestActivity.this, Test_ShitiActivity.class)
                                .putExtra("style", "4")
                                .putExtra("id", jump_id)
                        );
                        finish();
                    }else {
                        //已经详情,直接解析
                        startActivity(new Intent(Push2TestActivity.this, JiexiTestActivity.class)
                                .putExtra("datas", datas.toString())
                        );
                        finish();
                    }

                }else{
                    // For a status other than "1", the server message is shown and the screen
                    // stays until the 5 s timer closes it.
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }



        }

    }
}
