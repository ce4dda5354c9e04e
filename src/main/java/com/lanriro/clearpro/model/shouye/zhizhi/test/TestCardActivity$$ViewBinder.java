/*
 * Binds the answer-sheet screen's views to the matching fields of a TestCardActivity and wires its
 * two clickable views to that activity's widgetClick. bind must run after the activity's layout is
 * inflated, because it looks each view up by id in source. unbind sets the same six fields back to
 * null.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class TestCardActivity$$ViewBinder<T extends TestCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.common_toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
        // The lookup and the click wiring share one view. The description string ends up in the
        // error findRequiredView raises when the id is absent from the layout.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap on the back icon
        // or the submit button reaches widgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.rl_w_54 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_w_54, "field 'rl_w_54'"), R.id.rl_w_54, "field 'rl_w_54'");
        target.gv_test_card = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_test_card, "field 'gv_test_card'"), R.id.gv_test_card, "field 'gv_test_card'");
        // The submit button is bound the same way as the back icon. Both listeners forward to
        // widgetClick, which tells them apart by view id.
        View btn_tsst_card = (View) finder.findRequiredView(source, R.id.btn_tsst_card, "field 'btn_tsst_card' and method 'widgetClick'");
        target.btn_tsst_card = (Button) finder.castView(btn_tsst_card, R.id.btn_tsst_card, "field 'btn_tsst_card'");
        btn_tsst_card.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_54 = null;
        target.gv_test_card = null;
        target.btn_tsst_card = null;
    }
}
