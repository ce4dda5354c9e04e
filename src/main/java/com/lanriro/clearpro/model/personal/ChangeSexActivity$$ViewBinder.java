/*
 * Connects ChangeSexActivity's annotated fields and its click handler to views in the layout. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target. It
 * also routes clicks on the back icon and on the two sex option texts to the single widgetClick
 * method. unbind later drops the stored field references.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class ChangeSexActivity$$ViewBinder<T extends com.lanriro.clearpro.model.personal.ChangeSexActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source and puts the quoted
        // description in its message, so a layout missing any of these ids fails during bind
        // instead of later through a null field.
        view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
        target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
        // This one view is both a field and a click target, so the listener below is attached to
        // the same view that was just cast and stored.
        view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls widgetClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.rl_w_09, "field 'rl_w_09'");
        target.rl_w_09 = finder.castView(view, R.id.rl_w_09, "field 'rl_w_09'");
        view = finder.findRequiredView(source, R.id.img_sex_man, "field 'img_sex_man'");
        target.img_sex_man = finder.castView(view, R.id.img_sex_man, "field 'img_sex_man'");
        view = finder.findRequiredView(source, R.id.img_sex_woman, "field 'img_sex_woman'");
        target.img_sex_woman = finder.castView(view, R.id.img_sex_woman, "field 'img_sex_woman'");
        // tv_sex_man and tv_sex_woman are click targets only and have no field, which is why
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_sex_man, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sex_woman, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_09 = null;
        target.img_sex_man = null;
        target.img_sex_woman = null;
    }
}
