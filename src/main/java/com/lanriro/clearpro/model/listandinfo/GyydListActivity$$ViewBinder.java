/*
 * Looks up each bound view of a GyydListActivity in the given source by resource id, casts it to
 * its field's type and stores it on the target. It also routes clicks on the back button to the
 * activity's widgetClick. unbind clears the same seven fields that bind filled, so the activity no
 * longer holds those views. The quoted field names are passed into every lookup so that a failed
 * lookup or cast can report which field it was filling.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class GyydListActivity$$ViewBinder<T extends GyydListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.common_toolbar = finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    View view;
    // The back button is kept in a local because it is used twice: once cast into its field and
    // once given the click listener.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // ButterKnife's debouncing listener ignores a second click that comes in right after the
    // first, so a fast double tap calls widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.rl_w_01 = finder.castView((View) finder.findRequiredView(source, R.id.rl_w_01, "field 'rl_w_01'"), R.id.rl_w_01, "field 'rl_w_01'");
    target.swipeRefreshLayout_gyyd_list = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout_gyyd_list, "field 'swipeRefreshLayout_gyyd_list'"), R.id.swipeRefreshLayout_gyyd_list, "field 'swipeRefreshLayout_gyyd_list'");
    target.lv_gyyd = finder.castView((View) finder.findRequiredView(source, R.id.lv_gyyd, "field 'lv_gyyd'"), R.id.lv_gyyd, "field 'lv_gyyd'");
    target.progressBar_gyyd_list = finder.castView((View) finder.findRequiredView(source, R.id.progressBar_gyyd_list, "field 'progressBar_gyyd_list'"), R.id.progressBar_gyyd_list, "field 'progressBar_gyyd_list'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the back button view.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_01 = null;
    target.swipeRefreshLayout_gyyd_list = null;
    target.lv_gyyd = null;
    target.progressBar_gyyd_list = null;
  }
}
