/*
 * Shows the exam instructions screen, themes it from the stored skin value and lets the user flip
 * a stored zhizhi_klz_test flag before starting the test. initData applies the colours and images
 * for skin "0", "1" or "2" and shows one of two images for the flag. widgetClick toggles the flag
 * and its image together, closes the screen on back, or opens Test_ShitiActivity with the incoming
 * style extra. The style field is filled in initData and read on the start click, so initData has
 * to run before any click.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.content.Intent;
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

public class Test_shuomingActivity extends BaseActivity {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_51)
    RelativeLayout rl_w_51;
    @Bind(R.id.tv_w_18)
    TextView tv_w_18;
    @Bind(R.id.img_test_shuoming_next)
    ImageView img_test_shuoming_next;
    @Bind(R.id.btn_test_start)
    Button btn_test_start;
    /**
     * Holds the style extra from the launching intent for the start button to pass on; the ""
     * start value is replaced in initData.
     */
    private String style = "";
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_shuoming;
    }

    @Override
    protected void initData() {
     // Skin defaults to "0" when unset; any value other than "0", "1" or "2" matches no case and
     // leaves the layout's own colours and images.
     switch (SharepreUtil.getStringValue(this,"skin","0")){
         case "0":
             common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
             toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
             toolbar_lift_back.setImageResource(R.mipmap.item_back);
             btn_test_start.setBackgroundResource(R.drawable.bg_btn_base_zgf);
             rl_w_51.setBackgroundResource(R.color.BackColor);
             tv_w_18.setTextColor(getResources().getColor(R.color.textBlack));
             // The flag picks the image: "0" gives the n image, and anything else, including the
             // unset default "", gives the s image.
             if (SharepreUtil.getStringValue(this,"zhizhi_klz_test","").equals("0")){
                 img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_n_zgf);
             }else {
                 img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_s_zgf);
             }
             break;
         case "1":
             common_toolbar.setBackgroundResource(R.color.basic_color);
             toolbar_title.setTextColor(getResources().getColor(R.color.white));
             toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
             btn_test_start.setBackgroundResource(R.drawable.bg_btn_base);
             rl_w_51.setBackgroundResource(R.color.BackColor);
             tv_w_18.setTextColor(getResources().getColor(R.color.textBlack));
             if (SharepreUtil.getStringValue(this,"zhizhi_klz_test","").equals("0")){
                 img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_n_zgf);
             }else {
                 img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_s_zgf);
             }
             break;
         // Skin "2" is the only case with its own image pair, night background and grey text;
         // skins "0" and "1" use the same two images.
         case "2":
             common_toolbar.setBackgroundResource(R.color.basic_color_night);
             toolbar_title.setTextColor(getResources().getColor(R.color.white));
             toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
             btn_test_start.setBackgroundResource(R.drawable.bg_btn_base);
             rl_w_51.setBackgroundResource(R.color.night_bg);
             tv_w_18.setTextColor(getResources().getColor(R.color.Gray));
             if (SharepreUtil.getStringValue(this,"zhizhi_klz_test","").equals("0")){
                 img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_n_night);
             }else {
                 img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_s_night);
             }
             break;
     }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("考试说明");
        style = getIntent().getStringExtra("style");

    }



    @Override
    @OnClick({R.id.toolbar_lift_back,R.id.btn_test_start,R.id.ll_test_shuoming_next})
    public void widgetClick(View v) {
        switch(v.getId()) {
            case R.id.ll_test_shuoming_next:
                // A tap flips the stored flag and swaps the image in one step, so the image
                // matches what initData shows later: stored "0" becomes "1" with the s image, and
                // anything else becomes "0" with the n image. With an unknown skin no case matches
                // and the flag is left unchanged.
                switch (SharepreUtil.getStringValue(this,"skin","0")){
                    case "0":
                        if (SharepreUtil.getStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","").equals("0")){
                            img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_s_zgf);
                            SharepreUtil.putStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","1");
                        }else {
                            img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_n_zgf);
                            SharepreUtil.putStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","0");
                        }
                        break;
                    case "1":
                        if (SharepreUtil.getStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","").equals("0")){
                            img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_s_zgf);
                            SharepreUtil.putStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","1");
                        }else {
                            img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_n_zgf);
                            SharepreUtil.putStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","0");
                        }
                        break;
                    case "2":
                        if (SharepreUtil.getStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","").equals("0")){
                            img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_s_night);
                            SharepreUtil.putStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","1");
                        }else {
                            img_test_shuoming_next.setImageResource(R.mipmap.shuoming_test_n_night);
                            SharepreUtil.putStringValue(Test_shuomingActivity.this,"zhizhi_klz_test","0");
                        }
                        break;
                }

                break;
            case R.id.toolbar_lift_back:
                // The back icon just closes this screen.
                finish();
                break;
            case R.id.btn_test_start:
                // Style "4" also forwards the id extra from this screen's own intent; other styles
                // pass only style.
                if(style.equals("4")){
                    startActivity(new Intent(Test_shuomingActivity.this, Test_ShitiActivity.class)
                            .putExtra("style",style).putExtra("id",getIntent().getStringExtra("id")));
                }else {
                    startActivity(new Intent(Test_shuomingActivity.this, Test_ShitiActivity.class)
                            .putExtra("style",style));
                }
                // Finishing here removes the instructions from the back stack, so going back from
                // the test does not return to this screen.
                finish();
                break;
        }
    }

    /**
     * Empty hook; all setup for this screen happens in initData.
     */
    @Override
    protected void fistData() {

    }

    /**
     * Hands no view to the base class.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
