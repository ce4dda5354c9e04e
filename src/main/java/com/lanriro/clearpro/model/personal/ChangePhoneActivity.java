/*
 * Lets the user change their phone number. The screen is themed from the stored skin and prefilled
 * with the saved mobile number. On submit, the trimmed input is sent as a change-user request
 * through the shared asynHttpUtil. initData needs the views already bound. widgetClick registers
 * this activity as the response callback before sending, so getIOAuthCallBack receives the reply.
 * The activity finishes only when the server's status reports success; otherwise it stays open
 * with a toast.
 */
package com.lanriro.clearpro.model.personal;

import android.text.Editable;
import android.text.Selection;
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

/**
 * @类名: ChangePhoneActivity
 * @描述: 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_07)
    RelativeLayout rl_w_07;
    @Bind(R.id.edt_changephone)
    EditText edt_changephone;
    @Bind(R.id.btn_changephone)
    Button btn_changephone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void initData() {
        // Three skin values are handled, and "0" is used when nothing is stored. An unrecognised
        // value matches no case and keeps the layout's default look.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_changephone.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_07.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changephone.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_07.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changephone.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_07.setBackgroundResource(R.color.night_bg);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("修改手机号");
        edt_changephone.setHint("请输入手机号");

        // The number is prefilled only when member_mobile holds a non-empty value; otherwise the
        // field stays empty and shows the hint.
        if (!SharepreUtil.getStringValue(this, "member_mobile", "").equals("")) {
            edt_changephone.setText(SharepreUtil.getStringValue(this, "member_mobile", ""));
            Editable etable = edt_changephone.getText();
            // Moves the cursor to the end of the prefilled number, so for an eleven-digit number
            // it sits at position 11 and edits start after the text.
            Selection.setSelection(etable, etable.length());
        }
    }

    @Override
    protected void fistData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.toolbar_lift_back, R.id.btn_changephone})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;

            case R.id.btn_changephone:
                // Registered first so the reply to the request below is delivered to this
                // activity's getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(this);
                // Trimmed input that is empty, including spaces only, shows a prompt and sends
                // nothing.
                if (edt_changephone.getText().toString().trim().equals("")) {
                    showToast("请输入新手机号");
                } else {
                    // Sends the stored token as the second argument and the trimmed number as the
                    // third. The remaining field arguments are empty strings.
                    asynHttpUtil.changeUserMsg(this, SharepreUtil.getStringValue(this, "token", ""), edt_changephone.getText().toString().trim(), "", "", "", "", "");
                }
                break;
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String Method) throws JSONException {
        // Acts only on the change-user response. A missing code reads as an empty string and leads
        // to the generic fault toast. With code "200" the server's msg is shown, and only status
        // "1" closes the screen.
        if (Method.equals("changeusermsg")) {
            if (jsonObject.optString("code").equals("200")) {
                String status = jsonObject.optString("status");
                showToast(jsonObject.optString("msg"));
                if (status.equals("1")) {
                    finish();
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }

}
