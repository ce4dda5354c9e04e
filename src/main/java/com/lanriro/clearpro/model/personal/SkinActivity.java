/*
 * Lets the user pick one of three skins, stored as "0", "1" or "2" under the "skin" preference
 * key, and styles this screen to match the stored one. initData reads the preference and shows the
 * marker images and colours for that skin, while widgetClick handles the back arrow and the three
 * skin rows. Tapping the active skin only shows a toast. Tapping another opens a NormalDialog, and
 * only its position-1 callback saves the new value and calls restartAPP. restartAPP calls
 * AppManager's killAllActivity and then relaunches EnterActivity.
 */
package com.lanriro.clearpro.model.personal;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.AppManager;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.NormalDialog;

//换肤
public class SkinActivity extends BaseActivity {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_20)
    RelativeLayout rl_w_20;
    @Bind(R.id.img_skin_zgf_th)
    ImageView img_skin_zgf_th;
    @Bind(R.id.img_skin_zgf_choose)
    ImageView img_skin_zgf_choose;
    @Bind(R.id.img_skin_blue_th)
    ImageView img_skin_blue_th;
    @Bind(R.id.img_skin_blue_choose)
    ImageView img_skin_blue_choose;
    @Bind(R.id.img_skin_night_th)
    ImageView img_skin_night_th;
    @Bind(R.id.img_skin_night_choose)
    ImageView img_skin_night_choose;
    @Bind(R.id.tv_zgf)
    TextView tv_zgf;
    @Bind(R.id.tv_bule)
    TextView tv_bule;
    @Bind(R.id.tv_night)
    TextView tv_night;

    @Override
    protected void initData() {
        // "0" is passed as the fallback, so with no saved value the first branch runs. Each branch
        // shows the two images of its skin, hides the other four, and sets the toolbar, panel and
        // label colours.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                img_skin_zgf_th.setVisibility(View.VISIBLE);
                img_skin_zgf_choose.setVisibility(View.VISIBLE);

                img_skin_blue_th.setVisibility(View.GONE);
                img_skin_blue_choose.setVisibility(View.GONE);

                img_skin_night_th.setVisibility(View.GONE);
                img_skin_night_choose.setVisibility(View.GONE);

                rl_w_20.setBackgroundResource(R.color.BackColor);

                tv_zgf.setTextColor(getResources().getColor(R.color.textBlack));
                tv_bule.setTextColor(getResources().getColor(R.color.textBlack));
                tv_night.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                img_skin_zgf_th.setVisibility(View.GONE);
                img_skin_zgf_choose.setVisibility(View.GONE);

                img_skin_blue_th.setVisibility(View.VISIBLE);
                img_skin_blue_choose.setVisibility(View.VISIBLE);

                img_skin_night_th.setVisibility(View.GONE);
                img_skin_night_choose.setVisibility(View.GONE);

                rl_w_20.setBackgroundResource(R.color.BackColor);

                tv_zgf.setTextColor(getResources().getColor(R.color.textBlack));
                tv_bule.setTextColor(getResources().getColor(R.color.textBlack));
                tv_night.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            case "2":
                // Unlike the other two branches, this one sets rl_w_20 to night_bg and colours the
                // three labels Gray instead of textBlack.
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                img_skin_zgf_th.setVisibility(View.GONE);
                img_skin_zgf_choose.setVisibility(View.GONE);

                img_skin_blue_th.setVisibility(View.GONE);
                img_skin_blue_choose.setVisibility(View.GONE);

                img_skin_night_th.setVisibility(View.VISIBLE);
                img_skin_night_choose.setVisibility(View.VISIBLE);

                rl_w_20.setBackgroundResource(R.color.night_bg);

                tv_zgf.setTextColor(getResources().getColor(R.color.Gray));
                tv_bule.setTextColor(getResources().getColor(R.color.Gray));
                tv_night.setTextColor(getResources().getColor(R.color.Gray));
                break;
            // Any other stored string matches no case, so the views keep the look defined in the
            // layout; the two lines after the switch still run.
            default:
                break;
        }
        // Runs for every skin value, unknown ones included, so the back arrow is always shown and
        // the title always set.
        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("换肤");

    }

    @OnClick({R.id.toolbar_lift_back, R.id.rl_skin_zgf, R.id.rl_skin_blue, R.id.rl_skin_night})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
            case R.id.rl_skin_zgf:
                // Comparing with the stored value avoids a restart when the active skin's row is
                // tapped. For example, with "0" stored (or nothing stored), tapping this row only
                // shows the toast.
                if (SharepreUtil.getStringValue(this, "skin", "0").equals("0")) {
                    showToast("已是当前皮肤");
                } else {
                    // Only position 1 in the callback writes the skin and restarts; any other
                    // position leaves the preference unchanged.
                    NormalDialog normalDialog = new NormalDialog(this, 5);
                    normalDialog.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 1) {
                                // The value is saved before restartAPP, so the later initData of a
                                // new SkinActivity reads the new skin.
                                SharepreUtil.putStringValue(SkinActivity.this, "skin", "0");
                                restartAPP();
                            }
                        }
                    });
                    normalDialog.show();
                }

                break;
            case R.id.rl_skin_blue:
                if (SharepreUtil.getStringValue(this, "skin", "0").equals("1")) {
                    showToast("已是当前皮肤");
                } else {
                    NormalDialog normalDialog = new NormalDialog(this, 5);
                    normalDialog.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 1) {
                                SharepreUtil.putStringValue(SkinActivity.this, "skin", "1");
                                restartAPP();
                            }
                        }
                    });
                    normalDialog.show();
                }
                break;
            case R.id.rl_skin_night:
                if (SharepreUtil.getStringValue(this, "skin", "0").equals("2")) {
                    showToast("已是当前皮肤");
                } else {
                    NormalDialog normalDialog = new NormalDialog(this, 5);
                    normalDialog.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 1) {
                                SharepreUtil.putStringValue(SkinActivity.this, "skin", "2");
                                restartAPP();
                            }
                        }
                    });
                    normalDialog.show();
                }
                break;
        }
    }

    /**
     * Empty: this screen does no work in this hook.
     */
    @Override
    protected void fistData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        // The binder looks up its ids in this layout; removing any bound id from it makes bind
        // throw.
        return R.layout.activity_skin;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no view is supplied as a loading target.
        return null;
    }

    /**
     * Calls killAllActivity first and only then schedules the relaunch, so the launch comes after
     * that call has returned.
     */
    private void restartAPP() {
        AppManager.getInstance().killAllActivity();
        // The Handler uses the looper of the calling thread, which is the UI thread for the dialog
        // callback, and runs the launch 400 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent("android.intent.action.MAIN");
                // FLAG_ACTIVITY_NEW_TASK starts the launch in a fresh task instead of this
                // activity's task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory("android.intent.category.LAUNCHER");
                // The package and class names are hard-coded strings, so renaming EnterActivity or
                // the package also requires changing this line.
                i.setComponent(new ComponentName("com.lanriro.clearpro",
                        "com.lanriro.clearpro.model.EnterActivity"));
                startActivity(i);
            }
        }, 400);
    }
}
