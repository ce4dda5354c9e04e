/*
 * Connects a Shou_chongdeFragment to its inflated layout. bind looks up rl_w_33 and nsvp_chongde
 * in source and stores them in the target's fields. It also routes clicks on rl_type6_0,
 * rl_type6_1 and rl_type6_2 to target.widgetClick. findRequiredView fails with an exception when
 * an id is absent, so the layout must contain all five ids.
 */
package com.lanriro.clearpro.model.shouye.chongde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class Shou_chongdeFragment$$ViewBinder<T extends Shou_chongdeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_w_33, "field 'rl_w_33'");
    target.rl_w_33 = finder.castView(view, R.id.rl_w_33, "field 'rl_w_33'");
    view = finder.findRequiredView(source, R.id.nsvp_chongde, "field 'nsvp_chongde'");
    target.nsvp_chongde = finder.castView(view, R.id.nsvp_chongde, "field 'nsvp_chongde'");
    view = finder.findRequiredView(source, R.id.rl_type6_0, "method 'widgetClick'");
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap calls widgetClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type6_1, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_type6_2, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  /**
   * Clears only the two view fields; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rl_w_33 = null;
    target.nsvp_chongde = null;
  }
}
