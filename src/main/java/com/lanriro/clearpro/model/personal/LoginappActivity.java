/*
 * Shows a login screen and drives what happens after it. initData styles the toolbar, button and
 * password icon from the saved "skin" preference, reads the optional "style" extra, and replays a
 * pending push notification saved in preferences. widgetClick handles every click the view binder
 * forwards: leaving, guest entry, password reset, the privacy page, login and the password
 * visibility toggle. Login registers this activity as asynHttpUtil's callback, so the server reply
 * arrives in getIOAuthCallBack, which stores the account fields in preferences and opens the next
 * screen.
 */
package com.lanriro.clearpro.model.personal;

import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.WebViewActivity;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;
import com.lanriro.clearpro.model.push.Push2TestActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginappActivity extends BaseActivity implements IOAuthCallBack {

    /**
     * These package-private fields are assigned directly by the generated binder, so they must
     * keep their names and must not be made private.
     */
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;

    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.rl_w_14)
    RelativeLayout rl_w_14;

    @Bind(R.id.edt_login_username)
    EditText edt_login_username;

    @Bind(R.id.edt_login_pwd)
    EditText edt_login_pwd;

    @Bind(R.id.img_isCanSeePwd)
    ImageView img_isCanSeePwd;

    @Bind(R.id.tv_agree_content)
    TextView mTvAgreeContent;

    @Bind(R.id.cb_agree)
    CheckBox mCbAgree;

    @Bind(R.id.ll_agree)
    LinearLayout mLlAgreeLayout;

    @Bind(R.id.btn_login)
    Button btn_login;

    /**
     * Defaults to "1", which shows the back arrow. initData replaces it only when the launching
     * intent carries a non-null "style" extra.
     */
    private String style = "1";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        //0==zgf 1==basic 2==night
        String skin = SharepreUtil.getStringValue(this, "skin", "0");

        // With no saved skin the default "0" is used. Any value other than "0", "1" or "2" matches
        // no case and leaves the layout's own colours and icons.
        switch (skin) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));

                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_login.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                img_isCanSeePwd.setImageResource(R.mipmap.item_cannotsee_zgf);

                rl_w_14.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));

                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_login.setBackgroundResource(R.drawable.bg_btn_base);
                img_isCanSeePwd.setImageResource(R.mipmap.item_cannotsee);

                rl_w_14.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                // Night mode differs from the basic skin only in this toolbar colour and the
                // rl_w_14 background below.
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));

                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_login.setBackgroundResource(R.drawable.bg_btn_base);
                img_isCanSeePwd.setImageResource(R.mipmap.item_cannotsee);

                rl_w_14.setBackgroundResource(R.color.night_bg);
                break;
        }

        if(getIntent() != null){
            // keep the default style when the extra is missing
            String styleExtra = getIntent().getStringExtra("style");
            if (styleExtra != null) {
                style = styleExtra;
            }
        }

        // Only style "1" makes the back arrow visible. Any other style leaves its visibility as
        // the layout sets it and turns off the inherited enableSliding flag.
        if(style.equals("1"))
        {
            toolbar_lift_back.setVisibility(View.VISIBLE);
        }else
        {
            this.enableSliding = false;
        }

        toolbar_title.setText("登录");

        // The flag is cleared before the saved JSON is parsed, so a pending push is acted on at
        // most once, even when parsing fails. An empty or malformed "push_json" makes the
        // JSONObject constructor throw, and the catch below only logs it.
        if(SharepreUtil.getBooleanValue(this,"has_push",false)){
            SharepreUtil.putBooleanValue(this,"has_push",false);
            String json = SharepreUtil.getStringValue(this,"push_json","");
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString yields an empty string for a missing key, which matches no case. Type
                // "0" is likewise ignored.
                switch (jsonObject.optString("jump_type")){
                    case "0":
                        break;
                    case "1":
                        //跳转新闻
                        NewsInfoActivity.start(this,jsonObject.optString("jump_id"));
                        break;
                    case "2":
                        // An empty saved token counts as not logged in, so the push target is not
                        // opened and a toast is shown instead.
                        if(SharepreUtil.getStringValue(this,"token","").equals("")){
                            showToast("请先登录");
                        }else {
                            startActivity(new Intent(this,Push2TestActivity.class).putExtra("jump_id",jsonObject.optString("jump_id")));
                        }
                        break;
                    case "3":
                        //跳转培训
                        startActivity(new Intent(this,PeixunListActivityNew.class).putExtra("id",jsonObject.optString("jump_id"))
                                .putExtra("title",jsonObject.optString("title")));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The id list mirrors the listeners set in the generated binder. Each case dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.toolbar_lift_back, R.id.btn_login, R.id.img_isCanSeePwd,R.id.tv_agree_content, R.id.tv_suibiankankan, R.id.tv_wangjimima})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;

            case R.id.tv_suibiankankan:
                showToast("以访客身份进入");
                // The toast is shown first. 40 ms later the main screen is opened and this login
                // screen is finished, so Back does not return here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(LoginappActivity.this,MainActivity.class));
                        finish();
                    }
                },40);
                break;

            case R.id.tv_wangjimima:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;

            case R.id.tv_agree_content:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url","https://www.app.example/private.htm");
                intent1.putExtra("title","隐私政策");
                startActivity(intent1);
                break;

            case R.id.btn_login:
                // Both inputs are trimmed, so a field holding only spaces counts as empty and no
                // request is sent.
                if (edt_login_username.getText().toString().trim().equals("") || edt_login_pwd.getText().toString().trim().equals("")) {
                    showToast("请输入账号及密码");
                    return;
                }
                // The agreement checkbox must be ticked before any request is made.
                if(!mCbAgree.isChecked()){
                    showToast("请同意《隐私政策》后登录");
                    return;
                }
                // The callback is set before the request so that the reply is delivered to
                // getIOAuthCallBack on this activity. The trimmed values are sent, not the raw
                // text.
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.LoginApp(this, edt_login_username.getText().toString().trim(), edt_login_pwd.getText().toString().trim());
                break;

            case R.id.img_isCanSeePwd:
                // Toggles between hidden and visible password input. Each branch picks the
                // matching icon for the current skin. An unknown skin leaves the icon unchanged,
                // while the input type still switches.
                if (isCanSeePwd) {
                    edt_login_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    String skin1 = SharepreUtil.getStringValue(this, "skin", "0");

                    switch (skin1) {
                        case "0":
                            img_isCanSeePwd.setImageResource(R.mipmap.item_cannotsee_zgf);
                            break;
                        case "1":
                            img_isCanSeePwd.setImageResource(R.mipmap.item_cannotsee);
                            break;
                        case "2":
                            img_isCanSeePwd.setImageResource(R.mipmap.item_cannotsee);
                            break;

                    }

                    isCanSeePwd = false;
                } else {
                    String skin = SharepreUtil.getStringValue(this, "skin", "0");

                    switch (skin) {
                        case "0":
                            img_isCanSeePwd.setImageResource(R.mipmap.item_cansee_zgf);
                            break;
                        case "1":
                            img_isCanSeePwd.setImageResource(R.mipmap.item_cansee);
                            break;
                        case "2":
                            img_isCanSeePwd.setImageResource(R.mipmap.item_cansee);
                            break;
                    }
                    edt_login_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    isCanSeePwd = true;
                }
                break;

        }
    }

    /**
     * Starts false, matching the hidden-password icon chosen in initData, so the first tap reveals
     * the password.
     */
    private boolean isCanSeePwd = false;

    @Override
    protected void fistData() {

    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String isSuccess) throws JSONException {
        // isSuccess acts as a request tag: only the "loginapp" reply is handled, and any other tag
        // is ignored.
        if (isSuccess.equals("loginapp")) {
            // A code other than "200" gets a generic failure toast. A code of "200" with a status
            // other than "1" shows the server's "msg" text.
            if (!json.optString("code").equals("200")) {
                LoginappActivity.this.showToast(getString(R.string.fault));
            } else {
                if (json.optString("status").equals("1")) {
                    JSONObject jsonObject = json.optJSONObject("datas");
                    // The token is read up front because the branch that opens MiBaoActivity
                    // passes it on without saving it.
                    String token = jsonObject.optString("token");
                    // The account fields are saved and the main screen opened only when "problem"
                    // is "0". For any other value nothing is saved, and MiBaoActivity is opened
                    // with "from" set to "0" and the token.
                    if(jsonObject.optString("problem").equals("0")){
                        SharepreUtil.putStringValue(this,"token",jsonObject.optString("token"));
                        SharepreUtil.putStringValue(this,"admin",jsonObject.optString("admin"));
                        SharepreUtil.putStringValue(this,"username",jsonObject.optString("name"));
                        SharepreUtil.putStringValue(this,"certificates",jsonObject.optString("certificates"));
                        SharepreUtil.putStringValue(this,"department",jsonObject.optString("department"));
                        SharepreUtil.putStringValue(this,"member_sex",jsonObject.optString("sex"));
                        SharepreUtil.putStringValue(this,"member_avatar",jsonObject.optString("avatar"));
                        SharepreUtil.putStringValue(this,"member_mobile",jsonObject.optString("phone"));
                        SharepreUtil.putStringValue(this,"problem",jsonObject.optString("problem"));
                        SharepreUtil.putStringValue(this,"study",jsonObject.optString("study"));
                        SharepreUtil.putStringValue(this,"cultivate",jsonObject.optString("cultivate"));
                        SharepreUtil.putStringValue(this,"examination",jsonObject.optString("examination"));


                        startActivity(new Intent(LoginappActivity.this, MainActivity.class));
                    }else {
                        startActivity(new Intent(LoginappActivity.this, MiBaoActivity.class).putExtra("from", "0").putExtra("token", token));
                    }
                    // Reached in both branches, so this login screen leaves the back stack after a
                    // successful reply.
                    finish();
                } else {
                    showToast(json.optString("msg"));
                }
            }
        }
    }
}
