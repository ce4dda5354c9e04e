/*
 * Connects JiexiTestActivity's eight view fields to the views in its inflated layout, looking each
 * one up by id and casting it to the field's declared type. The back icon and both result buttons
 * also get debounced click listeners, and each of them calls the activity's widgetClick with the
 * clicked view. bind has to run after the activity's layout is in place, because every lookup is a
 * required one. unbind clears the same eight fields.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class JiexiTestActivity$$ViewBinder<T extends JiexiTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView looks up the id in source, and castView
    // converts the result to the field type. If the id is absent or the type is wrong, ButterKnife
    // fails and uses the quoted description in its error message.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_50, "field 'rl_w_50'");
    target.rl_w_50 = finder.castView(view, R.id.rl_w_50, "field 'rl_w_50'");
    view = finder.findRequiredView(source, R.id.tv_test_jiexitype, "field 'tv_test_jiexitype'");
    target.tv_test_jiexitype = finder.castView(view, R.id.tv_test_jiexitype, "field 'tv_test_jiexitype'");
    view = finder.findRequiredView(source, R.id.tv_test_wr, "field 'tv_test_wr'");
    target.tv_test_wr = finder.castView(view, R.id.tv_test_wr, "field 'tv_test_wr'");
    view = finder.findRequiredView(source, R.id.btn_test_jiexi_all, "field 'btn_test_jiexi_all' and method 'widgetClick'");
    target.btn_test_jiexi_all = finder.castView(view, R.id.btn_test_jiexi_all, "field 'btn_test_jiexi_all'");
    // All three listeners forward to the same widgetClick, which tells the views apart by their
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_test_jiexi_wrong, "field 'btn_test_jiexi_wrong' and method 'widgetClick'");
    target.btn_test_jiexi_wrong = finder.castView(view, R.id.btn_test_jiexi_wrong, "field 'btn_test_jiexi_wrong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to the views
    // themselves.
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_50 = null;
    target.tv_test_jiexitype = null;
    target.tv_test_wr = null;
    target.btn_test_jiexi_all = null;
    target.btn_test_jiexi_wrong = null;
  }
}
