/*
 * Binds the fragment's two view fields from its inflated layout: bind looks each id up with
 * findRequiredView, casts it to the field's type and stores it on the target. unbind sets both
 * fields back to null so the target no longer holds the views.
 */
package com.lanriro.clearpro.model.shouye.zhizhi;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.widgets.NoScrollViewPager;

public class Shou_zhizhiFragment$$ViewBinder<T extends Shou_zhizhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_w_32, "field 'rl_w_32'");
    target.rl_w_32 = (RelativeLayout) finder.castView(view, R.id.rl_w_32, "field 'rl_w_32'");
    view = finder.findRequiredView(source, R.id.nsvp_zhizhi, "field 'nsvp_zhizhi'");
    target.nsvp_zhizhi = (NoScrollViewPager) finder.castView(view, R.id.nsvp_zhizhi, "field 'nsvp_zhizhi'");
  }

  @Override
  public void unbind(T target) {
    target.rl_w_32 = null;
    target.nsvp_zhizhi = null;
  }
}
