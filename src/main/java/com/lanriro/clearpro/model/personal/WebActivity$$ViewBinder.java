/*
 * Binds the views of a WebActivity for ButterKnife: bind() looks up each required view in source
 * by its id, casts it to the field's type and stores it on the target. The toolbar back icon and
 * the two buttons also get a click listener that forwards to widgetClick. unbind() clears the same
 * nine fields.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

/**
 * T is bounded by WebActivity, so any subclass can be bound through the fields and the widgetClick
 * method declared there.
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call acts on the view
        // found just before it.
        View view;
        // findRequiredView fails with an exception if the id is absent, and the description string
        // names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
        target.common_toolbar = (Toolbar) finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // The debouncing listener lets one click through and ignores the next ones until it
        // resets, so a quick double tap does not run widgetClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // widgetClick gets the clicked view and tells the three sources apart by id.
                target.widgetClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_w_22, "field 'rl_w_22'");
        target.rl_w_22 = (RelativeLayout) finder.castView(view, R.id.rl_w_22, "field 'rl_w_22'");
        view = (View) finder.findRequiredView(source, R.id.wb_other, "field 'wb_other'");
        target.wb_other = (WebView) finder.castView(view, R.id.wb_other, "field 'wb_other'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        view = (View) finder.findRequiredView(source, R.id.btn_re, "field 'btn_re' and method 'widgetClick'");
        target.btn_re = (Button) finder.castView(view, R.id.btn_re, "field 'btn_re'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'widgetClick'");
        target.btn_back = (Button) finder.castView(view, R.id.btn_back, "field 'btn_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay on the views.
        target.common_toolbar = null;
        target.toolbar_title = null;
        target.toolbar_lift_back = null;
        target.rl_w_22 = null;
        target.wb_other = null;
        target.ll_empty = null;
        target.tv_empty = null;
        target.btn_re = null;
        target.btn_back = null;
    }
}
