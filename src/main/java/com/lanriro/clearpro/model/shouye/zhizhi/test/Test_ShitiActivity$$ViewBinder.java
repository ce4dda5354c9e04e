/*
 * Connects the views of the quiz screen to the matching fields of a Test_ShitiActivity and routes
 * taps on three of them into its widgetClick method. bind fills every field from the layout the
 * activity has inflated, and unbind clears the same twelve fields back to null. The activity's
 * initData reads these fields, so binding has to happen before it runs.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.widgets.NoScrollViewPager;

public class Test_ShitiActivity$$ViewBinder<T extends Test_ShitiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView and then cast to the field's declared type
   * with castView. If the layout lacks that id or holds another view type, binding fails with the
   * quoted description in the message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = (Toolbar) finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    // The description names both the field and widgetClick because this view also gets a click
    // listener below. The back arrow, rl_test_ka and rl_test_paul are the only three views wired
    // this way.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener ignores taps that follow too closely on one it has accepted, so a
    // quick double tap reaches widgetClick once. The tapped view is passed on, so widgetClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_lift_set, "field 'toolbar_lift_set'");
    target.toolbar_lift_set = (TextView) finder.castView(view, R.id.toolbar_lift_set, "field 'toolbar_lift_set'");
    view = finder.findRequiredView(source, R.id.ll_test, "field 'll_test'");
    target.ll_test = (LinearLayout) finder.castView(view, R.id.ll_test, "field 'll_test'");
    view = finder.findRequiredView(source, R.id.rl_test_ka, "field 'rl_test_ka' and method 'widgetClick'");
    target.rl_test_ka = (RelativeLayout) finder.castView(view, R.id.rl_test_ka, "field 'rl_test_ka'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_test_ka, "field 'img_test_ka'");
    target.img_test_ka = (ImageView) finder.castView(view, R.id.img_test_ka, "field 'img_test_ka'");
    view = finder.findRequiredView(source, R.id.tv_test_ka, "field 'tv_test_ka'");
    target.tv_test_ka = (TextView) finder.castView(view, R.id.tv_test_ka, "field 'tv_test_ka'");
    view = finder.findRequiredView(source, R.id.rl_test_paul, "field 'rl_test_paul' and method 'widgetClick'");
    target.rl_test_paul = (RelativeLayout) finder.castView(view, R.id.rl_test_paul, "field 'rl_test_paul'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_test_paul, "field 'img_test_paul'");
    target.img_test_paul = (ImageView) finder.castView(view, R.id.img_test_paul, "field 'img_test_paul'");
    view = finder.findRequiredView(source, R.id.tv_test_paul, "field 'tv_test_paul'");
    target.tv_test_paul = (TextView) finder.castView(view, R.id.tv_test_paul, "field 'tv_test_paul'");
    view = finder.findRequiredView(source, R.id.rl_w_52, "field 'rl_w_52'");
    target.rl_w_52 = (RelativeLayout) finder.castView(view, R.id.rl_w_52, "field 'rl_w_52'");
    // nsvp_shiti is cast to the app's NoScrollViewPager rather than a plain ViewPager, because the
    // activity calls setNoScroll on it.
    view = finder.findRequiredView(source, R.id.nsvp_shiti, "field 'nsvp_shiti'");
    target.nsvp_shiti = (NoScrollViewPager) finder.castView(view, R.id.nsvp_shiti, "field 'nsvp_shiti'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no reference to these views after
   * unbinding. The click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_lift_set = null;
    target.ll_test = null;
    target.rl_test_ka = null;
    target.img_test_ka = null;
    target.tv_test_ka = null;
    target.rl_test_paul = null;
    target.img_test_paul = null;
    target.tv_test_paul = null;
    target.rl_w_52 = null;
    target.nsvp_shiti = null;
  }
}
