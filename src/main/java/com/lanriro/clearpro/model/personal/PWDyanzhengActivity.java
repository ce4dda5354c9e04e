/*
 * Asks the user to re-enter their password and, once the server accepts it, moves on to
 * MiBaoActivity. widgetClick trims the input, rejects an empty entry with a toast and otherwise
 * sends it through asynHttpUtil. The reply comes back to getIOAuthCallBack, which either opens
 * MiBaoActivity with from set to "1" and closes this screen, or shows a message.
 */
package com.lanriro.clearpro.model.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PWDyanzhengActivity extends BaseActivity implements IOAuthCallBack {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.rl_w_56)
    RelativeLayout rl_w_56;
    @Bind(R.id.edt_pwd)
    EditText edt_pwd;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pwdyanzheng;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    @OnClick({R.id.toolbar_lift_back, R.id.btn_confirm})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_confirm:
                // The input is trimmed first, so a password of only spaces counts as empty and
                // sends nothing.
                String pwd = edt_pwd.getText().toString().trim();
                if (pwd.equals("")) {
                    showToast("请补全信息");
                    return;
                }
                // The callback is registered before each request so the reply reaches this
                // activity. No failure handler is set on this screen.
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.yanzhengPWD(this, pwd);
                break;
        }
    }

    @Override
    protected void initData() {
        // These are the same three skins MsgActivity uses; any other stored value keeps the layout
        // defaults.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_56.setBackgroundResource(R.color.BackColor);
                btn_confirm.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_56.setBackgroundResource(R.color.BackColor);
                btn_confirm.setBackgroundResource(R.drawable.bg_btn_base);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_56.setBackgroundResource(R.color.night_bg);
                btn_confirm.setBackgroundResource(R.drawable.bg_btn_base);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("验证密码");
    }

    @Override
    protected void fistData() {

    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String requestTag) throws JSONException {
        // Only the "yangzheng" tag is handled. Code 200 with status 1 starts MiBaoActivity and
        // then finishes this screen, so pressing back does not return to the password prompt. Any
        // other status shows the server's msg, and any other code shows a generic fault text.
        if (requestTag.equals("yangzheng")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    startActivity(new Intent(this, MiBaoActivity.class).putExtra("from","1"));
                    finish();
                }else{
                    showToast(json.optString("msg"));
                }
            }else{
                showToast(getString(R.string.fault));
            }
        }
    }
}
