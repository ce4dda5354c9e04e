/*
 * Butter Knife binder for Shou_mingguiFragment: bind finds the views with ids rl_w_29 and
 * cate_recycler_view in source and assigns them to the fragment's fields, and unbind clears both
 * fields.
 */
package com.lanriro.clearpro.model.shouye.minggui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class Shou_mingguiFragment$$ViewBinder<T extends Shou_mingguiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source.
    view = finder.findRequiredView(source, R.id.rl_w_29, "field 'rl_w_29'");
    target.rl_w_29 = finder.castView(view, R.id.rl_w_29, "field 'rl_w_29'");
    view = finder.findRequiredView(source, R.id.cate_recycler_view, "field 'mCateRecyclerView'");
    target.mCateRecyclerView = finder.castView(view, R.id.cate_recycler_view, "field 'mCateRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.rl_w_29 = null;
    target.mCateRecyclerView = null;
  }
}
