/*
 * Binder for Shou_hualianFragment. bind looks up two required views and assigns them to the
 * target's fields, then gives the three tab views debounced click listeners that all forward to
 * widgetClick. unbind nulls the two fields again. Each description string names the field or
 * method that the lookup serves.
 */
package com.lanriro.clearpro.model.shouye.hualian;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.widgets.NoScrollViewPager;

public class Shou_hualianFragment$$ViewBinder<T extends Shou_hualianFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_w_30, "field 'rl_w_30'");
        target.rl_w_30 = finder.castView(view, R.id.rl_w_30, "field 'rl_w_30'");
        view = finder.findRequiredView(source, R.id.nsvp_hualian, "field 'nsvp_hualian'");
        target.nsvp_hualian = finder.castView(view, R.id.nsvp_hualian, "field 'nsvp_hualian'");
        // All three tab ids share one handler, and widgetClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rl_type6_0, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_type6_1, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_type6_2, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared. The click listeners set in bind stay on their views.
        target.rl_w_30 = null;
        target.nsvp_hualian = null;
    }
}
