/*
 * Connects PWDyanzhengActivity's fields to its layout's views by id and sends clicks on the back
 * icon and the confirm button to widgetClick. bind fills each field after looking the view up and
 * casting it, and unbind later nulls the same six fields.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class PWDyanzhengActivity$$ViewBinder<T extends PWDyanzhengActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.common_toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
        // The back icon and btn_confirm are kept in locals because each is both a field and a
        // click source. The debouncing listener filters quick repeat taps before widgetClick sees
        // them.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.widgetClick(view2);
            }
        });
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.rl_w_56 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_w_56, "field 'rl_w_56'"), R.id.rl_w_56, "field 'rl_w_56'");
        target.edt_pwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_pwd, "field 'edt_pwd'"), R.id.edt_pwd, "field 'edt_pwd'");
        View view2 = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'widgetClick'");
        target.btn_confirm = (Button) finder.castView(view2, R.id.btn_confirm, "field 'btn_confirm'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.widgetClick(view3);
            }
        });
    }

    /**
     * Must follow bind; afterwards the activity holds no references to these views.
     */
    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_lift_back = null;
        target.toolbar_title = null;
        target.rl_w_56 = null;
        target.edt_pwd = null;
        target.btn_confirm = null;
    }
}
