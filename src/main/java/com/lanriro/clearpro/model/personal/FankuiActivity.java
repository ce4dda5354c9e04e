/*
 * Collects feedback text and submits it to the server. initData themes the toolbar, button and
 * background from the stored "skin" value and sets the title. Pressing the button checks that the
 * trimmed text is not blank and then calls feedback with it. getIOAuthCallBack handles the
 * "feedback" reply by closing on success or showing a message.
 */
package com.lanriro.clearpro.model.personal;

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

public class FankuiActivity extends BaseActivity implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_10)
    RelativeLayout rl_w_10;
    @Bind(R.id.edt_fankui)
    EditText edt_fankui;
    @Bind(R.id.btn_fankui)
    Button btn_fankui;
    /**
     * Both ids here match the listeners the binder attaches; any other id falls through the
     * switch.
     */
    @OnClick({R.id.toolbar_lift_back,R.id.btn_fankui})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_fankui:
                // Trimming first makes input of only spaces or line breaks count as empty, e.g. "
                // " trims to "", so just the toast appears and return stops before any request.
                if (edt_fankui.getText().toString().trim().equals("")){
                    showToast("请填写内容");
                    return;
                }
                // The callback is set before the request so the "feedback" reply reaches this
                // activity; the text is read and trimmed again, so the trimmed form is what gets
                // sent.
                asynHttpUtil.setIoAuthCallBack(FankuiActivity.this);
                asynHttpUtil.feedback(FankuiActivity.this,
                        edt_fankui.getText().toString().trim());
                break;
        }
    }


    @Override
    protected void fistData() {

    }
    @Override
    protected void initData() {
        // Skin defaults to "0" when unset; an unknown value matches no case and leaves the
        // layout's own styling.
        switch (SharepreUtil.getStringValue(this, "skin","0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                // The button background varies with the skin along with the toolbar, while the
                // page background uses BackColor for "0" and "1" and night_bg for "2".
                btn_fankui.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_10.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_fankui.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_10.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_fankui.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_10.setBackgroundResource(R.color.night_bg);
                break;
        }

        // The back icon is made visible and the fixed title text is set whatever the skin.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("意见反馈");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fankui;
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String apiName) throws JSONException {
        // Replies for any other api name are ignored.
        if (apiName.equals("feedback")) {
            if (jsonObject.optString("code").equals("200")) {
                // With code "200", status "1" shows a fixed success toast and closes the screen;
                // any other status shows the server's msg and keeps the typed text for another
                // try.
                if (jsonObject.optString("status").equals("1")){
                    showToast("反馈成功");
                    finish();
                }else{
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                // A code other than "200", including a missing one read as an empty string, shows
                // the generic fault text.
                showToast(getString(R.string.fault));
            }
        }
    }
}
