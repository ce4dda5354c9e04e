/*
 * Connects the fragment's layout views to its fields. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it. unbind nulls the same five fields so the
 * fragment no longer holds the old view tree. bind has to run before the fragment uses any of
 * these fields.
 */
package com.lanriro.clearpro.model.jifa;

import android.view.View;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class JiFaFragment$$ViewBinder<T extends JiFaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failure message points at the binding whose id
    // was not found.
    view = finder.findRequiredView(source, R.id.rl_w_03, "field 'rl_w_03'");
    target.rl_w_03 = finder.castView(view, R.id.rl_w_03, "field 'rl_w_03'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_news, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_news, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
    target.mBottomProgressBar = finder.castView(view, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.rl_w_03 = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mBottomProgressBar = null;
    target.toolbar_title = null;
  }
}
