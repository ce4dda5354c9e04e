/*
 * Binds MainActivity's view fields to views in a layout source and wires four tab containers to
 * its click handler, then clears those fields on unbind. bind looks up each required view by id
 * through the ButterKnife Finder, casts it to the field's type and stores it on the target. The
 * text passed with each lookup names the field or method, and it is used in the error raised when
 * a required view is missing. unbind nulls the ten view fields but leaves the click listeners on
 * their views.
 */
package com.lanriro.clearpro.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.widgets.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is missing from the source, and
    // castView checks the view against the field's declared type before the assignment.
    view = finder.findRequiredView(source, R.id.nsvp_main, "field 'nsvp_main'");
    target.nsvp_main = finder.castView(view, R.id.nsvp_main, "field 'nsvp_main'");
    view = finder.findRequiredView(source, R.id.ll_main_btm, "field 'll_main_btm'");
    target.ll_main_btm = finder.castView(view, R.id.ll_main_btm, "field 'll_main_btm'");
    view = finder.findRequiredView(source, R.id.img_main_btm_0, "field 'img_main_btm_0'");
    target.img_main_btm_0 = finder.castView(view, R.id.img_main_btm_0, "field 'img_main_btm_0'");
    view = finder.findRequiredView(source, R.id.tv_main_btm_0, "field 'tv_main_btm_0'");
    target.tv_main_btm_0 = finder.castView(view, R.id.tv_main_btm_0, "field 'tv_main_btm_0'");
    view = finder.findRequiredView(source, R.id.img_main_btm_1, "field 'img_main_btm_1'");
    target.img_main_btm_1 = finder.castView(view, R.id.img_main_btm_1, "field 'img_main_btm_1'");
    view = finder.findRequiredView(source, R.id.tv_main_btm_1, "field 'tv_main_btm_1'");
    target.tv_main_btm_1 = finder.castView(view, R.id.tv_main_btm_1, "field 'tv_main_btm_1'");
    view = finder.findRequiredView(source, R.id.img_main_btm_2, "field 'img_main_btm_2'");
    target.img_main_btm_2 = finder.castView(view, R.id.img_main_btm_2, "field 'img_main_btm_2'");
    view = finder.findRequiredView(source, R.id.tv_main_btm_2, "field 'tv_main_btm_2'");
    target.tv_main_btm_2 = finder.castView(view, R.id.tv_main_btm_2, "field 'tv_main_btm_2'");
    view = finder.findRequiredView(source, R.id.img_main_btm_3, "field 'img_main_btm_3'");
    target.img_main_btm_3 = finder.castView(view, R.id.img_main_btm_3, "field 'img_main_btm_3'");
    view = finder.findRequiredView(source, R.id.tv_main_btm_3, "field 'tv_main_btm_3'");
    target.tv_main_btm_3 = finder.castView(view, R.id.tv_main_btm_3, "field 'tv_main_btm_3'");
    // All four rl_main_* containers share one handler, so widgetClick must tell them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.rl_main_0, "method 'widgetClick'");
    // The debouncing listener filters repeated rapid clicks before it forwards the click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main_1, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main_2, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main_3, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Only the fields bound in bind are cleared, so the target holds no view references after
   * unbinding; the listeners set on the containers are not removed.
   */
  @Override public void unbind(T target) {
    target.nsvp_main = null;
    target.ll_main_btm = null;
    target.img_main_btm_0 = null;
    target.tv_main_btm_0 = null;
    target.img_main_btm_1 = null;
    target.tv_main_btm_1 = null;
    target.img_main_btm_2 = null;
    target.tv_main_btm_2 = null;
    target.img_main_btm_3 = null;
    target.tv_main_btm_3 = null;
  }
}
