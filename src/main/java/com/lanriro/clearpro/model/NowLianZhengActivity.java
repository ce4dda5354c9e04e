/*
 * Shows a user's study record. initData styles the toolbar, makes the study entry open
 * Web_s_Activity, registers this activity as the network callback and requests the archives.
 * getIOAuthCallBack checks the reply's flag, code and status, then parses three nested
 * day/hour/minute objects into the text views. When a day or hour count is zero, it hides the pair
 * of views that would show it. The back arrow finishes the activity, and error messages go through
 * showToast, which skips null or empty text.
 */
package com.lanriro.clearpro.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.listandinfo.Web_s_Activity;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：廉政学习档案页面
 */
public class NowLianZhengActivity extends BaseActivity implements IOAuthCallBack {

    /**
     * The bound fields are package-private rather than private because the view binder in this
     * package assigns them directly. They stay null until binding has run.
     */
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title_img)
    ImageView toolbar_title_img;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;

    /**
     * Set to this in initData. It is then used both to start Web_s_Activity and to show toasts.
     */
    private Context context;

    @Bind(R.id.tv_xuexi)
    TextView tv_xuexi;

    /**
     * From the study object: tv_1 shows the day count and is hidden together with tv_12; tv_13
     * shows the hour count and is hidden together with tv_14; tv_15 shows the minutes.
     */
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_12)
    TextView tv_12;
    @Bind(R.id.tv_13)
    TextView tv_13;
    @Bind(R.id.tv_14)
    TextView tv_14;
    @Bind(R.id.tv_15)
    TextView tv_15;
    @Bind(R.id.tv_16)
    TextView tv_16;

    /**
     * From study_today: tv_2 shows the day and is hidden with tv_21; tv_22 shows the hour and is
     * hidden with tv_23; tv_24 shows the minutes.
     */
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_21)
    TextView tv_21;
    @Bind(R.id.tv_22)
    TextView tv_22;
    @Bind(R.id.tv_23)
    TextView tv_23;
    @Bind(R.id.tv_24)
    TextView tv_24;
    @Bind(R.id.tv_25)
    TextView tv_25;

    /**
     * Repeats the study values: tv_3 pairs with tv_31 for the day, tv_32 pairs with tv_33 for the
     * hour, and tv_34 shows the minutes.
     */
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_31)
    TextView tv_31;
    @Bind(R.id.tv_32)
    TextView tv_32;
    @Bind(R.id.tv_33)
    TextView tv_33;
    @Bind(R.id.tv_34)
    TextView tv_34;
    @Bind(R.id.tv_35)
    TextView tv_35;

    /**
     * tv_4 shows the cultivate string as received. The tv_5 group shows cultivate_time: tv_5 with
     * tv_51 for the day, tv_52 with tv_53 for the hour, and tv_54 for the minutes.
     */
    @Bind(R.id.tv_4)
    TextView tv_4;
    @Bind(R.id.tv_5)
    TextView tv_5;
    @Bind(R.id.tv_51)
    TextView tv_51;
    @Bind(R.id.tv_52)
    TextView tv_52;
    @Bind(R.id.tv_53)
    TextView tv_53;
    @Bind(R.id.tv_54)
    TextView tv_54;
    @Bind(R.id.tv_55)
    TextView tv_55;

    /**
     * tv_6 shows examination and tv_7 shows pass_rate, both as the raw strings from the reply.
     */
    @Bind(R.id.tv_6)
    TextView tv_6;
    @Bind(R.id.tv_7)
    TextView tv_7;


    /**
     * Reached through the binder's debounced back-arrow listener. Only the back arrow's id
     * finishes the activity; any other id is ignored.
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

    /**
     * The layout must contain every id the binder requires, or binding fails on the first missing
     * one.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_xuexidangan;
    }

    /**
     * Styles the toolbar first, then wires the study entry, and only then starts the request. The
     * callback is registered before getArchives is called so that the reply has a receiver.
     */
    @Override
    protected void initData() {
        common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
        toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
        toolbar_lift_back.setImageResource(R.mipmap.item_back);
        toolbar_lift_back.setVisibility(View.VISIBLE);
        // The title is fixed here rather than read from the launching intent.
        toolbar_title.setText("廉政学习档案");


        // Assigned before the click listener is set and before the request is sent, so both the
        // listener and showToast have a context to use.
        context = this;

        tv_xuexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the extra "style" as the string "1", not as an int.
                startActivity(new Intent(context, Web_s_Activity.class).putExtra("style", "1"));
            }
        });

        // asynHttpUtil is an inherited field. Setting the callback here makes the archive reply
        // arrive at getIOAuthCallBack below.
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.getArchives(this);
    }


    /**
     * Only replies whose flag equals the archives URL are handled; any other flag is ignored. A
     * code other than "200" shows the generic fault string. A status other than "1" shows the
     * server's own msg instead.
     */
    @Override
    public void getIOAuthCallBack(JSONObject obj, String flag) throws JSONException {
        if (flag.equals("https://api.clearpro.example/user/archives")) {
            String code = obj.optString("code");
            if (code.equals("200")) {
                String status = obj.optString("status");
                if (status.equals("1")) {

                    // study, study_today and cultivate_time are themselves JSON text and are
                    // parsed again below. cu, ex and pr are shown as plain strings.
                    JSONObject JSONObject = obj.optJSONObject("datas");
                    String study = JSONObject.optString("study");
                    String st = JSONObject.optString("study_today");
                    String cu = JSONObject.optString("cultivate");
                    String ct = JSONObject.optString("cultivate_time");
                    String ex = JSONObject.optString("examination");
                    String pr = JSONObject.optString("pass_rate");

                    // The nested values are reparsed with fastjson, whose get returns boxed
                    // numbers. That is why the day, hour and minute values are cast to Integer.
                    com.alibaba.fastjson.JSONObject study_Ob = JSON.parseObject(study);
                    com.alibaba.fastjson.JSONObject st_Ob = JSON.parseObject(st);
                    com.alibaba.fastjson.JSONObject ct_Ob = JSON.parseObject(ct);

                    Integer study_day = (Integer) study_Ob.get("day");
                    Integer study_hour = (Integer) study_Ob.get("hour");
                    Integer study_minute = (Integer) study_Ob.get("minute");

                    Integer st_day = (Integer) st_Ob.get("day");
                    Integer st_hour = (Integer) st_Ob.get("hour");
                    Integer st_minute = (Integer) st_Ob.get("minute");

                    Integer ct_day = (Integer) ct_Ob.get("day");
                    Integer ct_hour = (Integer) ct_Ob.get("hour");
                    Integer ct_minute = (Integer) ct_Ob.get("minute");

                    // Example: study = {"day":2,"hour":0,"minute":35} shows "2" in tv_1 and tv_3,
                    // hides tv_13, tv_14, tv_32 and tv_33, and shows "35" in tv_15 and tv_34. A
                    // zero study day hides both day pairs because the study values fill two
                    // groups.
                    if (study_day == 0) {
                        tv_1.setVisibility(View.GONE);
                        tv_12.setVisibility(View.GONE);
                        tv_3.setVisibility(View.GONE);
                        tv_31.setVisibility(View.GONE);
                    } else {
                        tv_1.setText(study_day + "");
                        tv_3.setText(study_day + "");
                    }
                    if (study_hour == 0) {
                        tv_13.setVisibility(View.GONE);
                        tv_14.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        tv_33.setVisibility(View.GONE);
                    } else {
                        tv_13.setText(study_hour + "");
                        tv_32.setText(study_hour + "");
                    }
                    // study_today fills only one group, so a zero here hides a single pair.
                    if (st_day == 0) {
                        tv_2.setVisibility(View.GONE);
                        tv_21.setVisibility(View.GONE);
                    } else {
                        tv_2.setText(st_day + "");
                    }
                    if (st_hour == 0) {
                        tv_22.setVisibility(View.GONE);
                        tv_23.setVisibility(View.GONE);
                    } else {
                        tv_22.setText(st_hour + "");
                    }
                    // The same zero-hiding rule applies to cultivate_time: a zero day hides tv_5
                    // and tv_51, and a zero hour hides tv_52 and tv_53.
                    if (ct_day == 0) {
                        tv_5.setVisibility(View.GONE);
                        tv_51.setVisibility(View.GONE);
                    } else {
                        tv_5.setText(ct_day + "");
                    }
                    if (ct_hour == 0) {
                        tv_52.setVisibility(View.GONE);
                        tv_53.setVisibility(View.GONE);
                    } else {
                        tv_52.setText(ct_hour + "");
                    }


                    // Minutes are never hidden, so a zero minute count shows "0". Concatenating
                    // with "" turns each value into text, and a null Integer would print "null".
                    tv_15.setText(study_minute + "");
                    tv_24.setText(st_minute + "");
                    tv_34.setText(study_minute + "");
                    tv_4.setText(cu + "");
                    tv_54.setText(ct_minute + "");
                    tv_6.setText(ex + "");
                    tv_7.setText(pr + "");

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
     * Overrides the base version to skip null or empty messages and to show the toast centred,
     * using the context stored in initData.
     */
    @Override
    protected void showToast(String str) {
        if (str != null && !GlobalUtils.isEmpty(str)) {
            ToastUtil.showCenter(context, str);
        }
    }


}
