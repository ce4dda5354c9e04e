/*
 * Binds each of the twelve view fields of a TestListActivity to the view with the matching
 * resource id under source, cast to the field's type. Clicks on the toolbar back arrow, the retry
 * button and the back button are all routed to the activity's widgetClick. bind has to run after
 * the layout is in place, because every lookup is required and fails, quoting its description
 * string, when the id is absent. unbind later clears the same fields so the activity no longer
 * holds the views.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class TestListActivity$$ViewBinder<T extends TestListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup and cast only describes the field or method, for use in the
   * error raised when the view is missing or is of the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup, so each setOnClickListener call must stay
    // directly after the lookup of its own view, or the listener lands on the wrong widget.
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, and doClick hands
    // over the clicked view so widgetClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_21, "field 'rl_w_21'");
    target.rl_w_21 = finder.castView(view, R.id.rl_w_21, "field 'rl_w_21'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_test, "field 'swipeRefreshLayout_test'");
    target.swipeRefreshLayout_test = finder.castView(view, R.id.swipeRefreshLayout_test, "field 'swipeRefreshLayout_test'");
    view = finder.findRequiredView(source, R.id.lv_test, "field 'lv_test'");
    target.lv_test = finder.castView(view, R.id.lv_test, "field 'lv_test'");
    view = finder.findRequiredView(source, R.id.progressBar_test, "field 'progressBar_test'");
    target.progressBar_test = finder.castView(view, R.id.progressBar_test, "field 'progressBar_test'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.tv_info_e, "field 'tv_info_e'");
    target.tv_info_e = finder.castView(view, R.id.tv_info_e, "field 'tv_info_e'");
    // Only the three views bound together with the method widgetClick get a listener; the rest are
    // bound as fields only.
    view = finder.findRequiredView(source, R.id.btn_re, "field 'btn_re' and method 'widgetClick'");
    target.btn_re = finder.castView(view, R.id.btn_re, "field 'btn_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'widgetClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners set on the views themselves are
   * left in place.
   */
  @Override
  public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_21 = null;
    target.swipeRefreshLayout_test = null;
    target.lv_test = null;
    target.progressBar_test = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.tv_info_e = null;
    target.btn_re = null;
    target.btn_back = null;
  }
}
