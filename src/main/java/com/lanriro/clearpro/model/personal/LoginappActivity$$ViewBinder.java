/*
 * Connects the login layout to a LoginappActivity. bind looks up each required view in source,
 * casts it into the matching target field and, for clickable views, attaches a debouncing listener
 * that forwards to target.widgetClick. unbind clears the same eleven fields afterwards. Field
 * names and ids here must stay in step with the @Bind and @OnClick annotations on the activity,
 * because the fields are written directly.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class LoginappActivity$$ViewBinder<T extends LoginappActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below is attached to whatever view this
    // local holds at that moment, so a listener must be set before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text only names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // All clickable views share this pattern: the debouncing listener ignores a click that comes
    // in quick succession after another, then hands the view to widgetClick, which dispatches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_14, "field 'rl_w_14'");
    target.rl_w_14 = finder.castView(view, R.id.rl_w_14, "field 'rl_w_14'");
    view = finder.findRequiredView(source, R.id.edt_login_username, "field 'edt_login_username'");
    target.edt_login_username = finder.castView(view, R.id.edt_login_username, "field 'edt_login_username'");
    view = finder.findRequiredView(source, R.id.edt_login_pwd, "field 'edt_login_pwd'");
    target.edt_login_pwd = finder.castView(view, R.id.edt_login_pwd, "field 'edt_login_pwd'");
    view = finder.findRequiredView(source, R.id.img_isCanSeePwd, "field 'img_isCanSeePwd' and method 'widgetClick'");
    target.img_isCanSeePwd = finder.castView(view, R.id.img_isCanSeePwd, "field 'img_isCanSeePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The agreement text is both a field and a click target, while the checkbox and its layout
    // below are fields only.
    view = finder.findRequiredView(source, R.id.tv_agree_content, "field 'mTvAgreeContent' and method 'widgetClick'");
    target.mTvAgreeContent = finder.castView(view, R.id.tv_agree_content, "field 'mTvAgreeContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
    target.mCbAgree = finder.castView(view, R.id.cb_agree, "field 'mCbAgree'");
    view = finder.findRequiredView(source, R.id.ll_agree, "field 'mLlAgreeLayout'");
    target.mLlAgreeLayout = finder.castView(view, R.id.ll_agree, "field 'mLlAgreeLayout'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'widgetClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // These two views get only a click listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.tv_suibiankankan, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wangjimima, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Only nulls the fields; the listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_14 = null;
    target.edt_login_username = null;
    target.edt_login_pwd = null;
    target.img_isCanSeePwd = null;
    target.mTvAgreeContent = null;
    target.mCbAgree = null;
    target.mLlAgreeLayout = null;
    target.btn_login = null;
  }
}
