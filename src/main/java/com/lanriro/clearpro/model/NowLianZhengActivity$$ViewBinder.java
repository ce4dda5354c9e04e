/*
 * Connects the views of a NowLianZhengActivity to its fields through ButterKnife's ViewBinder
 * contract. bind looks up each required view in source by resource id, casts it to the field's
 * type and stores it on the target. It also attaches a debouncing click listener to the back arrow
 * that forwards to widgetClick. unbind sets the same fields back to null, so bind must run before
 * the activity reads any of them.
 */
package com.lanriro.clearpro.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

/**
 * Generic over T so that the same field assignments serve NowLianZhengActivity and any subclass of
 * it.
 */
public class NowLianZhengActivity$$ViewBinder<T extends NowLianZhengActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * For each field, findRequiredView fails if source has no view with that id, and castView
     * fails if the view is not of the field's type. The quoted description names the field in the
     * resulting error. Because the lookups run in order, the first failure stops bind and leaves
     * every later field unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each toolbar line follows the same pattern: look up by id, cast to the declared type
        // (Toolbar, ImageView or TextView), then assign directly to the package-visible field.
        target.common_toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
        target.toolbar_title_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title_img, "field 'toolbar_title_img'"), R.id.toolbar_title_img, "field 'toolbar_title_img'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        // The back arrow is looked up once and the result is reused for both the field and the
        // listener. That is why its description names both the field and the method 'widgetClick'.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on the
        // back arrow does not reach widgetClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is final so that the anonymous listener can capture it. The clicked view
                // is passed through unchanged, and widgetClick compares its id against the back
                // arrow's id.
                target.widgetClick(clicked);
            }
        });
        // From here on, every bound view is a TextView with no listener. The activity fills these
        // views or hides them after its archive request returns.
        target.tv_xuexi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xuexi, "field 'tv_xuexi'"), R.id.tv_xuexi, "field 'tv_xuexi'");
        target.tv_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
        target.tv_12 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_12, "field 'tv_12'"), R.id.tv_12, "field 'tv_12'");
        target.tv_13 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_13, "field 'tv_13'"), R.id.tv_13, "field 'tv_13'");
        target.tv_14 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_14, "field 'tv_14'"), R.id.tv_14, "field 'tv_14'");
        target.tv_15 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_15, "field 'tv_15'"), R.id.tv_15, "field 'tv_15'");
        target.tv_16 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_16, "field 'tv_16'"), R.id.tv_16, "field 'tv_16'");
        target.tv_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
        target.tv_21 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_21, "field 'tv_21'"), R.id.tv_21, "field 'tv_21'");
        target.tv_22 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_22, "field 'tv_22'"), R.id.tv_22, "field 'tv_22'");
        target.tv_23 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_23, "field 'tv_23'"), R.id.tv_23, "field 'tv_23'");
        target.tv_24 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_24, "field 'tv_24'"), R.id.tv_24, "field 'tv_24'");
        target.tv_25 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_25, "field 'tv_25'"), R.id.tv_25, "field 'tv_25'");
        target.tv_3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'"), R.id.tv_3, "field 'tv_3'");
        target.tv_31 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_31, "field 'tv_31'"), R.id.tv_31, "field 'tv_31'");
        target.tv_32 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_32, "field 'tv_32'"), R.id.tv_32, "field 'tv_32'");
        target.tv_33 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_33, "field 'tv_33'"), R.id.tv_33, "field 'tv_33'");
        target.tv_34 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_34, "field 'tv_34'"), R.id.tv_34, "field 'tv_34'");
        target.tv_35 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_35, "field 'tv_35'"), R.id.tv_35, "field 'tv_35'");
        target.tv_4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'"), R.id.tv_4, "field 'tv_4'");
        target.tv_5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'"), R.id.tv_5, "field 'tv_5'");
        target.tv_51 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_51, "field 'tv_51'"), R.id.tv_51, "field 'tv_51'");
        target.tv_52 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_52, "field 'tv_52'"), R.id.tv_52, "field 'tv_52'");
        target.tv_53 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_53, "field 'tv_53'"), R.id.tv_53, "field 'tv_53'");
        target.tv_54 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_54, "field 'tv_54'"), R.id.tv_54, "field 'tv_54'");
        target.tv_55 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_55, "field 'tv_55'"), R.id.tv_55, "field 'tv_55'");
        target.tv_6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_6, "field 'tv_6'"), R.id.tv_6, "field 'tv_6'");
        target.tv_7 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_7, "field 'tv_7'"), R.id.tv_7, "field 'tv_7'");
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds these views through
     * its fields. The click listener stays attached to the back arrow view itself.
     */
    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_title_img = null;
        target.toolbar_title = null;
        target.toolbar_lift_back = null;
        target.tv_xuexi = null;
        target.tv_1 = null;
        target.tv_12 = null;
        target.tv_13 = null;
        target.tv_14 = null;
        target.tv_15 = null;
        target.tv_16 = null;
        target.tv_2 = null;
        target.tv_21 = null;
        target.tv_22 = null;
        target.tv_23 = null;
        target.tv_24 = null;
        target.tv_25 = null;
        target.tv_3 = null;
        target.tv_31 = null;
        target.tv_32 = null;
        target.tv_33 = null;
        target.tv_34 = null;
        target.tv_35 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_51 = null;
        target.tv_52 = null;
        target.tv_53 = null;
        target.tv_54 = null;
        target.tv_55 = null;
        target.tv_6 = null;
        target.tv_7 = null;
    }
}
