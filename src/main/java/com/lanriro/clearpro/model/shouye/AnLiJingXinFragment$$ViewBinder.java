/*
 * Binds the four views of AnLiJingXinFragment's inflated layout to its fields by id, and clears
 * them again. bind looks up each view in source and casts it to the field's type. unbind nulls the
 * same four fields so the fragment no longer holds the views.
 */
package com.lanriro.clearpro.model.shouye;

import android.view.View;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class AnLiJingXinFragment$$ViewBinder<T extends com.lanriro.clearpro.model.shouye.AnLiJingXinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view whose id is missing from the layout makes bind fail, reporting the quoted
    // field name. Every id here must therefore exist in fragment_common.
    view = finder.findRequiredView(source, R.id.rl_w_03, "field 'rl_w_03'");
    target.rl_w_03 = finder.castView(view, R.id.rl_w_03, "field 'rl_w_03'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_news, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_news, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
    target.mBottomProgressBar = finder.castView(view, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields that bind sets; any field left out would keep its view
    // after unbind.
    target.rl_w_03 = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mBottomProgressBar = null;
  }
}
