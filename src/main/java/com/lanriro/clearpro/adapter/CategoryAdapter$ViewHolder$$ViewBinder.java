/*
 * ButterKnife binder that looks up R.id.tv_category in the row view, failing if it is absent, and
 * casts it to a TextView stored in the holder's mTvCate field; unbind clears that field again.
 */
package com.lanriro.clearpro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class CategoryAdapter$ViewHolder$$ViewBinder<T extends CategoryAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'mTvCate'");
        target.mTvCate = (TextView) finder.castView(view, R.id.tv_category, "field 'mTvCate'");
    }

    @Override
    public void unbind(T target) {
        target.mTvCate = null;
    }
}
