/*
 * Looks up the fragment's toolbar, title, back icon, background layout, refresh layout, list and
 * progress bar by id in source, casts each one to its field type and stores it. unbind sets all
 * seven fields back to null.
 */
package com.lanriro.clearpro.model.tinglian;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class TinglianFragment$$ViewBinder<T extends TinglianFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so binding
    // stops at the first absent view.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The toolbar's left icon is the one view here with a click handler; a debounced listener
    // forwards it to widgetClick, which opens search.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_w_27, "field 'rl_w_27'");
    target.rl_w_27 = finder.castView(view, R.id.rl_w_27, "field 'rl_w_27'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_tinglian, "field 'swipeRefreshLayout_tinglian'");
    target.swipeRefreshLayout_tinglian = finder.castView(view, R.id.swipeRefreshLayout_tinglian, "field 'swipeRefreshLayout_tinglian'");
    view = finder.findRequiredView(source, R.id.lv_tinglian, "field 'lv_tinglian'");
    target.lv_tinglian = finder.castView(view, R.id.lv_tinglian, "field 'lv_tinglian'");
    view = finder.findRequiredView(source, R.id.progressBar_tinglian, "field 'progressBar_tinglian'");
    target.progressBar_tinglian = finder.castView(view, R.id.progressBar_tinglian, "field 'progressBar_tinglian'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_27 = null;
    target.swipeRefreshLayout_tinglian = null;
    target.lv_tinglian = null;
    target.progressBar_tinglian = null;
  }
}
