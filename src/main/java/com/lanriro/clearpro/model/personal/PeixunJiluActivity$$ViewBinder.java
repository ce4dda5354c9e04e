/*
 * Connects the activity's layout views to its fields and sends three of their clicks to its
 * handler. bind looks up each view by resource id in the source, casts it to the field's type and
 * stores it on the target. For the back arrow, the retry button and the back button it also
 * attaches a listener that forwards to widgetClick. unbind clears the same twelve fields, and bind
 * must run after the layout is in place and before the target reads any of these fields.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class PeixunJiluActivity$$ViewBinder<T extends PeixunJiluActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // source, so a layout that lacks any of these views makes binding fail instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    // The description names both the field and the method because this view also gets the click
    // binding attached just below.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap reaches widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_17, "field 'rl_w_17'");
    target.rl_w_17 = finder.castView(view, R.id.rl_w_17, "field 'rl_w_17'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_peixun_list, "field 'swipeRefreshLayout_peixun_list'");
    target.swipeRefreshLayout_peixun_list = finder.castView(view, R.id.swipeRefreshLayout_peixun_list, "field 'swipeRefreshLayout_peixun_list'");
    view = finder.findRequiredView(source, R.id.lv_peixun_list, "field 'lv_peixun_list'");
    target.lv_peixun_list = finder.castView(view, R.id.lv_peixun_list, "field 'lv_peixun_list'");
    view = finder.findRequiredView(source, R.id.progressBar_peixun_list, "field 'progressBar_peixun_list'");
    target.progressBar_peixun_list = finder.castView(view, R.id.progressBar_peixun_list, "field 'progressBar_peixun_list'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.tv_info_e, "field 'tv_info_e'");
    target.tv_info_e = finder.castView(view, R.id.tv_info_e, "field 'tv_info_e'");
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
   * Only the field references are cleared here; the click listeners that bind attached stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_17 = null;
    target.swipeRefreshLayout_peixun_list = null;
    target.lv_peixun_list = null;
    target.progressBar_peixun_list = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.tv_info_e = null;
    target.btn_re = null;
    target.btn_back = null;
  }
}
