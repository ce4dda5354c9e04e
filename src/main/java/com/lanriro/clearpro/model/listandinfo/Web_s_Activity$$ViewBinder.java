/*
 * Wires the views of the web-page screen into the target activity's fields and sends clicks on the
 * back icon, the retry button and the back button to the activity's widgetClick. bind must run
 * after the layout is set, because every lookup is required and fails with the quoted field
 * description when its id is absent. unbind only clears the fields again.
 */
package com.lanriro.clearpro.model.listandinfo;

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

public class Web_s_Activity$$ViewBinder<T extends Web_s_Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field is found and cast in one step. The description text goes into the exception
        // if the id is missing or the view has a different type.
        target.common_toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar,
                "field 'common_toolbar'"), R.id.common_toolbar,
                "field 'common_toolbar'");
        // The raw view is kept in a local so that the same instance receives both the field
        // assignment and the click listener.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back,
                "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back,
                "field 'toolbar_lift_back'");
        // The debouncing listener ignores a second click posted before the first has been handled,
        // so a quick double tap does not call widgetClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });

        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title,
                "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.rl_w_55 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_w_55,
                "field 'rl_w_55'"), R.id.rl_w_55, "field 'rl_w_55'");
        // The layout id wb_other_pk differs from the field name wb_other. The id, not the field
        // name, decides which view is found.
        target.wb_other = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wb_other_pk,
                "field 'wb_other'"), R.id.wb_other_pk, "field 'wb_other'");

        target.ll_empty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty,
                "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'");
        target.tv_empty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty,
                "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
        // The retry button follows the same pattern as the back icon, and widgetClick tells the
        // three clickable views apart by their id.
        View btnReView = (View) finder.findRequiredView(source, R.id.btn_re,
                "field 'btn_re' and method 'widgetClick'");
        target.btn_re = (Button) finder.castView(btnReView, R.id.btn_re, "field 'btn_re'");
        btnReView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });

        View btnBackView = (View) finder.findRequiredView(source, R.id.btn_back,
                "field 'btn_back' and method 'widgetClick'");
        target.btn_back = (Button) finder.castView(btnBackView, R.id.btn_back, "field 'btn_back'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_55 = null;
        target.wb_other = null;
        target.ll_empty = null;
        target.tv_empty = null;
        target.btn_re = null;
        target.btn_back = null;
    }
}
