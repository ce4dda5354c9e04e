/*
 * Presents three entries. initData styles the toolbar, takes the title from the launching intent
 * and sets a click handler on each entry. The first opens MainActivity with indexP 2, the second
 * registers this activity as callback and sends the isShiTi_online request, and the third opens
 * NowLianZhengActivity. getIOAuthCallBack checks code and status for two flags, and for
 * "istest_online" opens Test_ShitiActivity when the returned order_id is empty or "0".
 */
package com.lanriro.clearpro.model;

import android.content.Context;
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
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:学政考练
 */
public class NowXueZhengKaoLianActivity extends BaseActivity implements IOAuthCallBack {

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title_img)
    ImageView toolbar_title_img;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    /**
     * Package-private so the binder can assign them. Their click handlers are set in initData, not
     * by the binder.
     */
    @Bind(R.id.xuekao1)
    RelativeLayout xuekao1;
    @Bind(R.id.xuekao2)
    RelativeLayout xuekao2;
    @Bind(R.id.xuekao3)
    RelativeLayout xuekao3;

    private Context context;
    /**
     * Holds the toolbar title read in initData.
     */
    private String title;

    /**
     * Reached through the binder's debounced back-arrow listener. Only the back arrow's id
     * finishes the activity.
     */
    @Override
    @OnClick({R.id.toolbar_lift_back})
    public void widgetClick(View v) {
        int vid = v.getId();
        if (vid == R.id.toolbar_lift_back) {
            finish();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void fistData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain every id the binder requires.
        return R.layout.activity_xuekao;
    }

    @Override
    protected void initData() {
        common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
        toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
        toolbar_lift_back.setImageResource(R.mipmap.item_back);
        toolbar_lift_back.setVisibility(View.VISIBLE);
        // The app name is used only when getIntent() returns null. An intent without the "title"
        // extra gives a null title instead.
        title = getIntent() != null ? getIntent().getStringExtra("title") : getString(R.string.app_name);
        toolbar_title.setText(title);


        context = this;

        xuekao1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NowXueZhengKaoLianActivity.this, MainActivity.class);
                // Passes the int 2 under "indexP" to MainActivity.
                intent.putExtra("indexP", 2);
                startActivity(intent);
            }
        });

        xuekao2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is registered on every tap, just before the request, so the reply
                // reaches this activity's getIOAuthCallBack. Each tap sends a new request.
                asynHttpUtil.setIoAuthCallBack(NowXueZhengKaoLianActivity.this);
                asynHttpUtil.isShiTi_online(NowXueZhengKaoLianActivity.this, "");
            }
        });

        xuekao3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the study record screen with no extras.
                Intent intent = new Intent(NowXueZhengKaoLianActivity.this, NowLianZhengActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * The two flags are checked with separate ifs. Each branch keeps the same order: code "200",
     * then status "1", with the fault string or the server's msg shown otherwise.
     */
    @Override
    public void getIOAuthCallBack(JSONObject obj, String flag) throws JSONException {
        if (flag.equals("type_shouyesinglemsg")) {
            String code = obj.optString("code");
            if (code.equals("200")) {
                String status = obj.optString("status");
                if (status.equals("1")) {
                    JSONObject JSONObject = obj.optJSONObject("datas");
                    JSONObject m_c_j_x = JSONObject.optJSONObject("m_c_j_x");

                } else {
                    String msg = obj.optString("msg");
                    showToast(msg);
                }
            } else {
                String msg = getString(R.string.fault);
                showToast(msg);
            }
        }
        if (flag.equals("istest_online")) {
            String code = obj.optString("code");
            if (code.equals("200")) {
                String status = obj.optString("status");
                if (status.equals("1")) {
                    JSONObject JSONObject = obj.optJSONObject("datas");
                    // A missing datas object yields an empty order_id instead of a lookup on null.
                    String order_id = JSONObject == null ? "" : JSONObject.optString("order_id");
                    // Example: an order_id of "" or "0" opens the test screen, while "57" does
                    // nothing and shows no message.
                    if (order_id.equals("") || order_id.equals("0") || order_id == null) {
                        // Starts the test screen with the string extra "style" set to "1".
                        startActivity(new Intent(context, Test_ShitiActivity.class).putExtra("style", "1"));
                    }
                } else {
                    String msg = obj.optString("msg");
                    showToast(msg);
                }
            } else {
                String msg = getString(R.string.fault);
                showToast(msg);
            }
        }
    }


    /**
     * Skips null or empty messages and shows the rest centred, using the context stored in
     * initData.
     */
    @Override
    protected void showToast(String str) {
        if (str != null && !GlobalUtils.isEmpty(str)) {
            ToastUtil.showCenter(context, str);
        }
    }


}
