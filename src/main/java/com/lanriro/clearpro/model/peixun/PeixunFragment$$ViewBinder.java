/*
 * Connects PeixunFragment's annotated fields to views in its inflated layout. bind looks up each
 * of seven ids in source through the finder, casts the match to the field's type and stores it on
 * the target; unbind sets those same fields back to null. The back-icon view also gets a debounced
 * click listener that forwards to the target's widgetClick, which is why its description string
 * names both the field and the method. bind has to run before the fragment reads any of these
 * fields.
 */
package com.lanriro.clearpro.model.peixun;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class PeixunFragment$$ViewBinder<T extends PeixunFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find overwrites it before the cast that uses
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The listener is attached to the view just cast into toolbar_lift_back, before the variable
    // is reused for the next id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_w_04, "field 'rl_w_04'");
    target.rl_w_04 = finder.castView(view, R.id.rl_w_04, "field 'rl_w_04'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_peixun, "field 'swipeRefreshLayout_peixun'");
    target.swipeRefreshLayout_peixun = finder.castView(view, R.id.swipeRefreshLayout_peixun, "field 'swipeRefreshLayout_peixun'");
    view = finder.findRequiredView(source, R.id.lv_peixun, "field 'lv_peixun'");
    target.lv_peixun = finder.castView(view, R.id.lv_peixun, "field 'lv_peixun'");
    view = finder.findRequiredView(source, R.id.progressBar_peixun, "field 'progressBar_peixun'");
    target.progressBar_peixun = finder.castView(view, R.id.progressBar_peixun, "field 'progressBar_peixun'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, leaving the click listener on the view itself.
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_04 = null;
    target.swipeRefreshLayout_peixun = null;
    target.lv_peixun = null;
    target.progressBar_peixun = null;
  }
}
