/*
 * Connects the views of the question layout to the matching fields of the target fragment, and
 * undoes that link later. bind looks up each view in source by its id, casts it to the field's
 * type and assigns it. It also attaches a click handler to the confirm button that calls
 * onConfirmClick. unbind sets the same seven fields back to null.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class ShitiNewFragment$$ViewBinder<T extends ShitiNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is used in the error raised when a required view is
    // missing from source.
    view = finder.findRequiredView(source, R.id.rl_parent_container, "field 'mRlParentContainer'");
    target.mRlParentContainer = finder.castView(view, R.id.rl_parent_container, "field 'mRlParentContainer'");
    view = finder.findRequiredView(source, R.id.tv_shiti_timu, "field 'mTvShiTiTiMu'");
    target.mTvShiTiTiMu = finder.castView(view, R.id.tv_shiti_timu, "field 'mTvShiTiTiMu'");
    view = finder.findRequiredView(source, R.id.ll_shiti_container, "field 'mLlShiTiContainer'");
    target.mLlShiTiContainer = finder.castView(view, R.id.ll_shiti_container, "field 'mLlShiTiContainer'");
    view = finder.findRequiredView(source, R.id.tv_test_daan, "field 'mTvTestDaAn'");
    target.mTvTestDaAn = finder.castView(view, R.id.tv_test_daan, "field 'mTvTestDaAn'");
    // The description mentions both the field and the method because this one view also gets the
    // click binding below.
    view = finder.findRequiredView(source, R.id.btn_shiti_option_confirm, "field 'mBtnShiTiOptionConfirm' and method 'onConfirmClick'");
    target.mBtnShiTiOptionConfirm = finder.castView(view, R.id.btn_shiti_option_confirm, "field 'mBtnShiTiOptionConfirm'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the confirm
    // button calls onConfirmClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_jiexi, "field 'mTvTestJieXi'");
    target.mTvTestJieXi = finder.castView(view, R.id.tv_test_jiexi, "field 'mTvTestJieXi'");
    view = finder.findRequiredView(source, R.id.tv_empty_msg, "field 'mTvEmptyMsg'");
    target.mTvEmptyMsg = finder.castView(view, R.id.tv_empty_msg, "field 'mTvEmptyMsg'");
  }

  /**
   * After this runs, the target no longer references views from the layout.
   */
  @Override public void unbind(T target) {
    target.mRlParentContainer = null;
    target.mTvShiTiTiMu = null;
    target.mLlShiTiContainer = null;
    target.mTvTestDaAn = null;
    target.mBtnShiTiOptionConfirm = null;
    target.mTvTestJieXi = null;
    target.mTvEmptyMsg = null;
  }
}
