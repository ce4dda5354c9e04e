/*
 * Connects MsgActivity's fields to the views in its layout and routes clicks on three of those
 * views to widgetClick. bind looks up each view by id through the ButterKnife finder, casts it to
 * the field's type and stores it on the target. The quoted descriptions only feed the error raised
 * when a required view is absent or has the wrong type. unbind must come after bind and sets each
 * of those fields back to null.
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

/**
 * T is bounded by MsgActivity, so the fields and widgetClick can be reached directly. The binder
 * keeps no state of its own.
 */
public class MsgActivity$$ViewBinder<T extends MsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.common_toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
        // The toolbar back icon is both a field and a click source, so the looked-up view is kept
        // in a local to attach the listener after the cast.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // DebouncingOnClickListener filters out quick repeat clicks, then passes the view on so
        // widgetClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.widgetClick(view2);
            }
        });
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.rl_w_16 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_w_16, "field 'rl_w_16'"), R.id.rl_w_16, "field 'rl_w_16'");
        target.swipeRefreshLayout_msg = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout_msg, "field 'swipeRefreshLayout_msg'"), R.id.swipeRefreshLayout_msg, "field 'swipeRefreshLayout_msg'");
        target.lv_msg = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_msg, "field 'lv_msg'"), R.id.lv_msg, "field 'lv_msg'");
        target.progressBar_msg = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar_msg, "field 'progressBar_msg'"), R.id.progressBar_msg, "field 'progressBar_msg'");
        target.ll_empty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'");
        target.tv_empty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
        target.tv_info_e = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_e, "field 'tv_info_e'"), R.id.tv_info_e, "field 'tv_info_e'");
        // btn_re and btn_back, below, follow the same pattern, so all three click sources share
        // one handler that must tell them apart by view id.
        View view2 = (View) finder.findRequiredView(source, R.id.btn_re, "field 'btn_re' and method 'widgetClick'");
        target.btn_re = (Button) finder.castView(view2, R.id.btn_re, "field 'btn_re'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.widgetClick(view3);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'widgetClick'");
        target.btn_back = (Button) finder.castView(view3, R.id.btn_back, "field 'btn_back'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.widgetClick(view4);
            }
        });
    }

    /**
     * Clears every field that bind assigned, leaving the activity with no references to these
     * views. The click listeners set on the views are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_16 = null;
        target.swipeRefreshLayout_msg = null;
        target.lv_msg = null;
        target.progressBar_msg = null;
        target.ll_empty = null;
        target.tv_empty = null;
        target.tv_info_e = null;
        target.btn_re = null;
        target.btn_back = null;
    }
}
