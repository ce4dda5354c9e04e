/*
 * Lets the user pick three entries from a list sent by the server, type an answer for each, and
 * submit them. initData styles the toolbar from the stored "skin" value, reads the "from" extra
 * and requests the list. getIOAuthCallBack handles every reply and picks its branch by JsonName.
 * The list reply fills the three spinners and, unless from is "0", asks for the saved entries so
 * it can preselect them. The submit reply reports the result. The spinner positions and ids held
 * in fields are shared by the spinner listeners, the reply handlers and widgetClick.
 */
package com.lanriro.clearpro.model.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiBaoActivity extends BaseActivity implements IOAuthCallBack {

    /**
     * "1" shows the back arrow. Any other value turns off sliding. "0" also skips loading saved
     * entries and opens ChangePwdActivity after a successful submit.
     */
    private String from = "1";
    /**
     * Ids of the three selected entries, used as the JSON keys at submit. They are seeded from the
     * first three list items and updated whenever a spinner selection changes.
     */
    private String wenti_id0, wenti_id1, wenti_id2;
    /**
     * Current spinner positions. They start at 0, 1 and 2, so the default picks differ and pass
     * the duplicate check in widgetClick.
     */
    private int wenti_0 = 0, wenti_1 = 1, wenti_2 = 2;
    /**
     * Taken from the "token" extra. When it is null, submit uses the "token" value stored in
     * preferences.
     */
    private String token;
    private String certificates = "";

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mibao;
    }

    @Override
    protected void fistData() {
    }

    @Override
    @OnClick({R.id.btn_mibao, R.id.toolbar_lift_back})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_mibao:
                // Compares positions, not ids. For example, wenti_0 = 1 and wenti_1 = 1 shows a
                // toast and sends nothing.
                if (wenti_0 == wenti_1 || wenti_0 == wenti_2 || wenti_1 == wenti_2) {
                    showToast("问题不能重复");
                    return;
                }
                // trim makes an answer made only of spaces count as empty, which the next check
                // rejects.
                String daan0 = edt_daan0.getText().toString().trim();
                String daan1 = edt_daan1.getText().toString().trim();
                String daan2 = edt_daan2.getText().toString().trim();
                if (daan0.equals("") || daan1.equals("") || daan2.equals("")) {
                    showToast("请填写答案");
                    return;
                }

                // Registers this activity so the "changemibao" reply reaches getIOAuthCallBack.
                asynHttpUtil.setIoAuthCallBack(MiBaoActivity.this);

                // Maps each selected id to its answer. Ids "4", "7" and "9" with answers a, b and
                // c give {"4":"a","7":"b","9":"c"}.
                JSONObject data = new JSONObject();
                try {
                    data.put(wenti_id0, daan0);
                    data.put(wenti_id1, daan1);
                    data.put(wenti_id2, daan2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Uses the token passed in the intent when there is one, and otherwise the token
                // kept in preferences.
                if (token==null) {
                    asynHttpUtil.changeMiBao(MiBaoActivity.this, SharepreUtil.getStringValue(MiBaoActivity.this, "token", ""), data.toString(), "");
                }else {
                    asynHttpUtil.changeMiBao(MiBaoActivity.this, token, data.toString(), "");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Each skin value styles the toolbar, back image, button and background. A value other
        // than "0", "1" or "2" leaves the styling the layout sets.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_mibao.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_15.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_mibao.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_15.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_mibao.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_15.setBackgroundResource(R.color.night_bg);
                break;
        }
        if (getIntent() != null && getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        // Only "1" makes the back arrow visible. Any other value leaves it as the layout sets it
        // and sets enableSliding to false.
        if (from.equals("1")) {
            toolbar_lift_back.setVisibility(View.VISIBLE);
        } else {
            enableSliding = false;
        }
        toolbar_title.setText("密保问题");
        asynHttpUtil.setIoAuthCallBack(MiBaoActivity.this);
        // The reply comes back through getIOAuthCallBack with JsonName "getforgetpwdmibao".
        asynHttpUtil.getForgetPwdMiBao(this ,certificates);
        token = getIntent().getStringExtra("token");
    }

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;

    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.rl_w_15)
    RelativeLayout rl_w_15;


    @Bind(R.id.spin_wenti0)
    Spinner spin_wenti0;

    @Bind(R.id.spin_wenti1)
    Spinner spin_wenti1;

    @Bind(R.id.spin_wenti2)
    Spinner spin_wenti2;

    @Bind(R.id.edt_daan0)
    EditText edt_daan0;

    @Bind(R.id.edt_daan1)
    EditText edt_daan1;

    @Bind(R.id.edt_daan2)
    EditText edt_daan2;

    @Bind(R.id.btn_mibao)
    Button btn_mibao;

    /**
     * Each branch first requires code "200" and then status "1". A status other than "1" shows the
     * server's msg, and any other code shows the generic fault string.
     */
    @Override
    public void getIOAuthCallBack(JSONObject json, String JsonName) throws JSONException {
        if (JsonName.equals("getforgetpwdmibao")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    final JSONArray datas = json.optJSONArray("datas");
                    // One display name per list item. The array's length sets how many choices
                    // each spinner offers.
                    String[] items = new String[datas.length()];
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = datas.optJSONObject(i);
                        // Saves each item's name and index under its id. The "getmibao" branch
                        // uses this to turn a saved id back into a spinner position. For example,
                        // id "7" at index 2 stores "mibao7" = 2.
                        SharepreUtil.putStringValue(MiBaoActivity.this, "mibao_content" + data.optString("id"), data.optString("name"));
                        SharepreUtil.putIntValue(MiBaoActivity.this, "mibao" + data.optString("id"), i);
                        // The fill covers the range i to i + 1, so it sets only items[i].
                        Arrays.fill(items, i, i + 1, data.optString("name"));
                        // The first three ids match the default positions 0, 1 and 2, so an
                        // untouched form submits those items.
                        if (i == 0) {
                            wenti_id0 = data.optString("id");
                        }
                        if (i == 1) {
                            wenti_id1 = data.optString("id");
                        }
                        if (i == 2) {
                            wenti_id2 = data.optString("id");
                        }
                    }
                    // All three spinners share one adapter, so every spinner offers the same
                    // choices.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(MiBaoActivity.this, R.layout.item_spinner, items);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spin_wenti0.setAdapter(adapter);
                    spin_wenti0.setSelection(wenti_0, true);
                    spin_wenti0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps the position (for the duplicate check) and the id (for the
                            // JSON key) of this spinner in step.
                            wenti_0 = position;
                            wenti_id0 = datas.optJSONObject(position).optString("id");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    spin_wenti1.setAdapter(adapter);
                    spin_wenti1.setSelection(wenti_1, true);
                    spin_wenti1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            wenti_1 = position;
                            wenti_id1 = datas.optJSONObject(position).optString("id");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    spin_wenti2.setAdapter(adapter);
                    spin_wenti2.setSelection(wenti_2, true);
                    spin_wenti2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            wenti_2 = position;
                            wenti_id2 = datas.optJSONObject(position).optString("id");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    // With from "0", the form starts from the defaults instead of loading saved
                    // entries.
                    if (!from.equals("0")) {
                        asynHttpUtil.setIoAuthCallBack(MiBaoActivity.this);
                        asynHttpUtil.getMiBao(MiBaoActivity.this);
                    }
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }

        // Restores up to three saved entries in order. Each one supplies an id under "problem_id"
        // and the answer text under "content".
        if (JsonName.equals("getmibao")) {
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    JSONArray datas = json.optJSONArray("datas");
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = datas.optJSONObject(i);
                        // spinner position was stored per question id when the question list arrived
                        if (i == 0) {
                            wenti_id0 = data.optString("problem_id");
                            // Looks up the position saved for this id and falls back to i when
                            // none is stored. For example, problem_id "7" with "mibao7" = 2
                            // selects position 2. wenti_0 itself is updated by the selection
                            // listener set above, not here.
                            spin_wenti0.setSelection(SharepreUtil.getIntValue(MiBaoActivity.this,"mibao"+wenti_id0,i),true);
                            edt_daan0.setText(data.optString("content"));
                        }
                        if (i == 1) {
                            wenti_id1 = data.optString("problem_id");
                            spin_wenti1.setSelection(SharepreUtil.getIntValue(MiBaoActivity.this,"mibao"+wenti_id1,i),true);
                            edt_daan1.setText(data.optString("content"));
                        }
                        if (i == 2) {
                            wenti_id2 = data.optString("problem_id");
                            spin_wenti2.setSelection(SharepreUtil.getIntValue(MiBaoActivity.this,"mibao"+wenti_id2,i),true);
                            edt_daan2.setText(data.optString("content"));
                        }
                    }
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }

        // The server's msg is shown whatever the status. On status "1" the screen closes, and when
        // from is "0" it first opens ChangePwdActivity with from "0" and the token.
        if (JsonName.equals("changemibao")) {
            if (json.optString("code").equals("200")) {
                String status = json.optString("status");
                showToast(json.optString("msg"));
                if (status.equals("1")) {
                    if (from.equals("0")) {
                        startActivity(new Intent(MiBaoActivity.this, ChangePwdActivity.class).putExtra("from", "0").putExtra("token", token));
                    }
                    finish();
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }
}
