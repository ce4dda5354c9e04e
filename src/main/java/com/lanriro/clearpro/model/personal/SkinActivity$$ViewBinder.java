/*
 * Wires SkinActivity's layout views to its fields and sends the clicks of four views to its
 * widgetClick method. bind runs against the inflated source: it looks each view up by id, casts it
 * and stores it on the target. unbind clears the same thirteen fields, so the activity no longer
 * holds those views. The three rl_skin_* rows get click listeners but no field, so unbind has
 * nothing to clear for them, and their listeners stay attached to the views.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

/**
 * Generic over T so the same binding code works for SkinActivity and its subclasses. The target
 * fields must not be private, because this class, in the same package, assigns them directly.
 */
public class SkinActivity$$ViewBinder<T extends com.lanriro.clearpro.model.personal.SkinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each result is used, either cast into a field
    // or given a listener, before the next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted text names the field in that error. A layout missing any of these ids therefore fails
    // here, at bind time.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    // This view backs both a field and the click method, hence the combined description used in
    // any missing-view error.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, then passes the view to widgetClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_20, "field 'rl_w_20'");
    target.rl_w_20 = finder.castView(view, R.id.rl_w_20, "field 'rl_w_20'");
    view = finder.findRequiredView(source, R.id.img_skin_zgf_th, "field 'img_skin_zgf_th'");
    target.img_skin_zgf_th = finder.castView(view, R.id.img_skin_zgf_th, "field 'img_skin_zgf_th'");
    view = finder.findRequiredView(source, R.id.img_skin_zgf_choose, "field 'img_skin_zgf_choose'");
    target.img_skin_zgf_choose = finder.castView(view, R.id.img_skin_zgf_choose, "field 'img_skin_zgf_choose'");
    view = finder.findRequiredView(source, R.id.img_skin_blue_th, "field 'img_skin_blue_th'");
    target.img_skin_blue_th = finder.castView(view, R.id.img_skin_blue_th, "field 'img_skin_blue_th'");
    view = finder.findRequiredView(source, R.id.img_skin_blue_choose, "field 'img_skin_blue_choose'");
    target.img_skin_blue_choose = finder.castView(view, R.id.img_skin_blue_choose, "field 'img_skin_blue_choose'");
    view = finder.findRequiredView(source, R.id.img_skin_night_th, "field 'img_skin_night_th'");
    target.img_skin_night_th = finder.castView(view, R.id.img_skin_night_th, "field 'img_skin_night_th'");
    view = finder.findRequiredView(source, R.id.img_skin_night_choose, "field 'img_skin_night_choose'");
    target.img_skin_night_choose = finder.castView(view, R.id.img_skin_night_choose, "field 'img_skin_night_choose'");
    view = finder.findRequiredView(source, R.id.tv_zgf, "field 'tv_zgf'");
    target.tv_zgf = finder.castView(view, R.id.tv_zgf, "field 'tv_zgf'");
    view = finder.findRequiredView(source, R.id.tv_bule, "field 'tv_bule'");
    target.tv_bule = finder.castView(view, R.id.tv_bule, "field 'tv_bule'");
    view = finder.findRequiredView(source, R.id.tv_night, "field 'tv_night'");
    target.tv_night = finder.castView(view, R.id.tv_night, "field 'tv_night'");
    // The three skin rows are looked up only to attach listeners; they are not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.rl_skin_blue, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_skin_zgf, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_skin_night, "method 'widgetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled here; the click listeners set in bind stay on their
    // views.
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_20 = null;
    target.img_skin_zgf_th = null;
    target.img_skin_zgf_choose = null;
    target.img_skin_blue_th = null;
    target.img_skin_blue_choose = null;
    target.img_skin_night_th = null;
    target.img_skin_night_choose = null;
    target.tv_zgf = null;
    target.tv_bule = null;
    target.tv_night = null;
  }
}
