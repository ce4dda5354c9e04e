/*
 * Looks up each view the activity uses from the inflated `source`, casts it to the matching
 * field's widget type and stores it on `target`. Three of those views also get debounced click
 * listeners: the toolbar back arrow, the retry button and the back button. All three forward to
 * `target.widgetClick`, which tells them apart by view id. `bind` fills twelve fields and `unbind`
 * clears the same twelve, so the fields are only valid between the two calls.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class ShouCangActivity$$ViewBinder<T extends ShouCangActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` throws using the quoted description when the id is missing, and
        // `castView` does the same when the view has a different type. A layout without any of
        // these ids therefore fails here, in `bind`, rather than later in `initData`.
        view = (View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
        target.common_toolbar = (Toolbar) finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
        // The description names both the field and `widgetClick` because this view is stored and
        // also receives a click listener.
        view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // `DebouncingOnClickListener` ignores a second click that arrives before the first has
        // been dispatched. A fast double tap therefore can't call `widgetClick` twice, for example
        // finishing the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = (View) finder.findRequiredView(source, R.id.rl_w_19, "field 'rl_w_19'");
        target.rl_w_19 = (RelativeLayout) finder.castView(view, R.id.rl_w_19, "field 'rl_w_19'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout_shoucang, "field 'swipeRefreshLayout_shoucang'");
        target.swipeRefreshLayout_shoucang = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout_shoucang, "field 'swipeRefreshLayout_shoucang'");
        view = (View) finder.findRequiredView(source, R.id.lv_shoucang, "field 'lv_shoucang'");
        target.lv_shoucang = (ListView) finder.castView(view, R.id.lv_shoucang, "field 'lv_shoucang'");
        view = (View) finder.findRequiredView(source, R.id.progressBar_shoucang, "field 'progressBar_shoucang'");
        target.progressBar_shoucang = (ProgressBar) finder.castView(view, R.id.progressBar_shoucang, "field 'progressBar_shoucang'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        view = (View) finder.findRequiredView(source, R.id.tv_info_e, "field 'tv_info_e'");
        target.tv_info_e = (TextView) finder.castView(view, R.id.tv_info_e, "field 'tv_info_e'");
        view = (View) finder.findRequiredView(source, R.id.btn_re, "field 'btn_re' and method 'widgetClick'");
        target.btn_re = (Button) finder.castView(view, R.id.btn_re, "field 'btn_re'");
        // Same wiring as the back arrow; `widgetClick` sees this button's id and reloads page 1.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'widgetClick'");
        target.btn_back = (Button) finder.castView(view, R.id.btn_back, "field 'btn_back'");
        // Also routed to `widgetClick`, which handles this id exactly like the toolbar back arrow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    /**
     * Clears every field set in `bind` so the activity holds no view references afterwards. The
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_19 = null;
        target.swipeRefreshLayout_shoucang = null;
        target.lv_shoucang = null;
        target.progressBar_shoucang = null;
        target.ll_empty = null;
        target.tv_empty = null;
        target.tv_info_e = null;
        target.btn_re = null;
        target.btn_back = null;
    }
}
