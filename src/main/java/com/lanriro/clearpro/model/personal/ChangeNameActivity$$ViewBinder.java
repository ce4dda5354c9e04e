/*
 * Connects ChangeNameActivity's six view fields to the views with matching ids in the source, and
 * sends clicks on the back arrow and the submit button to the activity's widgetClick. bind looks
 * up each view as required, casts it to the field's type and stores it in the field. unbind later
 * sets each of those fields back to null, so the activity stops holding the views.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class ChangeNameActivity$$ViewBinder<T extends ChangeNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so every
    // id listed here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the back arrow
    // calls widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_06, "field 'rl_w_06'");
    target.rl_w_06 = finder.castView(view, R.id.rl_w_06, "field 'rl_w_06'");
    view = finder.findRequiredView(source, R.id.edt_changename, "field 'edt_changename'");
    target.edt_changename = finder.castView(view, R.id.edt_changename, "field 'edt_changename'");
    view = finder.findRequiredView(source, R.id.btn_changename, "field 'btn_changename' and method 'widgetClick'");
    target.btn_changename = finder.castView(view, R.id.btn_changename, "field 'btn_changename'");
    // The submit button shares the same widgetClick entry point as the back arrow, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Only the fields bound above are cleared, in the same set; a field added to bind must also be
   * nulled here.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_06 = null;
    target.edt_changename = null;
    target.btn_changename = null;
  }
}
