/*
 * Lets the user edit their name. The screen is themed from the stored skin and prefilled with the
 * saved username. On submit, the trimmed text goes through the shared asynHttpUtil as a
 * change-user request. initData needs the views already bound and does the setup. widgetClick
 * handles back and submit and registers this activity as the response callback before sending, so
 * the result comes back to getIOAuthCallBack. The screen closes only when the server reports
 * success.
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
 * @类名: ChangeNameActivity
 * @描述: 修改姓名
 */
public class ChangeNameActivity extends BaseActivity implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_06)
    RelativeLayout rl_w_06;
    @Bind(R.id.edt_changename)
    EditText edt_changename;
    @Bind(R.id.btn_changename)
    Button btn_changename;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_changename;
    }

    @Override
    protected void initData() {
        // The skin preference picks one of three themes and defaults to "0" when unset. Any other
        // stored value matches no case and leaves the layout's own colours and images in place.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_changename.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_06.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changename.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_06.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_changename.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_06.setBackgroundResource(R.color.night_bg);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("姓名");
        edt_changename.setHint("请输入姓名");

        // The field is prefilled only when a username is stored. The empty default means there is
        // none, and then the hint set above shows instead.
        if (!SharepreUtil.getStringValue(this, "username", "").equals("")) {
            edt_changename.setText(SharepreUtil.getStringValue(this, "username", ""));
            Editable etable = edt_changename.getText();
            // Puts the cursor after the last character of the prefilled name, so for a
            // four-character name typing continues at position 4 instead of before the text.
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

    @OnClick({R.id.toolbar_lift_back, R.id.btn_changename})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;

            case R.id.btn_changename:
                // Registered before the input is checked, so the response to the request below
                // reaches getIOAuthCallBack in this activity.
                asynHttpUtil.setIoAuthCallBack(this);
                // Because of trim, input made only of spaces counts as empty and shows the prompt
                // instead of sending a request.
                if (edt_changename.getText().toString().trim().equals("")) {
                    showToast("请输入姓名");
                } else {
                    // Sends the stored token as the second argument and the trimmed name as the
                    // fourth. Every other field argument is an empty string.
                    asynHttpUtil.changeUserMsg(this, SharepreUtil.getStringValue(this, "token", ""), "", edt_changename.getText().toString().trim(), "", "", "", "");
                }
                break;
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String Method) throws JSONException {
        // Only the change-user response is acted on. optString gives an empty string for a missing
        // key, so a reply without a code takes the generic fault branch. With code "200" the
        // server's msg is always shown, but the screen closes only when status is "1".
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
