/*
 * Lets the user change their password by entering the current password and the new one twice. It
 * can be opened normally or in another mode chosen by the "from" extra, and it can use a token
 * passed in the intent instead of the stored one. widgetClick checks the inputs and then sends a
 * change-user request through asynHttpUtil, with this activity registered as the callback. On
 * success, getIOAuthCallBack clears stored preferences, closes every activity tracked by
 * AppManager and, after a short delay, starts the entry activity again.
 */
package com.lanriro.clearpro.model.personal;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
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
import com.lanriro.clearpro.base.AppManager;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名: ChangePwdActivity
 * @描述: 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_08)
    RelativeLayout rl_w_08;
    @Bind(R.id.edt_pwd_yuan)
    EditText edt_pwd_yuan;
    @Bind(R.id.edt_pwd_new)
    EditText edt_pwd_new;
    @Bind(R.id.edt_pwd_new_s)
    EditText edt_pwd_new_s;
    @Bind(R.id.btn_changepwd)
    Button btn_changepwd;
    /**
     * Entry mode from the "from" extra. "1" shows the back arrow. Any other value leaves the arrow
     * at its layout visibility and sets enableSliding to false.
     */
    private String from = "1";
    /**
     * Token from the intent. It stays null when none was passed, and then the submit falls back to
     * the token kept in preferences.
     */
    private String token;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initData() {
        // Picks one of three skins, defaulting to "0". An unknown stored value matches no case and
        // keeps the layout's own look.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_changepwd.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_08.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changepwd.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_08.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changepwd.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_08.setBackgroundResource(R.color.night_bg);
                break;
        }
        // keep the default "1" when no "from" extra was passed
        if (getIntent() != null && getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        // Any "from" value other than "1" takes the else branch, for example "2".
        if (from.equals("1")) {
            toolbar_lift_back.setVisibility(View.VISIBLE);
        } else {
            enableSliding = false;
        }
        toolbar_title.setText("更改密码");
        // Read after the theme and mode setup. A null result is allowed and is handled when the
        // request is sent.
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected void fistData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.toolbar_lift_back, R.id.btn_changepwd})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;

            case R.id.btn_changepwd:
                String password = edt_pwd_yuan.getText().toString().trim();
                String password_new = edt_pwd_new.getText().toString().trim();
                String password_new_s = edt_pwd_new_s.getText().toString().trim();
                // All three trimmed fields must be non-empty. If any is blank or only spaces, a
                // single prompt is shown and nothing is sent.
                if (password.equals("") || password_new.equals("") || password_new_s.equals("")) {
                    showToast("请补全信息");
                } else {
                    // The new password and its confirmation must match exactly after trimming. For
                    // example, "abc123" and "abc124" show the mismatch toast and send nothing.
                    if (!password_new.equals(password_new_s)) {
                        showToast("再次确认密码失败");
                    } else {
                        // Registered only once validation has passed, just before the request, so
                        // its reply reaches getIOAuthCallBack here.
                        asynHttpUtil.setIoAuthCallBack(this);
                        // Uses the intent token when one was given, else the stored token. The new
                        // password goes in the seventh argument and the current one in the eighth;
                        // the other field arguments are empty.
                        if (token == null) {
                            asynHttpUtil.changeUserMsg(this, SharepreUtil.getStringValue(this, "token", ""), "", "", "", "", password_new, password);
                        } else {
                            asynHttpUtil.changeUserMsg(this, token, "", "", "", "", password_new, password);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String Method) throws JSONException {
        // Only the change-user reply is handled. A missing code reads as empty and shows the
        // generic fault toast. With code "200" the server msg is shown, and status "1" starts the
        // logout-and-restart sequence below.
        if (Method.equals("changeusermsg")) {
            if (jsonObject.optString("code").equals("200")) {
                String status = jsonObject.optString("status");
                showToast(jsonObject.optString("msg"));
                if (status.equals("1")) {
                    // Stored preferences are cleared first, so nothing kept there is left over
                    // when the entry activity starts again.
                    SharepreUtil.clear(getApplicationContext());
                    // Closes every activity AppManager is tracking, including this one, before the
                    // restart is posted.
                    AppManager.getInstance().killAllActivity();
                    // After 400 ms, the entry activity is started with a main, launcher intent in
                    // a new task, given by its full component name.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setComponent(new ComponentName("com.lanriro.clearpro", "com.lanriro.clearpro.model.EnterActivity"));
                            startActivity(intent);
                        }
                    }, 400);
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }


}
