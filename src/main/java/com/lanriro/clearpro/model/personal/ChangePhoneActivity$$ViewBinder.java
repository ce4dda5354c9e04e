/*
 * Connects ChangePhoneActivity's six view fields to the views with matching ids in the source, and
 * sends clicks on the back arrow and the submit button to the activity's widgetClick. bind looks
 * up each view as required, casts it to its field type and assigns it. unbind nulls the same
 * fields, so the activity stops holding the views.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back finishes
    // the screen through one widgetClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_07, "field 'rl_w_07'");
    target.rl_w_07 = finder.castView(view, R.id.rl_w_07, "field 'rl_w_07'");
    view = finder.findRequiredView(source, R.id.edt_changephone, "field 'edt_changephone'");
    target.edt_changephone = finder.castView(view, R.id.edt_changephone, "field 'edt_changephone'");
    view = finder.findRequiredView(source, R.id.btn_changephone, "field 'btn_changephone' and method 'widgetClick'");
    target.btn_changephone = finder.castView(view, R.id.btn_changephone, "field 'btn_changephone'");
    // The submit button also goes to widgetClick, which picks its branch from the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; keep the two lists matching when a view is added.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_07 = null;
    target.edt_changephone = null;
    target.btn_changephone = null;
  }
}
