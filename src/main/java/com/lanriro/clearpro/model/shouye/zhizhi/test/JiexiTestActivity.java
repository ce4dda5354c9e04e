/*
 * Shows the result of a test. initData first themes the toolbar, back icon, background and "all"
 * button from the stored "skin" preference. It then parses the JSON string passed in the "datas"
 * intent extra to fill in the title and the correct/total score, and to keep order_id. The
 * wrong-answers button is hidden when error_num is "0". Both buttons open Test_ShitiActivity with
 * the saved order_id: the "all" button passes style "2" and the "wrong" button passes style "3".
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析页面
 */
public class JiexiTestActivity extends BaseActivity {
    /**
     * These fields are filled by JiexiTestActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_50)
    RelativeLayout rl_w_50;
    @Bind(R.id.tv_test_jiexitype)
    TextView tv_test_jiexitype;
    @Bind(R.id.tv_test_wr)
    TextView tv_test_wr;
    @Bind(R.id.btn_test_jiexi_all)
    Button btn_test_jiexi_all;
    @Bind(R.id.btn_test_jiexi_wrong)
    Button btn_test_jiexi_wrong;

    /**
     * datas holds the raw JSON extra. order_id is read from it and forwarded to
     * Test_ShitiActivity, and it stays null if parsing throws before it is read.
     */
    private String datas, order_id;

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id that the ViewBinder requires, or binding fails.
        return R.layout.activity_test_jiexi;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // The skin falls back to "0" when none is stored. A value other than "0", "1" or "2"
        // matches no case, so the views keep their layout defaults.
        String skin = SharepreUtil.getStringValue(this, "skin", "0");
        switch (skin) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_50.setBackgroundResource(R.color.BackColor);
                btn_test_jiexi_all.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_50.setBackgroundResource(R.color.BackColor);
                btn_test_jiexi_all.setBackgroundResource(R.drawable.bg_btn_base);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_50.setBackgroundResource(R.color.night_bg);
                btn_test_jiexi_all.setBackgroundResource(R.drawable.bg_btn_base);
                break;
        }
        // These two lines run after the switch, so they apply to every skin, including unknown
        // ones.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("考试结果");
        if (getIntent() == null) finish();
        datas = getIntent().getStringExtra("datas");
        try {
            JSONObject objEntity = new JSONObject(datas);
            // This reads the same preference again. Skins "0" and "1" give identical score
            // styling; only "2" changes the colours.
            String yemian = SharepreUtil.getStringValue(this, "skin", "0");
            switch (yemian) {
                case "0":
                    tv_test_jiexitype.setTextColor(getResources().getColor(R.color.textBlack));
                    // The correct count is shown in a larger font and the total in a smaller one
                    // after a slash. For example, correct_num 8 and all_num 10 give "8" followed
                    // by "/10". A missing key makes optString return "", so the empty value is
                    // shown.
                    tv_test_wr.setText(Html.fromHtml("<font color='#DE1414'><big>" + objEntity.optString("correct_num")
                            + "</big></font><font color='#333333'><small>/" + objEntity.optString("all_num") + "</small></font>"));
                    break;
                case "1":
                    tv_test_jiexitype.setTextColor(getResources().getColor(R.color.textBlack));
                    tv_test_wr.setText(Html.fromHtml("<font color='#DE1414'><big>" + objEntity.optString("correct_num")
                            + "</big></font><font color='#333333'><small>/" + objEntity.optString("all_num") + "</small></font>"));
                    break;
                case "2":
                    // Skin "2" turns the title text Gray and also uses a different colour for the
                    // "/total" part.
                    tv_test_jiexitype.setTextColor(getResources().getColor(R.color.Gray));
                    tv_test_wr.setText(Html.fromHtml("<font color='#DE1414'><big>" + objEntity.optString("correct_num")
                            + "</big></font><font color='#888888'><small>/" + objEntity.optString("all_num") + "</small></font>"));
                    break;
            }
            tv_test_jiexitype.setText(objEntity.optString("title"));
            order_id = objEntity.optString("order_id");
            // The button is hidden only when error_num is exactly "0". If the key is missing,
            // optString returns "", so the button stays visible.
            if (objEntity.optString("error_num").equals("0")) {
                btn_test_jiexi_wrong.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // If the JSON is malformed, the title, score and order_id steps are skipped, and the
            // themed toolbar set above remains.
            e.printStackTrace();
        }
    }

    @Override
    protected void fistData() {

    }

    /**
     * These ids match the three views that the ViewBinder gives click listeners. Each listener
     * calls this method once per debounced click.
     */
    @OnClick({R.id.toolbar_lift_back, R.id.btn_test_jiexi_all, R.id.btn_test_jiexi_wrong})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.btn_test_jiexi_all:
                // Both answer-view buttons reuse the same order_id. Only the style extra tells
                // Test_ShitiActivity which of the two was pressed.
                startActivity(new Intent(this, Test_ShitiActivity.class).putExtra("style", "2").putExtra("order_id", order_id));
                break;
            case R.id.btn_test_jiexi_wrong:
                startActivity(new Intent(this, Test_ShitiActivity.class).putExtra("style", "3").putExtra("order_id", order_id));
                break;
        }
    }
}
