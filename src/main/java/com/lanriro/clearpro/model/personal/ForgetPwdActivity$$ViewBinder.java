/*
 * Looks up each view of the forget-password screen in the bound source, casts it into the matching
 * field of the activity, and attaches debounced click listeners to the back icon and the submit
 * button that forward to the activity's widgetClick. unbind later clears every field that bind
 * filled.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

/**
 * Typed on T extends ForgetPwdActivity so it can assign that activity's package-private view
 * fields directly from this same package.
 */
public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws, with the given description in its message, when the id is absent
   * from source, so every id used here must exist in the inflated layout or binding fails on the
   * first missing one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    // The description names both the field and the click method, so a missing back icon is
    // reported as breaking both bindings.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener drops rapid repeat clicks and hands the view to widgetClick, which
    // tells the two clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_12, "field 'rl_w_12'");
    target.rl_w_12 = finder.castView(view, R.id.rl_w_12, "field 'rl_w_12'");
    view = finder.findRequiredView(source, R.id.tv_wenti0_fg, "field 'tv_wenti0_fg'");
    target.tv_wenti0_fg = finder.castView(view, R.id.tv_wenti0_fg, "field 'tv_wenti0_fg'");
    view = finder.findRequiredView(source, R.id.edt_daan0_fg, "field 'edt_daan0_fg'");
    target.edt_daan0_fg = finder.castView(view, R.id.edt_daan0_fg, "field 'edt_daan0_fg'");
    view = finder.findRequiredView(source, R.id.tv_wenti1_fg, "field 'tv_wenti1_fg'");
    target.tv_wenti1_fg = finder.castView(view, R.id.tv_wenti1_fg, "field 'tv_wenti1_fg'");
    view = finder.findRequiredView(source, R.id.edt_daan1_fg, "field 'edt_daan1_fg'");
    target.edt_daan1_fg = finder.castView(view, R.id.edt_daan1_fg, "field 'edt_daan1_fg'");
    view = finder.findRequiredView(source, R.id.tv_wenti2_fg, "field 'tv_wenti2_fg'");
    target.tv_wenti2_fg = finder.castView(view, R.id.tv_wenti2_fg, "field 'tv_wenti2_fg'");
    view = finder.findRequiredView(source, R.id.edt_daan2_fg, "field 'edt_daan2_fg'");
    target.edt_daan2_fg = finder.castView(view, R.id.edt_daan2_fg, "field 'edt_daan2_fg'");
    view = finder.findRequiredView(source, R.id.edt_fgpwd_new, "field 'edt_fgpwd_new'");
    target.edt_fgpwd_new = finder.castView(view, R.id.edt_fgpwd_new, "field 'edt_fgpwd_new'");
    view = finder.findRequiredView(source, R.id.edt_fgpwd_new_s, "field 'edt_fgpwd_new_s'");
    target.edt_fgpwd_new_s = finder.castView(view, R.id.edt_fgpwd_new_s, "field 'edt_fgpwd_new_s'");
    view = finder.findRequiredView(source, R.id.btn_forgetpwd, "field 'btn_forgetpwd' and method 'widgetClick'");
    target.btn_forgetpwd = finder.castView(view, R.id.btn_forgetpwd, "field 'btn_forgetpwd'");
    // Same forwarding as the back icon: one handler serves both, so any new clickable id must also
    // be handled in widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Nulls the same fields that bind assigned, so the activity stops holding view references; the
   * click listeners set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_12 = null;
    target.tv_wenti0_fg = null;
    target.edt_daan0_fg = null;
    target.tv_wenti1_fg = null;
    target.edt_daan1_fg = null;
    target.tv_wenti2_fg = null;
    target.edt_daan2_fg = null;
    target.edt_fgpwd_new = null;
    target.edt_fgpwd_new_s = null;
    target.btn_forgetpwd = null;
  }
}
