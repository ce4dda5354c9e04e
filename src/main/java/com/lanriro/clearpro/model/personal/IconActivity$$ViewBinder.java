/*
 * Binds IconActivity's layout views to its fields with ButterKnife and routes clicks from six
 * views to the activity's single widgetClick handler. bind looks up each required view by id
 * inside source, casts it into the matching target field, and for the six clickable ids attaches a
 * DebouncingOnClickListener that forwards the clicked view. unbind clears the ten view fields that
 * bind filled, so the activity holds no view references afterwards.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class IconActivity$$ViewBinder<T extends IconActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
        target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
        // The same view both fills toolbar_lift_back and gets a click listener, so the view lookup
        // serves two purposes at once.
        view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // The debouncing listener drops rapid repeat taps, so widgetClick sees one click per tap
        // burst; p0 is the tapped view, whose id widgetClick switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.toolbar_right_set, "field 'toolbar_right_set' and method 'widgetClick'");
        target.toolbar_right_set = finder.castView(view, R.id.toolbar_right_set, "field 'toolbar_right_set'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_w_13, "field 'rl_w_13'");
        target.rl_w_13 = finder.castView(view, R.id.rl_w_13, "field 'rl_w_13'");
        view = finder.findRequiredView(source, R.id.img_little, "field 'img_little'");
        target.img_little = finder.castView(view, R.id.img_little, "field 'img_little'");
        view = finder.findRequiredView(source, R.id.rl_07, "field 'rl_07'");
        target.rl_07 = finder.castView(view, R.id.rl_07, "field 'rl_07'");
        view = finder.findRequiredView(source, R.id.img_bigicon, "field 'img_bigicon'");
        target.img_bigicon = finder.castView(view, R.id.img_bigicon, "field 'img_bigicon'");
        view = finder.findRequiredView(source, R.id.rl_icon_bottomchoose, "field 'rl_icon_bottomchoose'");
        target.rl_icon_bottomchoose = finder.castView(view, R.id.rl_icon_bottomchoose, "field 'rl_icon_bottomchoose'");
        view = finder.findRequiredView(source, R.id.btn_changeicon, "field 'btn_changeicon' and method 'widgetClick'");
        target.btn_changeicon = finder.castView(view, R.id.btn_changeicon, "field 'btn_changeicon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // These three ids are only looked up to attach click listeners; they have no field on the
        // target, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_choose_camera, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_choose_pics, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_icon_choosecancel, "method 'widgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.toolbar_right_set = null;
        target.rl_w_13 = null;
        target.img_little = null;
        target.rl_07 = null;
        target.img_bigicon = null;
        target.rl_icon_bottomchoose = null;
        target.btn_changeicon = null;
    }
}
