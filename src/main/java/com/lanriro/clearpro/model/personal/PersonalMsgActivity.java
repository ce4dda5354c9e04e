/*
 * Shows the user's profile and opens a separate screen for each tappable row. initData colours the
 * toolbar, rows and labels for one of three skins read from preferences, then sets the title. Each
 * onResume registers this activity as the HTTP callback and, when a token is stored, requests the
 * profile. getIOAuthCallBack then saves the returned fields to preferences and fills the text
 * views and avatar. widgetClick, wired by the binder for seven views, either finishes the screen
 * or starts another one; on return, onResume requests the profile again.
 */
package com.lanriro.clearpro.model.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.CircularImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an IOAuthCallBack it receives replies delivered through asynHttpUtil while registered, but
 * acts only on replies tagged getusermsg.
 */
public class PersonalMsgActivity extends BaseActivity implements IOAuthCallBack{

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;

    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;


    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.rl_w_18)
    RelativeLayout rl_w_18;

    /**
     * Receives the avatar picture loaded from the value saved under member_avatar in
     * getIOAuthCallBack.
     */
    @Bind(R.id.crimg_icon_in)
    CircularImage crimg_icon_in;

    @Bind(R.id.tv_gongzuozhengnumber)
    TextView tv_gongzuozhengnumber;

    @Bind(R.id.tv_danwei)
    TextView tv_danwei;

    @Bind(R.id.tv_phonenumber)
    TextView tv_phonenumber;

    @Bind(R.id.tv_username)
    TextView tv_username;

    @Bind(R.id.tv_xingbie)
    TextView tv_xingbie;

    @Bind(R.id.rl_personal_icon)
    RelativeLayout rl_personal_icon;

    @Bind(R.id.tv_w_00)
    TextView tv_w_00;

    @Bind(R.id.rl_w_24)
    RelativeLayout rl_w_24;

    @Bind(R.id.rl_w_25)
    RelativeLayout rl_w_25;

    @Bind(R.id.tv_w_01)
    TextView tv_w_01;

    @Bind(R.id.tv_w_02)
    TextView tv_w_02;

    @Bind(R.id.rl_personal_phonenumber)
    RelativeLayout rl_personal_phonenumber;

    @Bind(R.id.rl_personal_name)
    RelativeLayout rl_personal_name;

    @Bind(R.id.rl_personal_xingbie)
    RelativeLayout rl_personal_xingbie;

    @Bind(R.id.rl_personal_changepwd)
    RelativeLayout rl_personal_changepwd;

    @Bind(R.id.rl_personal_mibao)
    RelativeLayout rl_personal_mibao;

    @Bind(R.id.tv_w_03)
    TextView tv_w_03;

    @Bind(R.id.tv_w_04)
    TextView tv_w_04;

    @Bind(R.id.tv_w_05)
    TextView tv_w_05;

    @Bind(R.id.tv_w_06)
    TextView tv_w_06;

    @Bind(R.id.tv_w_07)
    TextView tv_w_07;

    @OnClick({R.id.toolbar_lift_back,R.id.rl_personal_phonenumber,R.id.rl_personal_icon,R.id.rl_personal_name
            ,R.id.rl_personal_xingbie,R.id.rl_personal_changepwd,R.id.rl_personal_mibao})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.rl_personal_icon:
                startActivity(new Intent(this,IconActivity.class));//更换头像
                break;
            case R.id.rl_personal_phonenumber:
                startActivity(new Intent(this, ChangePhoneActivity.class));//更换手机号
                break;
            case R.id.rl_personal_name:
                startActivity(new Intent(this, ChangeNameActivity.class));//更换昵称
                break;
            case R.id.rl_personal_xingbie:
                startActivity(new Intent(this, ChangeSexActivity.class));//更换性别
                break;
            case R.id.rl_personal_changepwd:
                // Adds the extra from as the string "1", not an int, so the receiving screen must
                // read it with getStringExtra; getIntExtra would return its default instead.
                startActivity(new Intent(this, ChangePwdActivity.class).putExtra("from","1"));//更换密码
                break;
            case R.id.rl_personal_mibao:
                startActivity(new Intent(this, PWDyanzhengActivity.class));//更换密保
                break;
        }
    }

    /**
     * Names the layout for this screen; it must contain every id the binder looks up.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_msg;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // The skin key defaults to "0" when unset, and only "0", "1" and "2" are handled. Any
        // other value leaves every view in its layout colours, while the back button and title
        // below are still set.
        switch (SharepreUtil.getStringValue(this,"skin","0")){
            case "0":
                // Skins "0" and "1" differ only in the toolbar background, the title colour and
                // the back icon. All rows and labels below use the same light scheme in both.
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_18.setBackgroundResource(R.color.BackColor);
                rl_personal_icon.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_00.setTextColor(getResources().getColor(R.color.textBlack));
                rl_w_24.setBackgroundResource(R.color.white);
                rl_w_25.setBackgroundResource(R.color.white);
                tv_w_01.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_02.setTextColor(getResources().getColor(R.color.textBlack));
                rl_personal_phonenumber.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_name.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_xingbie.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_changepwd.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_mibao.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_03.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_04.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_05.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_06.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_07.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_18.setBackgroundResource(R.color.BackColor);
                rl_personal_icon.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_00.setTextColor(getResources().getColor(R.color.textBlack));
                rl_w_24.setBackgroundResource(R.color.white);
                rl_w_25.setBackgroundResource(R.color.white);
                tv_w_01.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_02.setTextColor(getResources().getColor(R.color.textBlack));
                rl_personal_phonenumber.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_name.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_xingbie.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_changepwd.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_personal_mibao.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_03.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_04.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_05.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_06.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_07.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            case "2":
                // Skin "2" replaces each light resource with a night one: dark toolbar, page and
                // rows, white headings, and Gray text for tv_w_03 to tv_w_07.
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_18.setBackgroundResource(R.color.night_bg);
                rl_personal_icon.setBackgroundResource(R.drawable.bg_btn_night3);
                tv_w_00.setTextColor(getResources().getColor(R.color.white));
                rl_w_24.setBackgroundResource(R.color.basic_color_night);
                rl_w_25.setBackgroundResource(R.color.basic_color_night);
                tv_w_01.setTextColor(getResources().getColor(R.color.white));
                tv_w_02.setTextColor(getResources().getColor(R.color.white));
                rl_personal_phonenumber.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_personal_name.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_personal_xingbie.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_personal_changepwd.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_personal_mibao.setBackgroundResource(R.drawable.bg_btn_night3);
                tv_w_03.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_04.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_05.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_06.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_07.setTextColor(getResources().getColor(R.color.Gray));
                break;
        }
        // This runs after whichever skin case matched, so the back button shows and the title is
        // set even for an unknown skin value.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("个人信息");

    }

    @Override
    protected void fistData() {

    }

    /**
     * Ignores every reply whose what is not getusermsg. A reply is parsed only when its code is
     * "200". Status "1" then means success, and any other status shows the server's msg. optString
     * returns an empty string for a missing key, so a reply with no code field counts as a
     * failure.
     */
    @Override
    public void getIOAuthCallBack(JSONObject result, String what) throws JSONException {
        if (what.equals("getusermsg")){
            if (result.optString("code").equals("200")){
                if (result.optString("status").equals("1")){
                    // Each field is stored in preferences under the key shown, so the values
                    // outlast this screen. certificates, department, phone and name are also
                    // copied into the text views below.
                    JSONObject data = result.optJSONObject("datas");
                    SharepreUtil.putStringValue(PersonalMsgActivity.this, "member_avatar", data.optString("avatar"));
                    // The avatar is read back from the preference written one line earlier, not
                    // from data. It is therefore loaded from the same value that was just saved.
                    AsyncLoadingPicture.getInstance(PersonalMsgActivity.this).LoadPicture(SharepreUtil
                            .getStringValue(PersonalMsgActivity.this,"member_avatar",""),crimg_icon_in);
                    SharepreUtil.putStringValue(PersonalMsgActivity.this,"certificates",data.optString("certificates"));
                    SharepreUtil.putStringValue(PersonalMsgActivity.this,"department",data.optString("department"));
                    SharepreUtil.putStringValue(PersonalMsgActivity.this,"username",data.optString("name"));
                    SharepreUtil.putStringValue(PersonalMsgActivity.this,"member_sex",data.optString("sex"));
                    SharepreUtil.putStringValue(PersonalMsgActivity.this,"member_mobile",data.optString("phone"));
                    SharepreUtil.putStringValue(PersonalMsgActivity.this, "problem",data.optString("problem"));//问题
                    SharepreUtil.putStringValue(PersonalMsgActivity.this, "study",data.optString("study"));//学习
                    SharepreUtil.putStringValue(PersonalMsgActivity.this, "cultivate",data.optString("cultivate"));//培训
                    SharepreUtil.putStringValue(PersonalMsgActivity.this, "examination",data.optString("examination"));//考试
                    tv_gongzuozhengnumber.setText(data.optString("certificates"));
                    tv_danwei.setText(data.optString("department"));
                    tv_phonenumber.setText(data.optString("phone"));
                    tv_username.setText(data.optString("name"));
                    // Only the exact string "1" selects 男; "0", "2" or an empty or missing sex all
                    // show 女.
                    if (data.optString("sex").equals("1")){
                        tv_xingbie.setText("男");
                    }else {
                        tv_xingbie.setText("女");
                    }

                }else {
                    showToast(result.optString("msg"));
                }
            }else {
                // Shown for any code other than "200", including a reply with no code field at
                // all.
                showToast(getString(R.string.fault));
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the request makes sure the getusermsg reply is routed to
        // getIOAuthCallBack.
        asynHttpUtil.setIoAuthCallBack(this);
        // An empty or unset token skips the request, so the text fields keep whatever they already
        // show. A non-empty token triggers a new request on every resume, so values changed on the
        // screens opened by widgetClick appear after returning here.
        if (!SharepreUtil.getStringValue(this,"token","").equals("")){
            asynHttpUtil.getUserMsg(PersonalMsgActivity.this,SharepreUtil.getStringValue(PersonalMsgActivity.this,"token",""));
        }
    }
}
