/*
 * Runs the personal-center screen: it styles the rows from the stored skin, routes taps to other
 * screens, and keeps user data, badges and the update prompt in step with the server. initData
 * applies one of three skins read from SharedPreferences. onResume redraws from stored values,
 * then posts delayed requests on the shared AsynHttpUtil. Replies return through
 * getIOAuthCallBack, which stores profile fields and, for a newer version, builds the update
 * dialog and sets hasNesVersion for widgetClick to read. A local broadcast re-reads the three
 * progress counts, and logging out clears stored data but puts sixteen timing entries back.
 */
package com.lanriro.clearpro.model.personal;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.dialog.OnPermissionCallback;
import com.lanriro.clearpro.dialog.PermissionInfo;
import com.lanriro.clearpro.dialog.SsqfPermissionDialog;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.NowLianZhengActivity;
import com.lanriro.clearpro.model.listandinfo.Web_s_Activity;
import com.lanriro.clearpro.util.AppUtils;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.CircularImage;
import com.lanriro.clearpro.widgets.NormalDialog;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IOAuthCallBack so AsynHttpUtil can hand back JSON replies tagged with a request name.
 * The fragment registers itself as that callback right before each request it sends.
 */
public class PersonalFragment  extends BaseFragment implements IOAuthCallBack {

    @Bind(R.id.rl_w_23)     RelativeLayout  rl_w_23;
    @Bind(R.id.tv_00)       TextView        tv_00;
    @Bind(R.id.rl_15)       RelativeLayout  rl_15;

    //学习、培训、考试记录
    @Bind(R.id.rl_person_xuexi)     RelativeLayout      rl_person_xuexi;
    @Bind(R.id.rl_person_peixunjilu)     RelativeLayout      rl_person_peixunjilu;
    @Bind(R.id.rl_person_kaoshijilu)     RelativeLayout      rl_person_kaoshijilu;

    @Bind(R.id.tv_w_08)     TextView          tv_w_08;
    @Bind(R.id.tv_w_09)     TextView          tv_w_09;
    @Bind(R.id.tv_w_21)     TextView          tv_w_21;
    @Bind(R.id.tv_xuexi)    TextView          tv_xuexi;
    @Bind(R.id.tv_peixun)   TextView          tv_peixun;
    @Bind(R.id.tv_kaoshi)   TextView          tv_kaoshi;

    @Bind(R.id.rl_person_kaoshixitong)  RelativeLayout  rl_person_kaoshixitong;
    @Bind(R.id.rl_person_huoyueshu)     RelativeLayout  rl_person_huoyueshu;
    @Bind(R.id.rl_person_anzhuangqingkuang) RelativeLayout  rl_person_anzhuangqingkuang;
    @Bind(R.id.rl_person_jibenmsg)    RelativeLayout        rl_person_jibenmsg;
    @Bind(R.id.rl_person_shoucang)     RelativeLayout      rl_person_shoucang;
    @Bind(R.id.rl_person_clearhuancun)  RelativeLayout  rl_person_clearhuancun;
    @Bind(R.id.rl_person_version)       RelativeLayout  rl_person_version;
    @Bind(R.id.rl_person_about)         RelativeLayout  rl_person_about;
    @Bind(R.id.rl_person_fankui)        RelativeLayout  rl_person_fankui;
    @Bind(R.id.rl_person_lianzheng)     RelativeLayout  rl_person_lianzheng;
    //各个图标
    @Bind(R.id.img_08)     ImageView  img_08;
    @Bind(R.id.img_09)     ImageView  img_09;
    @Bind(R.id.img_10)     ImageView  img_10;
    @Bind(R.id.img_11)     ImageView  img_11;
    @Bind(R.id.img_12)     ImageView  img_12;
    @Bind(R.id.img_13)     ImageView  img_13;
    @Bind(R.id.img_15)     ImageView  img_15;
    @Bind(R.id.img_16)     ImageView  img_16;
    @Bind(R.id.img_17)     ImageView  img_17;
    //各个itme文本
    @Bind(R.id.tv_w_11)     TextView  tv_w_11;
    @Bind(R.id.tv_w_12)     TextView  tv_w_12;
    @Bind(R.id.tv_w_13)     TextView  tv_w_13;
    @Bind(R.id.tv_w_14)     TextView  tv_w_14;
    @Bind(R.id.tv_w_15)     TextView  tv_w_15;
    @Bind(R.id.tv_09)     TextView  tv_09;
    @Bind(R.id.tv_w_16)     TextView  tv_w_16;
    @Bind(R.id.tv_w_17)     TextView  tv_w_17;
    @Bind(R.id.tv_w_19)     TextView  tv_w_19;
    //按钮
    @Bind(R.id.btn_exit)    Button  btn_exit;

    //个人信息
    @Bind(R.id.img_hasnewmsg)       ImageView           img_hasnewmsg;//消息相关
    @Bind(R.id.crimg_icon)          CircularImage       crimg_icon;//用户头像
    @Bind(R.id.tv_person_username)  TextView            tv_person_username;
    //管理员
    @Bind(R.id.ll_person_manager)  LinearLayout        ll_person_manager;
    //版本
    @Bind(R.id.tv_version)  TextView            tv_version;
    @Bind(R.id.img_hasnewversion)  ImageView            img_hasnewversion;

    /**
     * The callback is set on this shared instance through setIoAuthCallBack, so each posted
     * request re-registers this fragment before it sends.
     */
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    /**
     * This dialog is built only when a checkversion reply reports status 1, and it stays null
     * until then. widgetClick shows it only once hasNesVersion is true, which is set in that same
     * branch just before the dialog is built.
     */
    private NormalDialog normalDialog_gengxin;
    /**
     * apkurl and version come from the datas object of a newer-version reply. msg holds the server
     * message from a reply that reports no newer version, and a tap on the version row shows it.
     */
    private String apkurl,version,msg;
    /**
     * Set to true by a newer-version reply and never reset to false in this class, so one such
     * reply keeps the version row opening the update dialog for the life of this fragment
     * instance.
     */
    private boolean hasNesVersion=false;  //是否有新版本
    /**
     * Bound to the main looper so the delayed runnables in onResume run on the UI thread and can
     * touch views; onPause clears every pending one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so onDestroyView can unregister the very instance that onActivityCreated
     * registered.
     */
    private BroadcastReceiver refreshReceiver;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_personal;
    }
    /**
     * These hold copies of sixteen stored module timings. saveDatasWhenExit fills them and
     * getDatasWhenExit writes them back, carrying the values across the preference clear on
     * logout.
     */
    private String shouye,heqiangyin,xidangji,zhihongxian,jiangdianshi,hualianfeng,shuofengxian,jingshiqu,
            chanhuilu,yingshichuang,bianfengxian,jiansijin,liangjinping,shubiaogan,tinglian,peixun;



    @Override
    public void initData() {
        // The skin key defaults to "0". A value other than "0", "1" or "2" matches no case and
        // leaves the layout's own styling, and the version text below is set either way.
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
            // Skin 0 uses the new_ colour for the header, the _zgf icon set, and new_s text on the
            // exit button.
            case "0":
                tv_00.setBackgroundResource(R.color.new_);
                rl_15.setBackgroundResource(R.color.new_);
                rl_person_xuexi.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_peixunjilu.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_kaoshijilu.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_08.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_09.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_21.setTextColor(getResources().getColor(R.color.textBlack));
                img_08.setBackgroundResource(R.mipmap.person_kaoshijilu_zgf);
                img_09.setBackgroundResource(R.mipmap.person_huoyue_zgf);
                img_10.setBackgroundResource(R.mipmap.person_anzhuang_zgf);
                img_11.setBackgroundResource(R.mipmap.person_msg_zgf);
                img_12.setBackgroundResource(R.mipmap.person_shoucang_zgf);
                img_13.setBackgroundResource(R.mipmap.person_clearacar_zgf);
                img_15.setBackgroundResource(R.mipmap.person_version_zgf);
                img_16.setBackgroundResource(R.mipmap.person_about_zgf);
                img_17.setBackgroundResource(R.mipmap.person_fankui_zgf);
                btn_exit.setTextColor(getResources().getColor(R.color.new_s));
                btn_exit.setBackgroundResource(R.drawable.bg_btn_new_);
                rl_w_23.setBackgroundResource(R.color.BackColor);
                ll_person_manager.setBackgroundResource(R.color.white);
                rl_person_kaoshixitong.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_huoyueshu.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_anzhuangqingkuang.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_jibenmsg.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_lianzheng.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_shoucang.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_clearhuancun.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_version.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_about.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_fankui.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_11.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_12.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_13.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_14.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_15.setTextColor(getResources().getColor(R.color.textBlack));
                tv_09.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_16.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_17.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_19.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            // Skin 1 shares row backgrounds and black text with skin 0, but uses basic_color for
            // the header, the plain icon set and new_b text on the exit button.
            case "1":
                tv_00.setBackgroundResource(R.color.basic_color);
                rl_15.setBackgroundResource(R.color.basic_color);
                rl_person_xuexi.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_peixunjilu.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_kaoshijilu.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_08.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_09.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_21.setTextColor(getResources().getColor(R.color.textBlack));
                img_08.setBackgroundResource(R.mipmap.person_kaoshijilu);
                img_09.setBackgroundResource(R.mipmap.person_huoyue);
                img_10.setBackgroundResource(R.mipmap.person_anzhuang);
                img_11.setBackgroundResource(R.mipmap.person_msg);
                img_12.setBackgroundResource(R.mipmap.person_shoucang);
                img_13.setBackgroundResource(R.mipmap.person_clearacar);
                img_15.setBackgroundResource(R.mipmap.person_version);
                img_16.setBackgroundResource(R.mipmap.person_about);
                img_17.setBackgroundResource(R.mipmap.person_fankui);
                btn_exit.setTextColor(getResources().getColor(R.color.new_b));
                btn_exit.setBackgroundResource(R.drawable.bg_btn_new_);
                rl_w_23.setBackgroundResource(R.color.BackColor);
                ll_person_manager.setBackgroundResource(R.color.white);
                rl_person_kaoshixitong.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_huoyueshu.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_anzhuangqingkuang.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_jibenmsg.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_lianzheng.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_shoucang.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_clearhuancun.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_version.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_about.setBackgroundResource(R.drawable.bg_btn_white3);
                rl_person_fankui.setBackgroundResource(R.drawable.bg_btn_white3);
                tv_w_11.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_12.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_13.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_14.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_15.setTextColor(getResources().getColor(R.color.textBlack));
                tv_09.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_16.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_17.setTextColor(getResources().getColor(R.color.textBlack));
                tv_w_19.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            // Skin 2 keeps skin 1's header and icons, but moves every row to bg_btn_night3, the
            // text to Gray, the exit button to bg_btn_y, and rl_w_23 and ll_person_manager to
            // night colours.
            case "2"://夜间
                tv_00.setBackgroundResource(R.color.basic_color);
                rl_15.setBackgroundResource(R.color.basic_color);
                rl_person_xuexi.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_peixunjilu.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_kaoshijilu.setBackgroundResource(R.drawable.bg_btn_night3);
                tv_w_08.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_09.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_21.setTextColor(getResources().getColor(R.color.Gray));
                img_08.setBackgroundResource(R.mipmap.person_kaoshijilu);
                img_09.setBackgroundResource(R.mipmap.person_huoyue);
                img_10.setBackgroundResource(R.mipmap.person_anzhuang);
                img_11.setBackgroundResource(R.mipmap.person_msg);
                img_12.setBackgroundResource(R.mipmap.person_shoucang);
                img_13.setBackgroundResource(R.mipmap.person_clearacar);
                img_15.setBackgroundResource(R.mipmap.person_version);
                img_16.setBackgroundResource(R.mipmap.person_about);
                img_17.setBackgroundResource(R.mipmap.person_fankui);
                btn_exit.setTextColor(getResources().getColor(R.color.new_b));
                btn_exit.setBackgroundResource(R.drawable.bg_btn_y);
                rl_w_23.setBackgroundResource(R.color.night_bg);
                ll_person_manager.setBackgroundResource(R.color.basic_color_night);
                rl_person_kaoshixitong.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_huoyueshu.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_anzhuangqingkuang.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_jibenmsg.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_lianzheng.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_shoucang.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_clearhuancun.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_version.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_about.setBackgroundResource(R.drawable.bg_btn_night3);
                rl_person_fankui.setBackgroundResource(R.drawable.bg_btn_night3);
                tv_w_11.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_12.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_13.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_14.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_15.setTextColor(getResources().getColor(R.color.Gray));
                tv_09.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_16.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_17.setTextColor(getResources().getColor(R.color.Gray));
                tv_w_19.setTextColor(getResources().getColor(R.color.Gray));
            break;
        }
        // Runs after the switch, so every skin shows the version name with a leading V.
        tv_version.setText("V"+ AppUtils.getVersionName(getContext()));
    }

    /**
     * These ids match the 17 listeners set in PersonalFragment$$ViewBinder, and those listeners
     * are what route taps into this method. A new case below needs its id added both here and in
     * the binder.
     */
    @OnClick({R.id.crimg_icon,R.id.rl_person_jibenmsg,R.id.btn_exit, R.id.tv_person_huanfu,
            R.id.rl_person_xuexi,R.id.rl_person_msg, R.id.rl_person_shoucang, R.id.rl_person_anzhuangqingkuang, R.id.rl_person_about,
            R.id.rl_person_fankui, R.id.rl_person_huoyueshu, R.id.rl_person_kaoshijilu, R.id.rl_person_clearhuancun,
            R.id.rl_person_kaoshixitong,R.id.rl_person_lianzheng,R.id.rl_person_version,R.id.rl_person_peixunjilu})
    @Override
    public void widgetClick(View v) {
        // One switch handles every tap by the tapped view's id; an id not listed falls to default
        // and does nothing.
        switch (v.getId()){
            case R.id.rl_person_xuexi://学习进度
                // Four rows open Web_s_Activity, told apart only by the style extra: 1 here, 2 for
                // rl_person_kaoshixitong, 3 for rl_person_huoyueshu and 4 for
                // rl_person_anzhuangqingkuang.
                startActivity(new Intent(getContext(), Web_s_Activity.class).putExtra("style","1"));
                break;
            case R.id.rl_person_peixunjilu://培训记录
                startActivity(new Intent(getContext(), PeixunJiluActivity.class));
                break;
            case R.id.rl_person_kaoshijilu://考试记录
                startActivity(new Intent(getContext(), TestListActivity.class));
                break;
            case R.id.rl_person_kaoshixitong://考试系统
                startActivity(new Intent(getContext(), Web_s_Activity.class).putExtra("style","2"));
                break;
            case R.id.rl_person_huoyueshu://活跃数
                startActivity(new Intent(getContext(), Web_s_Activity.class).putExtra("style","3"));
                break;
            case R.id.rl_person_anzhuangqingkuang://安装情况
                startActivity(new Intent(getContext(), Web_s_Activity.class).putExtra("style","4"));
                break;
            case R.id.rl_person_jibenmsg://基本信息
                // A missing or empty token counts as logged out and sends the user to
                // LoginappActivity with style 1. The same gate guards the message, favourites,
                // feedback, lianzheng and avatar taps; the other rows open without checking the
                // token.
                if (SharepreUtil.getStringValue(getContext(),"token","").equals("")){//用户未登录
                    startActivity(new Intent(getContext(), LoginappActivity.class).putExtra("style","1"));
                }else{//用户已登录
                startActivity(new Intent(getContext(), PersonalMsgActivity.class));
                }
                break;
            case R.id.rl_person_msg://消息
                if (SharepreUtil.getStringValue(getContext(),"token","").equals("")){//用户未登录
                    startActivity(new Intent(getContext(), LoginappActivity.class).putExtra("style","1"));
                }else{//用户已登录
                startActivity(new Intent(getContext(), MsgActivity.class));
                }
                break;
            case R.id.rl_person_shoucang://收藏
                if (SharepreUtil.getStringValue(getContext(),"token","").equals("")){//用户未登录
                    startActivity(new Intent(getContext(), LoginappActivity.class).putExtra("style","1"));
                }else{//用户已登录
                startActivity(new Intent(getContext(), ShouCangActivity.class));
                }
                break;
            case R.id.rl_person_clearhuancun://清除缓存  显示清除缓存对话框
                // The cache prompt uses NormalDialog mode 1. Only item position 1 clears the
                // caches; any other position does nothing.
                final NormalDialog normalDialog_clear = new NormalDialog(getContext(),1);
                normalDialog_clear.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (pos == 1){
                            // Glide requires clearDiskCache to run off the main thread and
                            // clearMemory to run on it. So the disk part goes to a new
                            // single-thread executor, and the memory part runs right here in the
                            // click callback on the UI thread.
                            Executors.newSingleThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.get(context).clearDiskCache();//磁盘图片缓存
                                }
                            });
                            Glide.get(context).clearMemory();//清内存图片缓存
                            // ClearAcher runs straight after clearMemory and does not wait for the
                            // disk clear on the executor thread to finish.
                            normalDialog_clear.ClearAcher();
                        }
                    }
                });
                normalDialog_clear.show();
                break;
            case R.id.rl_person_about://关于
                // About opens WebActivity with style 0 and a fixed title, without the login gate.
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("style","0").putExtra("title","关于"));
                break;
            case R.id.rl_person_fankui://反馈
                if (SharepreUtil.getStringValue(getContext(),"token","").equals("")){//用户未登录
                    startActivity(new Intent(getContext(), LoginappActivity.class).putExtra("style","1"));
                }else{//用户已登录
                startActivity(new Intent(getContext(), FankuiActivity.class));
                }
                break;
            case R.id.rl_person_lianzheng://廉政
                if (SharepreUtil.getStringValue(getContext(),"token","").equals("")){//用户未登录
                    startActivity(new Intent(getContext(), LoginappActivity.class).putExtra("style","1"));
                }else{//用户已登录
                startActivity(new Intent(getContext(), NowLianZhengActivity.class));
                }
                break;
            case R.id.tv_person_huanfu://换肤
                // Passes the host activity's own Intent to SkinActivity as the intent extra. The
                // cast requires getContext() to be an Activity and throws ClassCastException
                // otherwise.
                startActivity(new Intent(getContext(), SkinActivity.class).putExtra("intent",((Activity)getContext()).getIntent()));
                break;
            case R.id.crimg_icon://头像
                if (SharepreUtil.getStringValue(getContext(),"token","").equals("")){//用户未登录
                    startActivity(new Intent(getContext(), LoginappActivity.class).putExtra("style","1"));
                }else{//用户已登录
                    startActivity(new Intent(getContext(), PersonalMsgActivity.class));
                }
                break;
            case R.id.btn_exit://退出
                // The logout prompt uses NormalDialog mode 0; only position 1 runs the sequence
                // below.
                final NormalDialog dialog = new NormalDialog(getContext(),0);
                dialog.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (pos == 1){
                            // The order matters. The sixteen timing keys are copied out first,
                            // then SharepreUtil.clear empties the store, then the copies are
                            // written back, so only those timings survive alongside is_exit. A
                            // timing key that was absent comes back as an empty string, because
                            // saveDatasWhenExit reads it with an empty default.
                            saveDatasWhenExit();
                            SharepreUtil.clear(getContext().getApplicationContext());
                            getDatasWhenExit();
                            // is_exit is written after the clear; written earlier, the clear would
                            // erase it.
                            SharepreUtil.putBooleanValue(getContext(),"is_exit",true);
                            // Calling onResume directly redraws from the cleared store. With no
                            // token the name shows the login prompt and the exit button hides, and
                            // the version check and user-info request are posted again.
                            onResume();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.rl_person_version://版本更新  下载之前获取存储权限
                // hasNesVersion is true only after a newer-version reply has arrived, and that
                // same reply built normalDialog_gengxin.
                if (hasNesVersion) {//有新版本
                    // With storage permission already granted, the update dialog opens at once and
                    // the method returns; otherwise the permission dialog below asks first.
                    if(SsqfPermissionDialog.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        normalDialog_gengxin.show();
                        return;
                    }
                    // The permission request runs through a dialog shown on the child fragment
                    // manager. Its callback shows the update dialog on a grant and a centred toast
                    // on a refusal.
                    SsqfPermissionDialog.create()
                            .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setBackListener(new OnPermissionCallback() {
                                @Override
                                public void onPermissionResult(PermissionInfo permissionInfo) {
                                    if (permissionInfo.granted) {
                                        normalDialog_gengxin.show();
                                    } else {
                                        ToastUtil.showCenter(getContext(), "请在应用管理-权限管理中打开“手机存储”权限！");
                                    }
                                }
                            })
                            .show(getChildFragmentManager());
                }else {
                    // With no newer version known, the tap shows the last stored server message
                    // and hides the new-version badge.
                    showToast(msg);
                    img_hasnewversion.setVisibility(View.GONE);
                }
                break;
            default:break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The default handling runs first, then the result is passed to doNext.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Only request code 4 is acted on; other codes are ignored here.
        if (requestCode == 4) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                normalDialog_gengxin.show();
            } else {
                showToast("请打开权限，并下载新版应用");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the avatar URL stored under member_avatar, which a successful getusermsg reply
        // refreshes; an empty string is passed when none is stored.
        AsyncLoadingPicture.getInstance(getContext()).LoadPicture(SharepreUtil.getStringValue(getContext(), "member_avatar", ""), crimg_icon);

        // Same token test as widgetClick: an empty value means logged out and shows the login
        // prompt in place of a name.
        if (SharepreUtil.getStringValue(getContext(), "token", "").equals("")) {//用户未登录
            tv_person_username.setText("点击头像登录");
        } else {//用户已登录
            tv_person_username.setText(SharepreUtil.getStringValue(getContext(), "username", ""));
        }
        //消息判断
        if (SharepreUtil.getStringValue(getContext(),"has_msg","0").equals("1")){
            img_hasnewmsg.setVisibility(View.VISIBLE);
        }else {
            img_hasnewmsg.setVisibility(View.GONE);
        }
        //管理员判断
        if (SharepreUtil.getStringValue(getContext(),"admin","0").equals("1")){
            ll_person_manager.setVisibility(View.VISIBLE);
        }else {
            ll_person_manager.setVisibility(View.GONE);
        }
        // The token is read again here. Logged-in users see the exit button and also get an
        // app-time report posted 400 ms later.
        if (SharepreUtil.getStringValue(getContext(), "token", "").equals("")){//用户未登录
            btn_exit.setVisibility(View.GONE);
        }else{
            btn_exit.setVisibility(View.VISIBLE);
            //提交应用使用时长
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    asynHttpUtil.setIoAuthCallBack(PersonalFragment.this);
                    // Sends the stored app_running_time string, which is empty when none was
                    // saved.
                    asynHttpUtil.commitAPPtime(getActivity(), SharepreUtil.getStringValue(getContext(), "app_running_time", ""));
                }
            },400);
        }
        //检查版本更新并获取用户信息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                asynHttpUtil.setIoAuthCallBack(PersonalFragment.this);
                asynHttpUtil.checkVersion(getActivity(), AppUtils.getVersionName(getContext()));
                asynHttpUtil.getUserMsg(getActivity(), SharepreUtil.getStringValue(getContext(), "token", ""));
            }
        },10);
    }

    @Override
    public void onPause() {
        // A null token removes every pending callback and message, so leaving the screen within 10
        // or 400 ms cancels requests that have not been sent yet.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Handles every reply by its requestName. Fields are read with optString, which gives an empty
     * string for a missing key, so a reply without code matches no branch. A checkversion reply
     * whose code is not 200 is dropped without a message.
     */
    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String requestName) throws JSONException {
        /*app版本更新返回*/
        if (requestName.equals("checkversion")){
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")){//当前版本不是最新版本，准备更新对话框
                    hasNesVersion=true;
                    img_hasnewversion.setVisibility(View.VISIBLE);
                    // datas is read with optJSONObject and used directly, so a status 1 reply has
                    // to carry a datas object.
                    JSONObject jsonobject_sp = jsonObject.optJSONObject("datas");
                    apkurl=jsonobject_sp.optString("url");
                    version=jsonobject_sp.optString("version");
                    // A new mode 2 dialog carrying the download url and version is built on each
                    // such reply, replacing any earlier instance in the field.
                    normalDialog_gengxin = new NormalDialog(getContext(),2,apkurl,version);
                    normalDialog_gengxin.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            if (pos == 1){
                                // Only position 1 starts the download, which the dialog runs
                                // itself.
                                normalDialog_gengxin.DownloadApk();//下载apk更新
                            }
                        }
                    });
                }else {//最新版本
                    // Kept for the version row tap, which shows it as a toast.
                    msg = jsonObject.optString("msg");
                    img_hasnewversion.setVisibility(View.GONE);
                }
            }
        }
        /*用户基础信息*/
        if (requestName.equals("getusermsg")) {
            // A code other than 200 shows the generic fault string; a 200 reply whose status is
            // not 1 shows the server's own msg.
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    JSONObject jsonobject_sp = jsonObject.optJSONObject("datas");
                    // These keys feed the rest of this class: username and member_avatar drive the
                    // name and avatar on the next onResume, and study, cultivate and examination
                    // are what the broadcast receiver reads back.
                    SharepreUtil.putStringValue(getContext(), "member_avatar", jsonobject_sp.optString("avatar"));
                    SharepreUtil.putStringValue(getContext(), "certificates", jsonobject_sp.optString("certificates"));
                    SharepreUtil.putStringValue(getContext(), "department", jsonobject_sp.optString("department"));
                    SharepreUtil.putStringValue(getContext(), "username", jsonobject_sp.optString("name"));
                    SharepreUtil.putStringValue(getContext(), "member_sex", jsonobject_sp.optString("sex"));
                    SharepreUtil.putStringValue(getContext(), "member_mobile", jsonobject_sp.optString("phone"));
                    SharepreUtil.putStringValue(getContext(), "problem", jsonobject_sp.optString("problem"));
                    SharepreUtil.putStringValue(getContext(), "study", jsonobject_sp.optString("study"));
                    SharepreUtil.putStringValue(getContext(), "cultivate", jsonobject_sp.optString("cultivate"));
                    SharepreUtil.putStringValue(getContext(), "examination", jsonobject_sp.optString("examination"));
                    //消息判断
                    SharepreUtil.putStringValue(getContext(), "has_msg", jsonobject_sp.optString("new_msg"));
                    if (SharepreUtil.getStringValue(getContext(),"has_msg","0").equals("1")){
                        img_hasnewmsg.setVisibility(View.VISIBLE);
                    }else {
                        img_hasnewmsg.setVisibility(View.GONE);
                    }
                    //进行刷新
                    tv_xuexi.setText(jsonobject_sp.optString("study"));
                    tv_peixun.setText(jsonobject_sp.optString("cultivate"));
                    tv_kaoshi.setText(jsonobject_sp.optString("examination"));
                }else {
                    showToast(jsonObject.optString("msg"));
                }
            }else {
                showToast(getString(R.string.fault));
            }
        }
        /*获取用户信息成功后标记清除时长*/
        if (requestName.equals("getusermsg")){
            if (jsonObject.optString("code").equals("200")) {
                if(jsonObject.optString("status").equals("1")) {
                    SharepreUtil.putBooleanValue(getContext(),"is_clear_time",true);
                }
            }
        }
    }
    /*退出前把各个模块时间存起来*/
    private void saveDatasWhenExit(){
        // A missing key reads as an empty string, so getDatasWhenExit later writes an empty value
        // back for it rather than leaving it absent.
        shouye=SharepreUtil.getStringValue(getContext(),"shou_tuijian","");
        heqiangyin=SharepreUtil.getStringValue(getContext(),"minggui_hqy","");
        xidangji=SharepreUtil.getStringValue(getContext(),"minggui_xdj","");
        zhihongxian=SharepreUtil.getStringValue(getContext(),"minggui_zhx","");
        jiangdianshi=SharepreUtil.getStringValue(getContext(),"hualian_jds","");
        hualianfeng=SharepreUtil.getStringValue(getContext(),"hualian_hlf","");
        shuofengxian=SharepreUtil.getStringValue(getContext(),"hualian_sfx","");
        jingshiqu=SharepreUtil.getStringValue(getContext(),"jingxin_jsq","");
        chanhuilu=SharepreUtil.getStringValue(getContext(),"jingxin_chl","");
        yingshichuang=SharepreUtil.getStringValue(getContext(),"jingxin_bgt","");
        bianfengxian=SharepreUtil.getStringValue(getContext(),"zhizhi_bfx","");
        jiansijin=SharepreUtil.getStringValue(getContext(),"chongde_ysj","");
        liangjinping=SharepreUtil.getStringValue(getContext(),"chongde_ljp","");
        shubiaogan=SharepreUtil.getStringValue(getContext(),"chongde_sbg","");
        tinglian=SharepreUtil.getStringValue(getContext(),"tinglian","");
        peixun=SharepreUtil.getStringValue(getContext(),"peixun","");
    }
    /*清除数据后把各个模块时间写回*/
    private void getDatasWhenExit(){
        // Has to follow saveDatasWhenExit in the same logout handler; called on its own, the
        // fields still hold null from construction.
        SharepreUtil.putStringValue(getContext(),"shou_tuijian",shouye);
        SharepreUtil.putStringValue(getContext(),"minggui_hqy",heqiangyin);
        SharepreUtil.putStringValue(getContext(),"minggui_xdj",xidangji);
        SharepreUtil.putStringValue(getContext(),"minggui_zhx",zhihongxian);
        SharepreUtil.putStringValue(getContext(),"hualian_jds",jiangdianshi);
        SharepreUtil.putStringValue(getContext(),"hualian_hlf",hualianfeng);
        SharepreUtil.putStringValue(getContext(),"hualian_sfx",shuofengxian);
        SharepreUtil.putStringValue(getContext(),"jingxin_jsq",jingshiqu);
        SharepreUtil.putStringValue(getContext(),"jingxin_chl",chanhuilu);
        SharepreUtil.putStringValue(getContext(),"jingxin_bgt",yingshichuang);
        SharepreUtil.putStringValue(getContext(),"zhizhi_bfx",bianfengxian);
        SharepreUtil.putStringValue(getContext(),"chongde_ysj",jiansijin);
        SharepreUtil.putStringValue(getContext(),"chongde_ljp",liangjinping);
        SharepreUtil.putStringValue(getContext(),"chongde_sbg",shubiaogan);
        SharepreUtil.putStringValue(getContext(),"tinglian",tinglian);
        SharepreUtil.putStringValue(getContext(),"peixun",peixun);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册广播并接收广播刷新控件
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Only the com.refrush.time action reaches this receiver.
        intentFilter.addAction("com.refrush.time");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver reads the counts from preferences, not from the intent, so a sender
                // has to store study, cultivate and examination before broadcasting; successful
                // getusermsg replies store them too.
                tv_xuexi.setText(SharepreUtil.getStringValue(getContext(),"study",""));
                tv_peixun.setText(SharepreUtil.getStringValue(getContext(),"cultivate",""));
                tv_kaoshi.setText(SharepreUtil.getStringValue(getContext(),"examination",""));
            }
        };
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset to null make a second call to this method do nothing.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroyView();
    }
}
