/*
 * A ButterKnife view binder for Shou_jingxinFragment. `bind` looks up the required views rl_w_31
 * and nsvp_jingxin and assigns them to the target's fields. It then attaches a debouncing click
 * listener to each of three title views, and each listener forwards the clicked view to
 * `widgetClick`. `unbind` only nulls the two fields.
 */
package com.lanriro.clearpro.model.shouye.jingxin;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.widgets.NoScrollViewPager;

public class Shou_jingxinFragment$$ViewBinder<T extends Shou_jingxinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_w_31, "field 'rl_w_31'");
    target.rl_w_31 = finder.castView(view, R.id.rl_w_31, "field 'rl_w_31'");
    view = finder.findRequiredView(source, R.id.nsvp_jingxin, "field 'nsvp_jingxin'");
    target.nsvp_jingxin = finder.castView(view, R.id.nsvp_jingxin, "field 'nsvp_jingxin'");
    // All three listeners pass the clicked view itself, so widgetClick can tell the tabs apart by
    // view id.
    view = finder.findRequiredView(source, R.id.rl_type6_0, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type6_1, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type6_2, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.rl_w_31 = null;
    target.nsvp_jingxin = null;
  }
}
