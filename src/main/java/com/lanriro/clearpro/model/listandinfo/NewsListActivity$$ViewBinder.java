/*
 * Fills NewsListActivity's view fields from the given source: each field's resource id is found,
 * cast to the field's type and assigned to the target. It also makes taps on the back button call
 * the activity's widgetClick. unbind sets those same seven fields back to null. The field
 * description strings let a lookup that fails name the field it was filling.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.common_toolbar = finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    View view;
    // The back button view is held in a local so that the same view can be assigned to the field
    // and also given the listener.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener drops an immediate repeat click, so widgetClick is not called twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.rl_w_03 = finder.castView((View) finder.findRequiredView(source, R.id.rl_w_03, "field 'rl_w_03'"), R.id.rl_w_03, "field 'rl_w_03'");
    target.swipeRefreshLayout_news_list = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout_news_list, "field 'swipeRefreshLayout_news_list'"), R.id.swipeRefreshLayout_news_list, "field 'swipeRefreshLayout_news_list'");
    target.lv_news = finder.castView((View) finder.findRequiredView(source, R.id.lv_news, "field 'lv_news'"), R.id.lv_news, "field 'lv_news'");
    target.progressBar_news_list = finder.castView((View) finder.findRequiredView(source, R.id.progressBar_news_list, "field 'progressBar_news_list'"), R.id.progressBar_news_list, "field 'progressBar_news_list'");
  }

  /**
   * The back button keeps the listener added in bind; only the references held by the target are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_03 = null;
    target.swipeRefreshLayout_news_list = null;
    target.lv_news = null;
    target.progressBar_news_list = null;
  }
}
