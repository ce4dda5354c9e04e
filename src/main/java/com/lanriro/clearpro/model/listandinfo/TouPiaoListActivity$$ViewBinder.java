/*
 * Binds the vote-list screen's views into the activity's fields. Each required id is looked up in
 * the source and cast to its field's type. The back button's clicks are sent to widgetClick.
 * unbind clears the same six fields. bind must run before the activity touches any of these
 * fields.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class TouPiaoListActivity$$ViewBinder<T extends com.lanriro.clearpro.model.listandinfo.TouPiaoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the source layout, findRequiredView raises an error naming the
    // quoted field, so the failure surfaces at bind time.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // A debouncing listener drops repeat taps until the current click has been handled, so a
    // double tap calls widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
    target.mBottomProgressBar = finder.castView(view, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
  }

  /**
   * Nulls each field bind assigned, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBottomProgressBar = null;
  }
}
