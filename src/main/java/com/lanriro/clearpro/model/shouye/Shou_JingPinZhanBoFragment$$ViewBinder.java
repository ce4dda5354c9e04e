/*
 * Binds the background layout and category RecyclerView of Shou_JingPinZhanBoFragment into its
 * fields, failing through the finder if either view is missing or has the wrong type, and nulls
 * both fields again in unbind.
 */
package com.lanriro.clearpro.model.shouye;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class Shou_JingPinZhanBoFragment$$ViewBinder<T extends Shou_JingPinZhanBoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_w_29, "field 'rl_w_29'");
    target.rl_w_29 = (RelativeLayout) finder.castView(view, R.id.rl_w_29, "field 'rl_w_29'");
    view = finder.findRequiredView(source, R.id.cate_recycler_view, "field 'mCateRecyclerView'");
    target.mCateRecyclerView = (RecyclerView) finder.castView(view, R.id.cate_recycler_view, "field 'mCateRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.rl_w_29 = null;
    target.mCateRecyclerView = null;
  }
}
