/*
 * Connects the activity's toolbar, list and progress views to its fields and wires the back
 * button. bind finds each required view by id, casts it into the matching field, and for the back
 * icon also installs a click listener that forwards to widgetClick. unbind clears all seven
 * fields, but it does not remove that listener from the view.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class GrzlListActivity$$ViewBinder<T extends GrzlListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // One lookup serves both the field and the click handler, as the description string says.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // quick double tap calls widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, and widgetClick switches on its id.
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_w_00, "field 'rl_w_00'");
    target.rl_w_00 = finder.castView(view, R.id.rl_w_00, "field 'rl_w_00'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_grzl_list, "field 'swipeRefreshLayout_grzl_list'");
    target.swipeRefreshLayout_grzl_list = finder.castView(view, R.id.swipeRefreshLayout_grzl_list, "field 'swipeRefreshLayout_grzl_list'");
    view = finder.findRequiredView(source, R.id.lv_grzl, "field 'lv_grzl'");
    target.lv_grzl = finder.castView(view, R.id.lv_grzl, "field 'lv_grzl'");
    view = finder.findRequiredView(source, R.id.progressBar_grzl_list, "field 'progressBar_grzl_list'");
    target.progressBar_grzl_list = finder.castView(view, R.id.progressBar_grzl_list, "field 'progressBar_grzl_list'");
  }

  /**
   * Nulls every field that bind filled so the activity no longer points at the old views.
   */
  @Override
  public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_00 = null;
    target.swipeRefreshLayout_grzl_list = null;
    target.lv_grzl = null;
    target.progressBar_grzl_list = null;
  }
}
