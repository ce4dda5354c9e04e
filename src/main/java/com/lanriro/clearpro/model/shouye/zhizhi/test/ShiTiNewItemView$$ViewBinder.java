/*
 * Connects ShiTiNewItemView's four child views (the option row container, the option icon, the
 * answer letter and the title) to fields by id, and unbind clears them again. The view must have
 * inflated its layout first, because every lookup is required, and a missing id or a wrong type
 * fails with the quoted field name in the message. Unlike the activity binder, it attaches no
 * listeners.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class ShiTiNewItemView$$ViewBinder<T extends ShiTiNewItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_shiti, "field 'mRlShiTi'");
    target.mRlShiTi = finder.castView(view, R.id.rl_shiti, "field 'mRlShiTi'");
    view = finder.findRequiredView(source, R.id.img_shiti, "field 'mIconOption'");
    target.mIconOption = finder.castView(view, R.id.img_shiti, "field 'mIconOption'");
    view = finder.findRequiredView(source, R.id.tv_daan, "field 'mTvOptionDaAn'");
    target.mTvOptionDaAn = finder.castView(view, R.id.tv_daan, "field 'mTvOptionDaAn'");
    view = finder.findRequiredView(source, R.id.tv_shiti, "field 'mTvShiTiTitle'");
    target.mTvShiTiTitle = finder.castView(view, R.id.tv_shiti, "field 'mTvShiTiTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mRlShiTi = null;
    target.mIconOption = null;
    target.mTvOptionDaAn = null;
    target.mTvShiTiTitle = null;
  }
}
