/*
 * Shows a password-reset form with three security questions supplied by the launching Intent,
 * collects an answer to each plus a new password typed twice, and submits them through
 * asynHttpUtil. initData styles the screen from the stored skin, then reads the "certificates" and
 * "list" extras and keeps the parsed question ids in fields. widgetClick checks the input and
 * sends the request, keying each answer by its question id. The reply returns through
 * getIOAuthCallBack under the id "getforgetpwd".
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IOAuthCallBack so it can register itself as the receiver of asynHttpUtil responses.
 */
public class ForgetPwdActivity extends BaseActivity implements IOAuthCallBack{

    //传输的数据
    private String certificates;
    /**
     * Raw JSON text of the question array from the "list" extra; certificates is forwarded
     * unchanged to forgetPwd.
     */
    private String list;
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;

    /**
     * Returns null, so no view is offered as a loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgetpwd;
    }




    @Override
    protected void initData() {
        // The skin key defaults to "0"; any other value than "0", "1" or "2" matches no case and
        // keeps the layout's own styling, while "2" is the only case that changes the page
        // background colour.
        switch (SharepreUtil.getStringValue(this,"skin","0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_forgetpwd.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_12.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_forgetpwd.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_12.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_forgetpwd.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_12.setBackgroundResource(R.color.night_bg);
                break;
        }

        // The back icon is made visible whatever the skin.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("找回密码");

        if (getIntent() == null){
            finish();
        }
        // Without the extra, certificates stays null and is still passed to forgetPwd on submit.
        certificates = getIntent().getStringExtra("certificates");
        list = getIntent().getStringExtra("list");

        try {
            // list must be a JSON array whose first three entries carry "name" (question text) and
            // "id" (answer key on submit). If parsing fails or an entry is missing, the question ids
            // stay unset and only the labels before the missing entry are set.
            JSONArray jsonArray = new JSONArray(list);
            tv_wenti0_fg.setText(jsonArray.getJSONObject(0).optString("name"));
            tv_wenti1_fg.setText(jsonArray.getJSONObject(1).optString("name"));
            tv_wenti2_fg.setText(jsonArray.getJSONObject(2).optString("name"));

            // Reached only after all three labels were set, so the three ids are assigned
            // together; optString gives "" for an entry without "id".
            wenti_id0 = jsonArray.optJSONObject(0).optString("id");
            wenti_id1 = jsonArray.optJSONObject(1).optString("id");
            wenti_id2 = jsonArray.optJSONObject(2).optString("id");


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void fistData() {

    }

    /**
     * Question ids used as keys of the answer JSON; they stay null until initData parses them.
     */
    private String wenti_id0,wenti_id1,wenti_id2;
    @OnClick({R.id.toolbar_lift_back,R.id.btn_forgetpwd})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_forgetpwd:
                // Trimming means an answer of only spaces counts as empty.
                String daan0 = edt_daan0_fg.getText().toString().trim();
                String daan1 = edt_daan1_fg.getText().toString().trim();
                String daan2 = edt_daan2_fg.getText().toString().trim();
                String pwd_f = edt_fgpwd_new.getText().toString().trim();
                String pwd_s = edt_fgpwd_new_s.getText().toString().trim();
                // All five fields must be filled before the passwords are compared; answers filled
                // but confirmation blank shows the fill-in toast, not the mismatch toast.
                if (daan0.equals("") || daan1.equals("") || daan2.equals("") || pwd_f.equals("") || pwd_s.equals("")){
                    showToast("请补全信息");
                }else {
                    // Compared after trimming, so "abc " and "abc" count as matching.
                    if (!pwd_f.equals(pwd_s)){
                        showToast("再次确认密码失败");
                    }else {

                        // Registered before the request so its response reaches getIOAuthCallBack.
                        asynHttpUtil.setIoAuthCallBack(this);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // put throws on a null key, and the catch only logs, so the request
                            // still goes out with the keys put so far; duplicate ids overwrite,
                            // e.g. two questions with id "5" keep only the later answer.
                            jsonObject.put(wenti_id0,daan0);
                            jsonObject.put(wenti_id1,daan1);
                            jsonObject.put(wenti_id2,daan2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sends the certificate, the answers as JSON text such as {"5":"answer"},
                        // and the trimmed new password.
                        asynHttpUtil.forgetPwd(this,certificates,jsonObject.toString(),pwd_f);



                    }
                }


                break;
        }
    }

    /**
     * Replies under other ids are ignored. On code "200" the server's msg is shown and only status
     * "1" closes the screen, so any other status leaves the form open for another try; any other
     * code shows the generic fault string.
     */
    @Override
    public void getIOAuthCallBack(JSONObject json, String id) throws JSONException {
        if (id.equals("getforgetpwd")){
            if (json.optString("code").equals("200")){
                String status = json.optString("status");
                showToast(json.optString("msg"));
                if (status.equals("1")){
                    finish();
                }
            }else {
                showToast(getString(R.string.fault));
            }
        }
    }




	/**
	 * Package-private, not private, so the generated binder in this package can assign them.
	 */
	@Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;//返回
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;//标题
    @Bind(R.id.rl_w_12)
    RelativeLayout rl_w_12;//背景色
    @Bind(R.id.tv_wenti0_fg)
    TextView tv_wenti0_fg;//问题1
    @Bind(R.id.edt_daan0_fg)
    EditText edt_daan0_fg;//答案0
    @Bind(R.id.tv_wenti1_fg)
    TextView tv_wenti1_fg;//问题2
    @Bind(R.id.edt_daan1_fg)
    EditText edt_daan1_fg;//答案1
    @Bind(R.id.tv_wenti2_fg)
    TextView tv_wenti2_fg;//问题3
    @Bind(R.id.edt_daan2_fg)
    EditText edt_daan2_fg;//答案2
    @Bind(R.id.edt_fgpwd_new)
    EditText edt_fgpwd_new;//新密码
    @Bind(R.id.edt_fgpwd_new_s)
    EditText edt_fgpwd_new_s;//新密码确认
    @Bind(R.id.btn_forgetpwd)
    Button btn_forgetpwd;//确定

}
