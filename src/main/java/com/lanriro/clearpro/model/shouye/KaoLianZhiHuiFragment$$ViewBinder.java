/*
 * Binds the fragment's list and pull-to-refresh views: bind looks up each view id in the source,
 * casts it to the field's type and stores it on the target, and unbind sets both fields back to
 * null.
 */
package com.lanriro.clearpro.model.shouye;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class KaoLianZhiHuiFragment$$ViewBinder<T extends KaoLianZhiHuiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the target field, so a missing or wrongly typed view
    // fails with a message naming that field.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.swiperefresh_shou_cd_ljp, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh_shou_cd_ljp, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
