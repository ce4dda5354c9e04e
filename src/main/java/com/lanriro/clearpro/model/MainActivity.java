/*
 * Hosts four fragments in a view pager with a bottom bar of four icon and label pairs, and checks
 * for, downloads and installs app updates. initData does the setup in order: it may clear the
 * cache, picks the bar titles, attaches the adapter, selects the start page from the "indexP"
 * extra, handles a stored push payload, builds the update dialog and then asks the server for
 * version info. Each page change, from a tab tap or from setCurrentItem, reaches onPageSelected,
 * which recolors the bar through ChooseBottom according to the "skin" preference. The update path
 * runs getVersionMessage, then showVersionDialog, which stores the URL, then the
 * storage-permission check, then getApkFile. Much state is shared with other screens through
 * SharepreUtil keys.
 */
package com.lanriro.clearpro.model;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.ViewpagerFragmentAdapter;
import com.lanriro.clearpro.base.AppManager;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.bean.VersionBean;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.jifa.JiFaFragment;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;
import com.lanriro.clearpro.model.personal.PersonalFragment;
import com.lanriro.clearpro.model.push.Push2TestActivity;
import com.lanriro.clearpro.model.shouye.ShouyeFragment;
import com.lanriro.clearpro.model.tinglian.TinglianFragment;
import com.lanriro.clearpro.util.ACache;
import com.lanriro.clearpro.util.AppUtils;
import com.lanriro.clearpro.util.FileUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.NoScrollViewPager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements IOAuthCallBack,ViewPager.OnPageChangeListener {
    protected static String TAG_LOG;
    /**
     * These two storage permissions are requested together when the update button is pressed
     * without write access.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Result code that onRequestPermissionsResult matches to resume the update download.
     */
    private static int REQUEST_PERMISSION_CODE = 1;
    @Bind(R.id.nsvp_main)
    NoScrollViewPager nsvp_main;
    @Bind(R.id.ll_main_btm)
    LinearLayout ll_main_btm;
    @Bind(R.id.img_main_btm_0)
    ImageView img_main_btm_0;
    @Bind(R.id.tv_main_btm_0)
    TextView tv_main_btm_0;
    @Bind(R.id.img_main_btm_1)
    ImageView img_main_btm_1;
    @Bind(R.id.tv_main_btm_1)
    TextView tv_main_btm_1;
    @Bind(R.id.img_main_btm_2)
    ImageView img_main_btm_2;
    @Bind(R.id.tv_main_btm_2)
    TextView tv_main_btm_2;
    @Bind(R.id.img_main_btm_3)
    ImageView img_main_btm_3;
    @Bind(R.id.tv_main_btm_3)
    TextView tv_main_btm_3;

    /**
     * Both flags are set from one-shot preference values in onResume and cleared again within the
     * same call.
     */
    private boolean returnHome = false;
    private boolean to_Four = false;
    private ViewpagerFragmentAdapter viewpagerFragmentAdapter;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    /**
     * Start page from the intent extra "indexP", defaulting to 0; it indexes fragmentList.
     */
    private int indexP = 0;
    /**
     * The dialog and its views are created once in versionDialog and reused by showVersionDialog
     * and getApkFile.
     */
    Dialog mDialog;
    TextView update_msg, version_size, cancel_action, upload_submit;
    ProgressBar upload_progress;
    /**
     * Set by showVersionDialog and read by getApkFile when the download starts.
     */
    String versionDownLoadUrl;
    private ChooseShouYe chooseShouYe;
    private ACache aCache;
    /**
     * Four bottom-bar labels, in the same order as the pages.
     */
    private String titleArray[];
    /**
     * Callback that other components register through setChooseShouYeListener; only the latest
     * registration is kept.
     */
    public interface ChooseShouYe {
        void reLoadAll();
    }
    public void setChooseShouYeListener(ChooseShouYe chooseShouYe) {
        this.chooseShouYe = chooseShouYe;
    }
    /**
     * List order defines the page index: 0 ShouyeFragment, 1 TinglianFragment, 2 JiFaFragment, 3
     * PersonalFragment. This matches rl_main_0..3 and the img/tv_main_btm_0..3 pairs.
     */
    private List<Fragment> fragmentList = new ArrayList<>(Arrays.asList(new Fragment[]{new ShouyeFragment(), new TinglianFragment(),
            new JiFaFragment(),new PersonalFragment()}));
    @Override
    @OnClick({R.id.rl_main_0, R.id.rl_main_1, R.id.rl_main_2,R.id.rl_main_3})
    public void widgetClick(View view) {
        // Maps each tab container to its page; the page change then triggers ChooseBottom through
        // onPageSelected.
        switch (view.getId()) {
            case R.id.rl_main_0:
                nsvp_main.setCurrentItem(0);
                // The home tab also resets the "is_exit" flag when it is set.
                if (SharepreUtil.getBooleanValue(this, "is_exit", false)) {
                    SharepreUtil.putBooleanValue(this, "is_exit", false);
                }
                break;
            case R.id.rl_main_1:
                nsvp_main.setCurrentItem(1);
                break;
            case R.id.rl_main_2:
                nsvp_main.setCurrentItem(2);
                break;
            case R.id.rl_main_3:
                nsvp_main.setCurrentItem(3);
                //获取用户信息
                asynHttpUtil.setIoAuthCallBack(this);
                asynHttpUtil.getUserMsg(this, SharepreUtil.getStringValue(this, "token", ""));
                //提交app运行时间（统计）
                asynHttpUtil.commitAPPtime(this, SharepreUtil.getStringValue(this, "app_running_time", ""));
                break;

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        //缓存数据
        aCache = ACache.get(this);
        // The cache is cleared only when both "updata" and "clear" are "yes". Setting "clear" to
        // "no" stops it from repeating on the next launch, while "updata" is left as it is.
        if (SharepreUtil.getStringValue(this, "updata", "").equals("yes") && SharepreUtil.getStringValue(this, "clear", "").equals("yes")) {
            aCache.clear();
            SharepreUtil.putStringValue(this, "clear", "no");
        }
        //底部名称
        String home_one = SharepreUtil.getStringValue(this, "home_one", "");
        String home_two = SharepreUtil.getStringValue(this, "home_two", "");
        String home_three = SharepreUtil.getStringValue(this, "home_three", "");
        String home_four = SharepreUtil.getStringValue(this, "home_four", "");
        indexP = getIntent().getIntExtra("indexP", 0);
        // If any one of the four stored titles is empty, the whole resource array is used, so
        // stored and resource titles are never mixed; that array needs at least four entries.
        if (home_one.equals("") || home_two.equals("") || home_three.equals("") || home_four.equals("")) {
            titleArray = getResources().getStringArray(R.array.menubottom);
        } else {
            titleArray = new String[]{home_one, home_two, home_three, home_four};
        }
        tv_main_btm_0.setText(titleArray[0]);
        tv_main_btm_1.setText(titleArray[1]);
        tv_main_btm_2.setText(titleArray[2]);
        tv_main_btm_3.setText(titleArray[3]);

        nsvp_main.setNoScroll(true);
        // With four pages, an offscreen limit of four keeps every fragment alive across tab
        // switches.
        nsvp_main.setOffscreenPageLimit(fragmentList.size());
        // The listener is attached before setCurrentItem so later page changes recolor the bar.
        nsvp_main.setOnPageChangeListener(this);
        viewpagerFragmentAdapter = new ViewpagerFragmentAdapter(getSupportFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_main.setAdapter(viewpagerFragmentAdapter);
        // When indexP equals the pager's current item, no page-selected event fires, so
        // ChooseBottom is called directly to paint the initial state.
        nsvp_main.setCurrentItem(indexP);
        ChooseBottom(indexP);
        // The push flag is cleared before parsing, so a payload is handled at most once, even when
        // its JSON is malformed.
        if (SharepreUtil.getBooleanValue(this, "has_push", false)) {
            SharepreUtil.putBooleanValue(this, "has_push", false);
            String json = SharepreUtil.getStringValue(this, "push_json", "");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                // jump_type "1" opens a news detail by jump_id, "2" opens a test only for a
                // logged-in user, and "3" opens a training list with id and title. "0" and any
                // other value do nothing.
                switch (jsonObject.optString("jump_type")) {
                    case "0":
                        break;
                    case "1":
                        NewsInfoActivity.start(this, jsonObject.optString("jump_id"));
                        break;
                    case "2":
                        if (SharepreUtil.getStringValue(this, "token", "").equals("")) {
                            showToast("请先登录");
                        } else {
                            startActivity(new Intent(this, Push2TestActivity.class).putExtra("jump_id", jsonObject.optString("jump_id")));
                        }
                        break;
                    case "3":
                        startActivity(new Intent(this, PeixunListActivityNew.class).putExtra("id",jsonObject.optString("jump_id")).putExtra("title",jsonObject.optString("title")));
                        break;
                }
            } catch (JSONException e) {
                // Malformed push JSON is only printed, and startup continues.
                e.printStackTrace();
            }

        }


        //版本更新
        versionDialog();
        getVersionMessage();


    }

    // 选择底部按钮
    private void ChooseBottom(int position) {
        tv_main_btm_0.setTextColor(getResources().getColor(R.color.textBlack));
        tv_main_btm_1.setTextColor(getResources().getColor(R.color.textBlack));
        tv_main_btm_2.setTextColor(getResources().getColor(R.color.textBlack));
        tv_main_btm_3.setTextColor(getResources().getColor(R.color.textBlack));;
        switch (SharepreUtil.getStringValue(this,"skin","0")){
            case "0":
                ll_main_btm.setBackgroundResource(R.color.white);
                img_main_btm_0.setBackgroundResource(R.mipmap.shou_0n_zgf);
                img_main_btm_1.setBackgroundResource(R.mipmap.shou_1n_zgf);
                img_main_btm_2.setBackgroundResource(R.mipmap.ic_home_jifa_n);
                img_main_btm_3.setBackgroundResource(R.mipmap.shou_3n_zgf);

                tv_main_btm_0.setTextColor(getResources().getColor(R.color.textBlack));
                tv_main_btm_1.setTextColor(getResources().getColor(R.color.textBlack));
                tv_main_btm_2.setTextColor(getResources().getColor(R.color.textBlack));
                tv_main_btm_3.setTextColor(getResources().getColor(R.color.textBlack));;
                switch (position) {
                    case 0:
                        img_main_btm_0.setBackgroundResource(R.mipmap.shou_0s_zgf);
                        tv_main_btm_0.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                        break;
                    case 1:
                        img_main_btm_1.setBackgroundResource(R.mipmap.shou_1s_zgf);
                        tv_main_btm_1.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                        break;
                    case 2:
                        img_main_btm_2.setBackgroundResource(R.mipmap.ic_home_jifa_yellow_s);
                        tv_main_btm_2.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                        break;
                    case 3:
                        img_main_btm_3.setBackgroundResource(R.mipmap.shou_3s_zgf);
                        tv_main_btm_3.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                        break;
                }
                break;
            case "1":
                ll_main_btm.setBackgroundResource(R.color.white);
                img_main_btm_0.setBackgroundResource(R.mipmap.shou_0n);
                img_main_btm_1.setBackgroundResource(R.mipmap.shou_1n);
                img_main_btm_2.setBackgroundResource(R.mipmap.shou_2n);
                img_main_btm_3.setBackgroundResource(R.mipmap.shou_3n);

                tv_main_btm_0.setTextColor(getResources().getColor(R.color.textBlack));
                tv_main_btm_1.setTextColor(getResources().getColor(R.color.textBlack));
                tv_main_btm_2.setTextColor(getResources().getColor(R.color.textBlack));
                tv_main_btm_3.setTextColor(getResources().getColor(R.color.textBlack));
                switch (position) {
                    case 0:
                        img_main_btm_0.setBackgroundResource(R.mipmap.shou_0s);
                        tv_main_btm_0.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                    case 1:
                        img_main_btm_1.setBackgroundResource(R.mipmap.shou_1s);
                        tv_main_btm_1.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                    case 2:
                        img_main_btm_2.setBackgroundResource(R.mipmap.ic_home_jifa_blue_s);
                        tv_main_btm_2.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                    case 3:
                        img_main_btm_3.setBackgroundResource(R.mipmap.shou_3s);
                        tv_main_btm_3.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                }
                break;
            case "2":
                ll_main_btm.setBackgroundResource(R.color.basic_color_night);
                img_main_btm_0.setBackgroundResource(R.mipmap.shou_0n_night);
                img_main_btm_1.setBackgroundResource(R.mipmap.shou_1n_night);
                img_main_btm_2.setBackgroundResource(R.mipmap.ic_home_jifa_n);
                img_main_btm_3.setBackgroundResource(R.mipmap.shou_3n_night);

                tv_main_btm_0.setTextColor(getResources().getColor(R.color.Gray));
                tv_main_btm_1.setTextColor(getResources().getColor(R.color.Gray));
                tv_main_btm_2.setTextColor(getResources().getColor(R.color.Gray));
                tv_main_btm_3.setTextColor(getResources().getColor(R.color.Gray));
                switch (position) {
                    case 0:
                        img_main_btm_0.setBackgroundResource(R.mipmap.shou_0s);
                        tv_main_btm_0.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                    case 1:
                        img_main_btm_1.setBackgroundResource(R.mipmap.shou_1s);
                        tv_main_btm_1.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                    case 2:
                        img_main_btm_2.setBackgroundResource(R.mipmap.ic_home_jifa_blue_s);
                        tv_main_btm_2.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                    case 3:
                        img_main_btm_3.setBackgroundResource(R.mipmap.shou_3s);
                        tv_main_btm_3.setTextColor(getResources().getColor(R.color.basic_color));
                        break;
                }
                break;

        }

    }

    @Override
    protected void fistData() {
        // Resets "afterpay_tohome" so a value left from an earlier session does not trigger the
        // return-home flag on the first onResume.
        enableSliding = false;
        SharepreUtil.putIntValue(this, "afterpay_tohome", 0);

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires for each page change, whether it comes from a tab tap or from setCurrentItem.
        ChooseBottom(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        // Each preference flag is read and reset to 0 before super.onResume, so it takes effect
        // only on the resume that follows the write.
        if (SharepreUtil.getIntValue(this, "afterpay_tohome", 0) == 1) {
            returnHome = true;
            SharepreUtil.putIntValue(this, "afterpay_tohome", 0);
        }
        if (SharepreUtil.getIntValue(this, "to_four", 0) == 1) {
            to_Four = true;
            SharepreUtil.putIntValue(this, "to_four", 0);
        }
        super.onResume();

        if (returnHome) {
            returnHome = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 40);

        }
        if (to_Four) {
            to_Four = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 40);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-press to exit. For example, with exitTime 0, a press at t=10000 gives a
            // difference over 2000, so it records the time and shows the toast. A second press at
            // t=11500 gives 1500, so AppManager closes all activities.
            if (System.currentTimeMillis() - exitTime > 2000) {
                exitTime = System.currentTimeMillis();
                showToast(getString(R.string.finishapp));
            } else {
                AppManager.getInstance().killAllActivity();
            }
            // The back key is always consumed here, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void getIOAuthCallBack(JSONObject successContent, String requestCode) throws JSONException {
        // Only "getusermsg" responses are handled. On code "200" with status "1", the profile
        // fields from "datas" are copied into preferences, and then listeners are notified.
        if (requestCode.equals("getusermsg")) {
            if (successContent.optString("code").equals("200")) {
                if (successContent.optString("status").equals("1")) {
                    JSONObject jsonObject = successContent.optJSONObject("datas");
                    SharepreUtil.putStringValue(MainActivity.this, "member_avatar", jsonObject.optString("avatar"));
                    SharepreUtil.putStringValue(MainActivity.this, "certificates", jsonObject.optString("certificates"));
                    SharepreUtil.putStringValue(MainActivity.this, "department", jsonObject.optString("department"));
                    SharepreUtil.putStringValue(MainActivity.this, "username", jsonObject.optString("name"));
                    SharepreUtil.putStringValue(MainActivity.this, "member_sex", jsonObject.optString("sex"));
                    SharepreUtil.putStringValue(MainActivity.this, "member_mobile", jsonObject.optString("phone"));
                    SharepreUtil.putStringValue(MainActivity.this, "problem", jsonObject.optString("problem"));
                    SharepreUtil.putStringValue(MainActivity.this, "study", jsonObject.optString("study"));
                    SharepreUtil.putStringValue(MainActivity.this, "cultivate", jsonObject.optString("cultivate"));
                    SharepreUtil.putStringValue(MainActivity.this, "examination", jsonObject.optString("examination"));
                    SharepreUtil.putStringValue(MainActivity.this, "has_msg", jsonObject.optString("new_msg"));
                    Intent intent = new Intent("com.refrush.time");// 发送一个通知
                    // Local broadcast, delivered only to receivers registered in this app for
                    // "com.refrush.time".
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);// 发送到接收

                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
        // The same success test then marks "is_clear_time" true, after the profile fields have
        // been stored.
        if (requestCode.equals("getusermsg")) {
            if (successContent.optString("code").equals("200")) {
                if (successContent.optString("status").equals("1")) {
                    SharepreUtil.putBooleanValue(MainActivity.this, "is_clear_time", true);
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }
    /**
     * 获取版本信息
     */
    private void getVersionMessage() {

        // The installed version name is sent so the server can decide whether an update exists.
        String versionName = AppUtils.getVersionName(MainActivity.this);

        OkGo.<String>post(AsynHttpUtil.server("https://api.update-service.example/version"))
                .params("version", versionName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString throws when "code" or "msg" is absent; the catch then only
                            // prints it, and no dialog is shown.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (code.equals("200")) {
                                // An update is offered only for code "200" with an empty "msg".
                                // The same body is then parsed again with Gson into VersionBean
                                // for the dialog fields.
                                if (TextUtils.isEmpty(msg)) {
                                    VersionBean versionBean = new Gson().fromJson(response.body(), VersionBean.class);
                                    VersionBean.DatasBean datas = versionBean.getDatas();
                                    showVersionDialog(datas);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logged after the try block, so the raw body appears whether or not
                        // parsing succeeded.
                        Log.i("VersionCheck", "=====>" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure, any response body is shown as a centered toast; without a
                        // body, nothing is shown.
                        if (null != response && null != response.body()) {

                            ToastUtil.showCenter(MainActivity.this, response.body().toString());
                        }
                    }

                });
    }
    private void versionDialog() {
        mDialog = new Dialog(MainActivity.this, R.style.confirmDialog);
        View rootView = LayoutInflater.from(MainActivity.this).inflate(R.layout.version_dialog, null);

        update_msg = rootView.findViewById(R.id.update_msg);
        version_size = rootView.findViewById(R.id.version_size);
        upload_progress = rootView.findViewById(R.id.upload_progress);
        cancel_action = rootView.findViewById(R.id.cancel_action);
        upload_submit = rootView.findViewById(R.id.upload_submit);

        // Cancel only dismisses the dialog, so a later showVersionDialog can show it again.
        cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        upload_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above API 21, write permission is checked first; a request sends the outcome to
                // onRequestPermissionsResult. On API 21 and below the download starts directly.
                if (Build.VERSION.SDK_INT > 21) {
                    int permission = ActivityCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user
                        ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                    } else {
                        getApkFile();
                    }
                } else {
                    getApkFile();
                }



            }
        });


        mDialog.setContentView(rootView);
    }

    private void showVersionDialog(VersionBean.DatasBean dataBean) {
        // Shows the dialog only when it is hidden, so repeated calls update its text without
        // stacking.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        update_msg.setText(dataBean.getContent());
        version_size.setText(dataBean.getSize());
        versionDownLoadUrl = dataBean.getUrl();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // an empty result means the request was cancelled
            boolean flag = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                }
            }
            if (flag) {//所有权限已经开启
                getApkFile();
            }
        }
    }
    private void getApkFile() {

        // The directory comes from FileUtils and the file name is fixed as "update.apk"; the
        // install path in onSuccess is built from the same two parts and must match them.
        final File apkDownloadFile = FileUtils.getDownloadFilePath(MainActivity.this);
        OkGo.<File>get(versionDownLoadUrl)
                .execute(new FileCallback(apkDownloadFile.getPath(), "update.apk") {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        FileUtils.installApk(getBaseContext(), apkDownloadFile.getPath() + "/" + "update.apk");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        ToastUtil.showCenter(MainActivity.this, "下载失败");
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // The progress bar is hidden until the download actually starts.
                        upload_progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // The fraction from 0 to 1 is scaled to a percentage, for example 0.375
                        // becomes 37 after the int cast.
                        upload_progress.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the dialog closes either way.
                        mDialog.dismiss();
                    }
                });
    }

}
