/*
 * Connects FindPwdActivity's annotated fields to views in its layout and sends clicks on the back
 * icon and the submit button to widgetClick. bind looks up, casts and stores each view, and unbind
 * clears those fields.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class FindPwdActivity$$ViewBinder<T extends com.lanriro.clearpro.model.personal.FindPwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is missing, so a layout
        // lacking any of these ids fails during bind.
        view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
        target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // The debouncing listener drops a click arriving while an earlier one is pending, so a
        // double tap does not call widgetClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.rl_w_11, "field 'rl_w_11'");
        target.rl_w_11 = finder.castView(view, R.id.rl_w_11, "field 'rl_w_11'");
        view = finder.findRequiredView(source, R.id.edt_gzzh, "field 'edt_gzzh'");
        target.edt_gzzh = finder.castView(view, R.id.edt_gzzh, "field 'edt_gzzh'");
        // btn_gzzh is both a field, themed in initData, and a click target, so it gets a cast and
        // a listener from this one lookup.
        view = finder.findRequiredView(source, R.id.btn_gzzh, "field 'btn_gzzh' and method 'widgetClick'");
        target.btn_gzzh = finder.castView(view, R.id.btn_gzzh, "field 'btn_gzzh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields are cleared; the click listeners stay on the views.
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_11 = null;
        target.edt_gzzh = null;
        target.btn_gzzh = null;
    }
}
