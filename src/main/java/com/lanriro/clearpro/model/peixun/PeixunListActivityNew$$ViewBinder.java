/*
 * Looks up each view that PeixunListActivityNew needs by resource id, casts it into the matching
 * field of the target, and attaches click listeners to the back icon and the ll_kaoshi row that
 * call widgetClick and onViewClicked. bind has to run once the layout is in place, because
 * findRequiredView fails for any id that is missing from source. unbind nulls the same ten fields,
 * so the activity no longer holds its views.
 */
package com.lanriro.clearpro.model.peixun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class PeixunListActivityNew$$ViewBinder<T extends com.lanriro.clearpro.model.peixun.PeixunListActivityNew>
        implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument to each lookup is the description used in the error raised when the id is
   * absent. A layout change that drops one of these ids therefore fails here at bind time, not
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_05, "field 'rl_w_05'");
    target.rl_w_05 = finder.castView(view, R.id.rl_w_05, "field 'rl_w_05'");
    view = finder.findRequiredView(source, R.id.swiperefresh_peixun_next, "field 'swiperefresh_peixun_next'");
    target.swiperefresh_peixun_next = finder.castView(view, R.id.swiperefresh_peixun_next, "field 'swiperefresh_peixun_next'");
    view = finder.findRequiredView(source, R.id.ll_peixun_next, "field 'll_peixun_next'");
    target.ll_peixun_next = finder.castView(view, R.id.ll_peixun_next, "field 'll_peixun_next'");
    view = finder.findRequiredView(source, R.id.lv_peixun, "field 'mlvPeixun'");
    target.mlvPeixun = finder.castView(view, R.id.lv_peixun, "field 'mlvPeixun'");
    view = finder.findRequiredView(source, R.id.tv_peixun, "field 'mtvPeixun'");
    target.mtvPeixun = finder.castView(view, R.id.tv_peixun, "field 'mtvPeixun'");
    view = finder.findRequiredView(source, R.id.tv_exam, "field 'mtvExam'");
    target.mtvExam = finder.castView(view, R.id.tv_exam, "field 'mtvExam'");
    view = finder.findRequiredView(source, R.id.ll_kaoshi, "field 'llKaoshi' and method 'onViewClicked'");
    target.llKaoshi = finder.castView(view, R.id.ll_kaoshi, "field 'llKaoshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The row's listener throws away the clicked view and calls onViewClicked, which takes no
        // arguments.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_05 = null;
    target.swiperefresh_peixun_next = null;
    target.ll_peixun_next = null;
    target.mlvPeixun = null;
    target.mtvPeixun = null;
    target.mtvExam = null;
    target.llKaoshi = null;
  }
}
