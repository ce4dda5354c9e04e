/*
 * Connects PeixunListActivity's annotated fields to views in its layout. bind finds each of six
 * ids in source, casts the view to the field type and stores it on the target, and unbind clears
 * the same six fields to null. The back icon also gets a debounced click listener that calls the
 * target's widgetClick, so its lookup description names both the field and the method.
 */
package com.lanriro.clearpro.model.peixun;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class PeixunListActivity$$ViewBinder<T extends PeixunListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; the listener below is attached while it still holds the back icon,
    // before the title lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_05, "field 'rl_w_05'");
    target.rl_w_05 = finder.castView(view, R.id.rl_w_05, "field 'rl_w_05'");
    view = finder.findRequiredView(source, R.id.swiperefresh_peixun_next, "field 'swiperefresh_peixun_next'");
    target.swiperefresh_peixun_next = finder.castView(view, R.id.swiperefresh_peixun_next, "field 'swiperefresh_peixun_next'");
    view = finder.findRequiredView(source, R.id.ll_peixun_next, "field 'll_peixun_next'");
    target.ll_peixun_next = finder.castView(view, R.id.ll_peixun_next, "field 'll_peixun_next'");
  }

  @Override
  public void unbind(T target) {
    // Nulls only the fields bind set; the click listener stays on the view.
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_05 = null;
    target.swiperefresh_peixun_next = null;
    target.ll_peixun_next = null;
  }
}
