/*
 * Connects the views of the test instructions screen to fields on the activity and routes three of
 * them to widgetClick. bind looks up each view by id in source, casts it to the field's type and
 * stores it on the target, and unbind sets those same fields back to null. The back icon, the
 * start button and the layout whose id ends in next each get a debounced click listener, and that
 * layout is not stored in any field.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class Test_shuomingActivity$$ViewBinder<T extends Test_shuomingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled, then passes the tapped view to widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_51, "field 'rl_w_51'");
    target.rl_w_51 = finder.castView(view, R.id.rl_w_51, "field 'rl_w_51'");
    view = finder.findRequiredView(source, R.id.tv_w_18, "field 'tv_w_18'");
    target.tv_w_18 = finder.castView(view, R.id.tv_w_18, "field 'tv_w_18'");
    view = finder.findRequiredView(source, R.id.img_test_shuoming_next, "field 'img_test_shuoming_next'");
    target.img_test_shuoming_next = finder.castView(view, R.id.img_test_shuoming_next, "field 'img_test_shuoming_next'");
    view = finder.findRequiredView(source, R.id.btn_test_start, "field 'btn_test_start' and method 'widgetClick'");
    target.btn_test_start = finder.castView(view, R.id.btn_test_start, "field 'btn_test_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // This view only gets a listener and is kept in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_test_shuoming_next, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled; the click listeners stay attached to their views.
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_51 = null;
    target.tv_w_18 = null;
    target.img_test_shuoming_next = null;
    target.btn_test_start = null;
  }
}
