/*
 * Connects the views of a PersonalFragment to its fields and click handler, the way ButterKnife
 * expects of a binder. bind walks the hierarchy in source once. It fetches each view by resource
 * id through the Finder, casts it to the field's declared type and stores it on the target. For
 * the 17 clickable ids it also attaches a debouncing listener that forwards to target.widgetClick.
 * unbind later nulls the 47 stored fields. The ids, field names and types must stay in step with
 * the @Bind and @OnClick declarations in PersonalFragment, so a field added or renamed there needs
 * matching lines in both methods here.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.widgets.CircularImage;

/**
 * T is bounded by PersonalFragment so bind and unbind can assign its package-private fields
 * directly; that only compiles because this class sits in the same package as the fragment.
 */
public class PersonalFragment$$ViewBinder<T extends com.lanriro.clearpro.model.personal.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the caller hands ButterKnife as the view root, and the Finder hides whether
   * that is a View or an Activity. The single local view is reused for every lookup, so each
   * listener has to be attached before the next findRequiredView call overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // RelativeLayout 背景
    view = finder.findRequiredView(source, R.id.rl_w_23, "field 'rl_w_23'");
    // An id that exists but holds a different widget type fails in castView instead, with the same
    // description.
    target.rl_w_23 = (RelativeLayout) finder.castView(view, R.id.rl_w_23, "field 'rl_w_23'");
    // TextView
    view = finder.findRequiredView(source, R.id.tv_00, "field 'tv_00'");
    target.tv_00 = (TextView) finder.castView(view, R.id.tv_00, "field 'tv_00'");
    // RelativeLayout
    view = finder.findRequiredView(source, R.id.rl_15, "field 'rl_15'");
    target.rl_15 = (RelativeLayout) finder.castView(view, R.id.rl_15, "field 'rl_15'");

    // RelativeLayout 学习进度
    view = finder.findRequiredView(source, R.id.rl_person_xuexi, "field 'rl_person_xuexi' and method 'widgetClick'");
    target.rl_person_xuexi = (RelativeLayout) finder.castView(view, R.id.rl_person_xuexi, "field 'rl_person_xuexi'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread. A second tap on any of these views before that
    // post runs is dropped, so two rows tapped together start only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so widgetClick can choose its branch by getId(); every
        // listener in bind forwards to this same method.
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 培训记录
    view = finder.findRequiredView(source, R.id.rl_person_peixunjilu, "field 'rl_person_peixunjilu' and method 'widgetClick'");
    target.rl_person_peixunjilu = (RelativeLayout) finder.castView(view, R.id.rl_person_peixunjilu, "field 'rl_person_peixunjilu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 考试记录
    view = finder.findRequiredView(source, R.id.rl_person_kaoshijilu, "field 'rl_person_kaoshijilu' and method 'widgetClick'");
    target.rl_person_kaoshijilu = (RelativeLayout) finder.castView(view, R.id.rl_person_kaoshijilu, "field 'rl_person_kaoshijilu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_08, "field 'tv_w_08'");
    // These three labels take no clicks; they are bound so initData can recolour them for the
    // chosen skin.
    target.tv_w_08 = (TextView) finder.castView(view, R.id.tv_w_08, "field 'tv_w_08'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_09, "field 'tv_w_09'");
    target.tv_w_09 = (TextView) finder.castView(view, R.id.tv_w_09, "field 'tv_w_09'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_21, "field 'tv_w_21'");
    target.tv_w_21 = (TextView) finder.castView(view, R.id.tv_w_21, "field 'tv_w_21'");
    // TextView 学习进度
    view = finder.findRequiredView(source, R.id.tv_xuexi, "field 'tv_xuexi'");
    // The three progress TextViews are written by getIOAuthCallBack and by the fragment's
    // broadcast receiver, so both depend on these assignments having run.
    target.tv_xuexi = (TextView) finder.castView(view, R.id.tv_xuexi, "field 'tv_xuexi'");
    // TextView 培训进度
    view = finder.findRequiredView(source, R.id.tv_peixun, "field 'tv_peixun'");
    target.tv_peixun = (TextView) finder.castView(view, R.id.tv_peixun, "field 'tv_peixun'");
    // TextView 考试进度
    view = finder.findRequiredView(source, R.id.tv_kaoshi, "field 'tv_kaoshi'");
    target.tv_kaoshi = (TextView) finder.castView(view, R.id.tv_kaoshi, "field 'tv_kaoshi'");
    // RelativeLayout 考试系统
    view = finder.findRequiredView(source, R.id.rl_person_kaoshixitong, "field 'rl_person_kaoshixitong' and method 'widgetClick'");
    target.rl_person_kaoshixitong = (RelativeLayout) finder.castView(view, R.id.rl_person_kaoshixitong, "field 'rl_person_kaoshixitong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 活跃数
    view = finder.findRequiredView(source, R.id.rl_person_huoyueshu, "field 'rl_person_huoyueshu' and method 'widgetClick'");
    target.rl_person_huoyueshu = (RelativeLayout) finder.castView(view, R.id.rl_person_huoyueshu, "field 'rl_person_huoyueshu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 安装情况
    view = finder.findRequiredView(source, R.id.rl_person_anzhuangqingkuang, "field 'rl_person_anzhuangqingkuang' and method 'widgetClick'");
    target.rl_person_anzhuangqingkuang = (RelativeLayout) finder.castView(view, R.id.rl_person_anzhuangqingkuang, "field 'rl_person_anzhuangqingkuang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 基本信息
    view = finder.findRequiredView(source, R.id.rl_person_jibenmsg, "field 'rl_person_jibenmsg' and method 'widgetClick'");
    target.rl_person_jibenmsg = (RelativeLayout) finder.castView(view, R.id.rl_person_jibenmsg, "field 'rl_person_jibenmsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 收藏
    view = finder.findRequiredView(source, R.id.rl_person_shoucang, "field 'rl_person_shoucang' and method 'widgetClick'");
    target.rl_person_shoucang = (RelativeLayout) finder.castView(view, R.id.rl_person_shoucang, "field 'rl_person_shoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 清除缓存
    view = finder.findRequiredView(source, R.id.rl_person_clearhuancun, "field 'rl_person_clearhuancun' and method 'widgetClick'");
    target.rl_person_clearhuancun = (RelativeLayout) finder.castView(view, R.id.rl_person_clearhuancun, "field 'rl_person_clearhuancun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 版本更新
    view = finder.findRequiredView(source, R.id.rl_person_version, "field 'rl_person_version' and method 'widgetClick'");
    target.rl_person_version = (RelativeLayout) finder.castView(view, R.id.rl_person_version, "field 'rl_person_version'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 关于
    view = finder.findRequiredView(source, R.id.rl_person_about, "field 'rl_person_about' and method 'widgetClick'");
    target.rl_person_about = (RelativeLayout) finder.castView(view, R.id.rl_person_about, "field 'rl_person_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 反馈
    view = finder.findRequiredView(source, R.id.rl_person_fankui, "field 'rl_person_fankui' and method 'widgetClick'");
    target.rl_person_fankui = (RelativeLayout) finder.castView(view, R.id.rl_person_fankui, "field 'rl_person_fankui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // RelativeLayout 廉政
    view = finder.findRequiredView(source, R.id.rl_person_lianzheng, "field 'rl_person_lianzheng' and method 'widgetClick'");
    target.rl_person_lianzheng = (RelativeLayout) finder.castView(view, R.id.rl_person_lianzheng, "field 'rl_person_lianzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_08, "field 'img_08'");
    // The icon ImageViews are bound as fields only, with no listener, because initData swaps their
    // backgrounds per skin.
    target.img_08 = (ImageView) finder.castView(view, R.id.img_08, "field 'img_08'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_09, "field 'img_09'");
    target.img_09 = (ImageView) finder.castView(view, R.id.img_09, "field 'img_09'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_10, "field 'img_10'");
    target.img_10 = (ImageView) finder.castView(view, R.id.img_10, "field 'img_10'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_11, "field 'img_11'");
    target.img_11 = (ImageView) finder.castView(view, R.id.img_11, "field 'img_11'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_12, "field 'img_12'");
    target.img_12 = (ImageView) finder.castView(view, R.id.img_12, "field 'img_12'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_13, "field 'img_13'");
    target.img_13 = (ImageView) finder.castView(view, R.id.img_13, "field 'img_13'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_15, "field 'img_15'");
    target.img_15 = (ImageView) finder.castView(view, R.id.img_15, "field 'img_15'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_16, "field 'img_16'");
    target.img_16 = (ImageView) finder.castView(view, R.id.img_16, "field 'img_16'");
    // ImageView 图标
    view = finder.findRequiredView(source, R.id.img_17, "field 'img_17'");
    target.img_17 = (ImageView) finder.castView(view, R.id.img_17, "field 'img_17'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_11, "field 'tv_w_11'");
    // The row labels from here on are bound for recolouring only; the taps belong to the enclosing
    // rows bound above.
    target.tv_w_11 = (TextView) finder.castView(view, R.id.tv_w_11, "field 'tv_w_11'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_12, "field 'tv_w_12'");
    target.tv_w_12 = (TextView) finder.castView(view, R.id.tv_w_12, "field 'tv_w_12'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_13, "field 'tv_w_13'");
    target.tv_w_13 = (TextView) finder.castView(view, R.id.tv_w_13, "field 'tv_w_13'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_14, "field 'tv_w_14'");
    target.tv_w_14 = (TextView) finder.castView(view, R.id.tv_w_14, "field 'tv_w_14'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_15, "field 'tv_w_15'");
    target.tv_w_15 = (TextView) finder.castView(view, R.id.tv_w_15, "field 'tv_w_15'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_09, "field 'tv_09'");
    target.tv_09 = (TextView) finder.castView(view, R.id.tv_09, "field 'tv_09'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_16, "field 'tv_w_16'");
    target.tv_w_16 = (TextView) finder.castView(view, R.id.tv_w_16, "field 'tv_w_16'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_17, "field 'tv_w_17'");
    target.tv_w_17 = (TextView) finder.castView(view, R.id.tv_w_17, "field 'tv_w_17'");
    // TextView 文本
    view = finder.findRequiredView(source, R.id.tv_w_19, "field 'tv_w_19'");
    target.tv_w_19 = (TextView) finder.castView(view, R.id.tv_w_19, "field 'tv_w_19'");
    // Button 退出
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'widgetClick'");
    // The exit button gets a field as well as a listener because onResume toggles its visibility
    // and initData restyles it.
    target.btn_exit = (Button) finder.castView(view, R.id.btn_exit, "field 'btn_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // ImageView  消息
    view = finder.findRequiredView(source, R.id.img_hasnewmsg, "field 'img_hasnewmsg'");
    target.img_hasnewmsg = (ImageView) finder.castView(view, R.id.img_hasnewmsg, "field 'img_hasnewmsg'");
    // CircularImage 用户头像
    view = finder.findRequiredView(source, R.id.crimg_icon, "field 'crimg_icon' and method 'widgetClick'");
    // The avatar is cast to the custom CircularImage type. A plain ImageView under this id fails
    // the cast here, before onResume tries to load the avatar into it.
    target.crimg_icon = (CircularImage) finder.castView(view, R.id.crimg_icon, "field 'crimg_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // TextView 用户名
    view = finder.findRequiredView(source, R.id.tv_person_username, "field 'tv_person_username'");
    target.tv_person_username = (TextView) finder.castView(view, R.id.tv_person_username, "field 'tv_person_username'");
    // LinearLayout 管理员
    view = finder.findRequiredView(source, R.id.ll_person_manager, "field 'll_person_manager'");
    // ll_person_manager takes no clicks; onResume shows or hides it from the stored admin flag.
    target.ll_person_manager = (LinearLayout) finder.castView(view, R.id.ll_person_manager, "field 'll_person_manager'");
    // TextView 版本
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = (TextView) finder.castView(view, R.id.tv_version, "field 'tv_version'");
    // ImageView 新版本提示
    view = finder.findRequiredView(source, R.id.img_hasnewversion, "field 'img_hasnewversion'");
    // The new-version badge is toggled by the checkversion reply and by a tap on the version row
    // when no newer version is known.
    target.img_hasnewversion = (ImageView) finder.castView(view, R.id.img_hasnewversion, "field 'img_hasnewversion'");

    // 消息
    view = finder.findRequiredView(source, R.id.rl_person_msg, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // TextView 换肤
    view = finder.findRequiredView(source, R.id.tv_person_huanfu, "method 'widgetClick'");
    // tv_person_huanfu uses the same listener-only binding and is the last of the 17 click
    // targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * unbind only drops the 47 field references, in the order bind set them; listeners are not
   * touched. Fragment code that reads these fields after unbind gets null and throws
   * NullPointerException on use.
   */
  @Override public void unbind(T target) {
    target.rl_w_23 = null;
    target.tv_00 = null;
    target.rl_15 = null;
    target.rl_person_xuexi = null;
    target.rl_person_peixunjilu = null;
    target.rl_person_kaoshijilu = null;
    target.tv_w_08 = null;
    target.tv_w_09 = null;
    target.tv_w_21 = null;
    target.tv_xuexi = null;
    target.tv_peixun = null;
    target.tv_kaoshi = null;
    target.rl_person_kaoshixitong = null;
    target.rl_person_huoyueshu = null;
    target.rl_person_anzhuangqingkuang = null;
    target.rl_person_jibenmsg = null;
    target.rl_person_shoucang = null;
    target.rl_person_clearhuancun = null;
    target.rl_person_version = null;
    target.rl_person_about = null;
    target.rl_person_fankui = null;
    target.rl_person_lianzheng = null;
    target.img_08 = null;
    target.img_09 = null;
    target.img_10 = null;
    target.img_11 = null;
    target.img_12 = null;
    target.img_13 = null;
    target.img_15 = null;
    target.img_16 = null;
    target.img_17 = null;
    target.tv_w_11 = null;
    target.tv_w_12 = null;
    target.tv_w_13 = null;
    target.tv_w_14 = null;
    target.tv_w_15 = null;
    target.tv_09 = null;
    target.tv_w_16 = null;
    target.tv_w_17 = null;
    target.tv_w_19 = null;
    target.btn_exit = null;
    target.img_hasnewmsg = null;
    target.crimg_icon = null;
    target.tv_person_username = null;
    target.ll_person_manager = null;
    target.tv_version = null;
    target.img_hasnewversion = null;
  }
}
