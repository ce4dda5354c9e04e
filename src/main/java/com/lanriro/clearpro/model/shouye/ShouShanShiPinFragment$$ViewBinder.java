/*
 * Binds four views of ShouShanShiPinFragment from its inflated layout into the fragment's fields,
 * and clears them again. bind looks up each id with findRequiredView and then casts it with
 * castView. The quoted field text is what the finder reports when a view is missing or has the
 * wrong type. unbind nulls the same four fields so the fragment stops holding those views.
 */
package com.lanriro.clearpro.model.shouye;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class ShouShanShiPinFragment$$ViewBinder<T extends ShouShanShiPinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_w_03, "field 'rl_w_03'");
    target.rl_w_03 = (RelativeLayout) finder.castView(view, R.id.rl_w_03, "field 'rl_w_03'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_news, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_news, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
    target.mBottomProgressBar = (ProgressBar) finder.castView(view, R.id.progressBar_news_list, "field 'mBottomProgressBar'");
  }

  /**
   * Clears exactly the fields bind set; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.rl_w_03 = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mBottomProgressBar = null;
  }
}
