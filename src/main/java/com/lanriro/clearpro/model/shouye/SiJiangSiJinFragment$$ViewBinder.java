/*
 * Finds the list view and its pull-to-refresh wrapper by ID, stores them into the fragment's two
 * fields and clears both on unbind; a layout lacking either ID makes binding fail with an error
 * naming the field.
 */
package com.lanriro.clearpro.model.shouye;

import android.view.View;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class SiJiangSiJinFragment$$ViewBinder<T extends com.lanriro.clearpro.model.shouye.SiJiangSiJinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefresh_shou_cd_ljp, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swiperefresh_shou_cd_ljp, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
