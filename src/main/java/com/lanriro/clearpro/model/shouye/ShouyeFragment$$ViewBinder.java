/*
 * Looks up the home fragment's eight views in the inflated layout by resource ID, stores each into
 * the matching field of the target fragment, and wires the search icon's click to the fragment's
 * widgetClick; unbind clears the same eight fields. bind must run before the fragment touches any
 * of these fields.
 */
package com.lanriro.clearpro.model.shouye;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class ShouyeFragment$$ViewBinder<T extends com.lanriro.clearpro.model.shouye.ShouyeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the ID is absent from the
    // layout, so a layout missing any of these views stops binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_img, "field 'toolbar_title_img'");
    target.toolbar_title_img = finder.castView(view, R.id.toolbar_title_img, "field 'toolbar_title_img'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener drops rapid repeated taps, so a quick double tap on the search icon
    // reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_w_28, "field 'rl_w_28'");
    target.rl_w_28 = finder.castView(view, R.id.rl_w_28, "field 'rl_w_28'");
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.hvp_shouye, "field 'hvp_shouye'");
    target.hvp_shouye = finder.castView(view, R.id.hvp_shouye, "field 'hvp_shouye'");
    view = finder.findRequiredView(source, R.id.v_00, "field 'v_00'");
    // v_00 is declared as a plain View, so no cast is needed here.
    target.v_00 = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the fragment drop its view references once its views are
    // gone.
    target.common_toolbar = null;
    target.toolbar_title_img = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_28 = null;
    target.mSlidingTabLayout = null;
    target.hvp_shouye = null;
    target.v_00 = null;
  }
}
