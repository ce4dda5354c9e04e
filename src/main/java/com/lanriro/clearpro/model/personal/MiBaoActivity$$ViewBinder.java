/*
 * Binds the views of the MiBaoActivity layout into the activity's fields and sends clicks on the
 * back image and the submit button to widgetClick. bind finds each view by id, casts it to the
 * field's type and assigns it. unbind sets the same eleven fields back to null. Callers must run
 * bind before any code reads these fields, because until then they hold their Java default of
 * null.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class MiBaoActivity$$ViewBinder<T extends MiBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when no view with this id exists under
    // source, so a missing id stops binding here.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap makes one widgetClick call, not two.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // Both listeners pass the clicked view itself, so widgetClick tells the back image
            // from the submit button by its id.
            target.widgetClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_15, "field 'rl_w_15'");
    target.rl_w_15 = finder.castView(view, R.id.rl_w_15, "field 'rl_w_15'");
    view = finder.findRequiredView(source, R.id.spin_wenti0, "field 'spin_wenti0'");
    target.spin_wenti0 = finder.castView(view, R.id.spin_wenti0, "field 'spin_wenti0'");
    view = finder.findRequiredView(source, R.id.edt_daan0, "field 'edt_daan0'");
    target.edt_daan0 = finder.castView(view, R.id.edt_daan0, "field 'edt_daan0'");
    view = finder.findRequiredView(source, R.id.spin_wenti1, "field 'spin_wenti1'");
    target.spin_wenti1 = finder.castView(view, R.id.spin_wenti1, "field 'spin_wenti1'");
    view = finder.findRequiredView(source, R.id.edt_daan1, "field 'edt_daan1'");
    target.edt_daan1 = finder.castView(view, R.id.edt_daan1, "field 'edt_daan1'");
    view = finder.findRequiredView(source, R.id.spin_wenti2, "field 'spin_wenti2'");
    target.spin_wenti2 = finder.castView(view, R.id.spin_wenti2, "field 'spin_wenti2'");
    view = finder.findRequiredView(source, R.id.edt_daan2, "field 'edt_daan2'");
    target.edt_daan2 = finder.castView(view, R.id.edt_daan2, "field 'edt_daan2'");
    view = finder.findRequiredView(source, R.id.btn_mibao, "field 'btn_mibao' and method 'widgetClick'");
    target.btn_mibao = finder.castView(view, R.id.btn_mibao, "field 'btn_mibao'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.widgetClick(p0);
          }
        });
  }

  /**
   * Only the fields are cleared. The click listeners that bind set stay on the views.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_15 = null;
    target.spin_wenti0 = null;
    target.edt_daan0 = null;
    target.spin_wenti1 = null;
    target.edt_daan1 = null;
    target.spin_wenti2 = null;
    target.edt_daan2 = null;
    target.btn_mibao = null;
  }
}
