/*
 * A form with two sex tiles, age and monthly income fields, and a start button. onCreateView sets
 * the background from the "skin" preference and makes the fragment the click handler for all three
 * controls. onClick only restyles the tiles on a sex tap. On start it checks the inputs and opens
 * NewsInfoActivity with style "3", a fixed title and URL path, and the income and age as typed.
 * The sex choice is not sent on, and initData and getIOAuthCallBack have empty bodies.
 */
package com.lanriro.clearpro.model.shouye.zhizhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Zhizhi_suanrenshengFragment extends Fragment implements IOAuthCallBack, View.OnClickListener {
    private View view;
    private TextView tv_srs_man, tv_srs_woman;
    private EditText edt_srs_age, edt_srs_shouru;
    private Button btn_srs_start;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhizhi_suanrensheng, container, false);

        // "0" and "1" give BackColor and "2" gives night_bg; other values keep the layout color.
        RelativeLayout rl_w_44 = (RelativeLayout) view.findViewById(R.id.rl_w_44);
        String skin_night = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (skin_night) {
            case "0":
                rl_w_44.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_44.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_44.setBackgroundResource(R.color.night_bg);
                break;
        }

        tv_srs_man = (TextView) view.findViewById(R.id.tv_srs_man);
        tv_srs_woman = (TextView) view.findViewById(R.id.tv_srs_woman);

        tv_srs_man.setOnClickListener(this);
        tv_srs_woman.setOnClickListener(this);


        edt_srs_age = (EditText) view.findViewById(R.id.edt_srs_age);
        edt_srs_shouru = (EditText) view.findViewById(R.id.edt_srs_shouru);

        btn_srs_start = (Button) view.findViewById(R.id.btn_srs_start);
        btn_srs_start.setOnClickListener(this);

        initData();
        return view;
    }

    private void initData() {
    }


    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String str) throws JSONException {

    }

    @Override
    public void onClick(View view) {
        // One handler serves both tiles and the button, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_srs_man:
                // Both tiles are reset to white first, so only one tile keeps the srs styling
                // after any tap.
                reset_tv();
                tv_srs_woman.setTextColor(getResources().getColor(R.color.srs));
                tv_srs_woman.setBackgroundResource(R.drawable.bg_srs_sex_1);
                break;

            case R.id.tv_srs_woman:
                reset_tv();
                tv_srs_man.setTextColor(getResources().getColor(R.color.srs));
                tv_srs_man.setBackgroundResource(R.drawable.bg_srs_sex_1);
                break;

            case R.id.btn_srs_start:
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String age = edt_srs_age.getText().toString().trim();
                String srs = edt_srs_shouru.getText().toString().trim();
                if (age.equals("")) {
                    showToast("请输入您的年龄");
                    return;
                }
                if (srs.equals("")) {
                    showToast("请输入您的月收入");
                    return;
                }
                // Checked after the empty checks; age "61" stops with a toast while "60" goes on.
                if (Integer.parseInt(age) > 60) {
                    showToast("您已经退休");
                    return;
                }


                // Age and income are passed as strings; NewsInfoActivity gets them with style "3"
                // and the path "/statistics/life".
                startActivity(new Intent(getContext(), NewsInfoActivity.class)
                        .putExtra("style","3")
                        .putExtra("title","算人生")
                        .putExtra("url","/statistics/life")
                        .putExtra("income",srs)
                        .putExtra("age",age));


                break;
        }
    }

    /**
     * 重置颜色
     */
    private void reset_tv() {
        // Sets both tiles back to white text on bg_srs_sex_0 so a new selection starts from the
        // same state.
        tv_srs_man.setTextColor(getResources().getColor(R.color.white));
        tv_srs_man.setBackgroundResource(R.drawable.bg_srs_sex_0);
        tv_srs_woman.setTextColor(getResources().getColor(R.color.white));
        tv_srs_woman.setBackgroundResource(R.drawable.bg_srs_sex_0);

    }


    /**
     * Null or empty text is skipped; otherwise the toast is shown centered.
     */
    protected void showToast(String text) {
        if (text != null&&!GlobalUtils.isEmpty(text)) {
            ToastUtil.showCenter(getContext(), text);
        }
    }

}
