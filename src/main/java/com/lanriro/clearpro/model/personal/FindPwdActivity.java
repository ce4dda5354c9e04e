/*
 * Starts password recovery. The user types an identifier into edt_gzzh and it is sent with
 * getForgetPwdMiBao. A successful reply opens ForgetPwdActivity with that identifier and the
 * reply's "datas" list. The sent value is kept in requestedCertificates between the click and the
 * asynchronous reply, so the callback passes on what was sent even if the field changes meanwhile.
 * initData themes the screen from the stored "skin" value.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity implements IOAuthCallBack {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_11)
    RelativeLayout rl_w_11;
    @Bind(R.id.edt_gzzh)
    EditText edt_gzzh;
    @Bind(R.id.btn_gzzh)
    Button btn_gzzh;
    /**
     * Holds the trimmed input of the latest request; it is null until the button is pressed with
     * non-blank text, and getIOAuthCallBack reads it.
     */
    private String requestedCertificates;
    @OnClick({R.id.toolbar_lift_back,R.id.btn_gzzh})
    @Override
    public void widgetClick(View v) {
        // Both ids match the binder's listeners; any other id passes through the switch unhandled.
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_gzzh:
                // Trimming makes input of only whitespace count as empty, so just the toast
                // appears and return skips the request.
                if (edt_gzzh.getText().toString().trim().equals("")){
                    showToast("请输入工作证号");
                    return;
                }
                asynHttpUtil.setIoAuthCallBack(FindPwdActivity.this);
                // This is stored before the request is sent, so the reply handler can read it; a
                // second press overwrites it, so any reply handled after that carries the newer
                // value.
                requestedCertificates = edt_gzzh.getText().toString().trim();
                asynHttpUtil.getForgetPwdMiBao(FindPwdActivity.this,
                        requestedCertificates);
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
                btn_gzzh.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_11.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_gzzh.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_11.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_gzzh.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_11.setBackgroundResource(R.color.night_bg);
                break;
        }

        // The back icon is shown and the fixed title is set whatever the skin.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("找回密码");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_findpwd;
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String apiName) throws JSONException {
        // Replies for any other api name are ignored.
        if (apiName.equals("getforgetpwdmibao")) {
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")){
                    // The "datas" array goes on as its JSON text under the "list" extra, for the
                    // next screen to read.
                    JSONArray array=jsonObject.optJSONArray("datas");
                    // The number that was sent with the request is passed as "certificates".
                    // Closing this screen takes it out of the back stack.
                    startActivity(new Intent(FindPwdActivity.this,ForgetPwdActivity.class).putExtra("certificates",requestedCertificates).putExtra("list",array.toString()));
                    finish();
                }
            } else {
                // A code other than "200", including a missing one read as an empty string, shows
                // the generic fault text and keeps this screen open.
                showToast(getString(R.string.fault));
            }
        }
    }
}
