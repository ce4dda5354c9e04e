/*
 * Lets the user pick a sex on one screen and sends the choice to the server. initData themes the
 * toolbar and icons from the stored "skin" value and shows the mark for the stored "member_sex".
 * widgetClick moves the mark and calls changeUserMsg with the token and a sex code.
 * getIOAuthCallBack then handles the "changeusermsg" reply by showing the server message and
 * closing the screen on success.
 */
package com.lanriro.clearpro.model.personal;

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
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeSexActivity extends BaseActivity implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_09)
    RelativeLayout rl_w_09;
    @Bind(R.id.img_sex_man)
    ImageView img_sex_man;
    @Bind(R.id.img_sex_woman)
    ImageView img_sex_woman;
    @OnClick({R.id.toolbar_lift_back,R.id.tv_sex_man,R.id.tv_sex_woman})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.tv_sex_man:
                // The mark is moved before the request is sent, so the screen already shows the
                // new choice even if the server later rejects it.
                img_sex_man.setVisibility(View.VISIBLE);
                img_sex_woman.setVisibility(View.GONE);
                // The callback is set before every request so the reply comes back to this
                // activity's getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(ChangeSexActivity.this);
                // Only the third value after the token is filled, with "1" for this option, and
                // every other field goes as an empty string; if no token is stored, the empty
                // default is sent.
                asynHttpUtil.changeUserMsg(ChangeSexActivity.this,
                            SharepreUtil.getStringValue(ChangeSexActivity.this, "token", ""),
                            "",
                            "",
                            "1",
                            "",
                            "",
                            ""
                            );
                break;
            case R.id.tv_sex_woman:
                img_sex_man.setVisibility(View.GONE);
                img_sex_woman.setVisibility(View.VISIBLE);
                asynHttpUtil.setIoAuthCallBack(ChangeSexActivity.this);
                // Same request as the man option except that "2" is sent in that slot.
                asynHttpUtil.changeUserMsg(ChangeSexActivity.this,
                        SharepreUtil.getStringValue(ChangeSexActivity.this, "token", ""),
                        "",
                        "",
                        "2",
                        "",
                        "",
                        ""
                );
                break;
        }
    }


    /**
     * No work is done here; all screen setup is in initData.
     */
    @Override
    protected void fistData() {

    }
    @Override
    protected void initData() {
        // Skin defaults to "0" when unset; a value other than "0", "1" or "2" matches no case and
        // leaves the layout's own colors and images in place.
        switch (SharepreUtil.getStringValue(this, "skin","0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_09.setBackgroundResource(R.color.BackColor);
                // Both marks use the same image, so only their visibility shows which option is
                // chosen.
                img_sex_man.setImageResource(R.mipmap.sex_zgf);
                img_sex_woman.setImageResource(R.mipmap.sex_zgf);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_09.setBackgroundResource(R.color.BackColor);
                img_sex_man.setImageResource(R.mipmap.sex_b);
                img_sex_woman.setImageResource(R.mipmap.sex_b);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_09.setBackgroundResource(R.color.night_bg);
                img_sex_man.setImageResource(R.mipmap.sex_b);
                img_sex_woman.setImageResource(R.mipmap.sex_b);
                break;
        }

        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("性别");
        // Only an exact "1" shows the man mark; "2", any other value, or the empty default when
        // nothing is stored all show the woman mark.
        if (SharepreUtil.getStringValue(ChangeSexActivity.this, "member_sex", "").equals("1")){
            img_sex_man.setVisibility(View.VISIBLE);
            img_sex_woman.setVisibility(View.GONE);
        }else{
            img_sex_man.setVisibility(View.GONE);
            img_sex_woman.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // This screen gives the base class no view to use as a loading target.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_changesex;
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String apiName) throws JSONException {
        // Replies for any other api name are ignored.
        if (apiName.equals("changeusermsg")) {
            // optString gives an empty string for a missing key, so a reply without "code" takes
            // the fault branch instead of throwing.
            if (jsonObject.optString("code").equals("200")) {
                String status = jsonObject.optString("status");
                showToast(jsonObject.optString("msg"));
                // The server message is shown for any status, but only status "1" also closes the
                // screen; with any other status the user stays on it and can choose again.
                if (status.equals("1")){
                    finish();
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }
}
