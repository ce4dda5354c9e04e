/*
 * Connects FankuiActivity's annotated fields to views in its layout and routes clicks on the back
 * icon and the submit button to widgetClick. bind looks up, casts and stores each view in turn,
 * and unbind drops the stored references.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class FankuiActivity$$ViewBinder<T extends com.lanriro.clearpro.model.personal.FankuiActivity>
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
        // The debouncing listener drops a click arriving while an earlier one is pending, which
        // keeps a double tap from calling widgetClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.rl_w_10, "field 'rl_w_10'");
        target.rl_w_10 = finder.castView(view, R.id.rl_w_10, "field 'rl_w_10'");
        view = finder.findRequiredView(source, R.id.edt_fankui, "field 'edt_fankui'");
        target.edt_fankui = finder.castView(view, R.id.edt_fankui, "field 'edt_fankui'");
        // btn_fankui is both a field, themed in initData, and a click target, so it gets a cast
        // and a listener from this single lookup.
        view = finder.findRequiredView(source, R.id.btn_fankui, "field 'btn_fankui' and method 'widgetClick'");
        target.btn_fankui = finder.castView(view, R.id.btn_fankui, "field 'btn_fankui'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six field references are cleared; listeners remain on the views.
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_10 = null;
        target.edt_fankui = null;
        target.btn_fankui = null;
    }
}
