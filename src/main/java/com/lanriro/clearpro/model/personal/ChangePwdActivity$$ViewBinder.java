/*
 * Connects ChangePwdActivity's eight view fields to the views with matching ids in the source, and
 * sends clicks on the back arrow and the submit button to the activity's widgetClick. bind looks
 * up each view as required, casts it to its field type and stores it. This includes the three
 * password inputs the activity reads on submit. unbind nulls every one of those fields again, so
 * the activity no longer keeps the views.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is absent, so all eight ids must
    // be present in the password layout.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches widgetClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_08, "field 'rl_w_08'");
    target.rl_w_08 = finder.castView(view, R.id.rl_w_08, "field 'rl_w_08'");
    // The three edit texts are bound only as fields, with no listener. The activity reads their
    // text when the submit button is clicked.
    view = finder.findRequiredView(source, R.id.edt_pwd_yuan, "field 'edt_pwd_yuan'");
    target.edt_pwd_yuan = finder.castView(view, R.id.edt_pwd_yuan, "field 'edt_pwd_yuan'");
    view = finder.findRequiredView(source, R.id.edt_pwd_new, "field 'edt_pwd_new'");
    target.edt_pwd_new = finder.castView(view, R.id.edt_pwd_new, "field 'edt_pwd_new'");
    view = finder.findRequiredView(source, R.id.edt_pwd_new_s, "field 'edt_pwd_new_s'");
    target.edt_pwd_new_s = finder.castView(view, R.id.edt_pwd_new_s, "field 'edt_pwd_new_s'");
    view = finder.findRequiredView(source, R.id.btn_changepwd, "field 'btn_changepwd' and method 'widgetClick'");
    target.btn_changepwd = finder.castView(view, R.id.btn_changepwd, "field 'btn_changepwd'");
    // A single debounced tap on submit runs widgetClick once, so one tap sends at most one
    // password change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Nulls the same eight fields that bind assigned; a view added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_08 = null;
    target.edt_pwd_yuan = null;
    target.edt_pwd_new = null;
    target.edt_pwd_new_s = null;
    target.btn_changepwd = null;
  }
}
