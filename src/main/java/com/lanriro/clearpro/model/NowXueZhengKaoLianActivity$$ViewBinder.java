/*
 * Connects the toolbar views and three RelativeLayout entries of a NowXueZhengKaoLianActivity to
 * its fields through ButterKnife's ViewBinder contract. bind looks up each required view by id,
 * casts it and assigns it, and attaches a debounced listener on the back arrow that forwards to
 * widgetClick. unbind nulls the same seven fields.
 */
package com.lanriro.clearpro.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class NowXueZhengKaoLianActivity$$ViewBinder<T extends NowXueZhengKaoLianActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.common_toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'"), R.id.common_toolbar, "field 'common_toolbar'");
        target.toolbar_title_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title_img, "field 'toolbar_title_img'"), R.id.toolbar_title_img, "field 'toolbar_title_img'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        // Looked up once so the same view serves as both the field and the target of the click
        // listener, which is why its description names both.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
        target.toolbar_lift_back = (ImageView) finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        // No listeners are attached to the three entries here. The activity sets its own click
        // handlers on them in initData, so those fields must already be bound by then.
        target.xuekao1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.xuekao1, "field 'xuekao1'"), R.id.xuekao1, "field 'xuekao1'");
        target.xuekao2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.xuekao2, "field 'xuekao2'"), R.id.xuekao2, "field 'xuekao2'");
        target.xuekao3 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.xuekao3, "field 'xuekao3'"), R.id.xuekao3, "field 'xuekao3'");
    }

    /**
     * Clears the four toolbar fields and the three entry fields. The back arrow's listener stays
     * on the view itself.
     */
    @Override
    public void unbind(T target) {
        target.common_toolbar = null;
        target.toolbar_title_img = null;
        target.toolbar_title = null;
        target.toolbar_lift_back = null;
        target.xuekao1 = null;
        target.xuekao2 = null;
        target.xuekao3 = null;
    }
}
