/*
 * Binds the search screen's views to the fields of a SearchActivity and routes clicks on four of
 * them to its widgetClick method. bind looks up each view by its resource id in the given source,
 * casts it to the field's type and stores it on the target. unbind later clears those same fields.
 * The two calls are meant to pair up: bind while the layout is live, unbind when the target lets
 * go of its views.
 */
package com.lanriro.clearpro.model;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

/**
 * Each binding needs its view to exist: findRequiredView fails when the id is not found in the
 * source. The quoted description names the field, and the method where there is one, in that
 * failure message.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.common_toolbar = finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
    View view;
    // The listener goes on the looked-up view rather than on the cast field, so it does not depend
    // on the field's type.
    view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly. This keeps a
    // double tap from calling widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.rl_w_49 = finder.castView((View) finder.findRequiredView(source, R.id.rl_w_49, "field 'rl_w_49'"), R.id.rl_w_49, "field 'rl_w_49'");
    target.edt_search = finder.castView((View) finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'"), R.id.edt_search, "field 'edt_search'");
    // The search text button shares widgetClick with the back and retry buttons. That method tells
    // them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'widgetClick'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.rl_search_hot = finder.castView((View) finder.findRequiredView(source, R.id.rl_search_hot, "field 'rl_search_hot'"), R.id.rl_search_hot, "field 'rl_search_hot'");
    target.gv_search_hot = finder.castView((View) finder.findRequiredView(source, R.id.gv_search_hot, "field 'gv_search_hot'"), R.id.gv_search_hot, "field 'gv_search_hot'");
    target.rl_search_result = finder.castView((View) finder.findRequiredView(source, R.id.rl_search_result, "field 'rl_search_result'"), R.id.rl_search_result, "field 'rl_search_result'");
    target.swipeRefreshLayout_search = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout_search, "field 'swipeRefreshLayout_search'"), R.id.swipeRefreshLayout_search, "field 'swipeRefreshLayout_search'");
    target.lv_search_result = finder.castView((View) finder.findRequiredView(source, R.id.lv_search_result, "field 'lv_search_result'"), R.id.lv_search_result, "field 'lv_search_result'");
    target.progressBar_search = finder.castView((View) finder.findRequiredView(source, R.id.progressBar_search, "field 'progressBar_search'"), R.id.progressBar_search, "field 'progressBar_search'");
    target.rl_08 = finder.castView((View) finder.findRequiredView(source, R.id.rl_08, "field 'rl_08'"), R.id.rl_08, "field 'rl_08'");
    target.ll_empty = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'");
    target.tv_empty = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
    target.tv_info_e = finder.castView((View) finder.findRequiredView(source, R.id.tv_info_e, "field 'tv_info_e'"), R.id.tv_info_e, "field 'tv_info_e'");
    view = (View) finder.findRequiredView(source, R.id.btn_re, "field 'btn_re' and method 'widgetClick'");
    target.btn_re = finder.castView(view, R.id.btn_re, "field 'btn_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'widgetClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here. The click listeners set in bind stay on the views,
   * and each one still holds the target.
   */
  @Override
  public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_49 = null;
    target.edt_search = null;
    target.tv_search = null;
    target.rl_search_hot = null;
    target.gv_search_hot = null;
    target.rl_search_result = null;
    target.swipeRefreshLayout_search = null;
    target.lv_search_result = null;
    target.progressBar_search = null;
    target.rl_08 = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.tv_info_e = null;
    target.btn_re = null;
    target.btn_back = null;
  }
}
