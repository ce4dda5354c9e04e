/*
 * Wires the four view fields of WeiLianKeZhanFragment to views found by id in a given source, and
 * clears them again on unbind. bind looks up each required id, casts the view to its field's type
 * and stores it on the target; unbind sets the same four fields back to null.
 */
package com.lanriro.clearpro.model.shouye;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class WeiLianKeZhanFragment$$ViewBinder<T extends WeiLianKeZhanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // View Binding
        target.rl_w_03 = finder.castView(finder.findRequiredView(source, R.id.rl_w_03, "field 'rl_w_03'"), R.id.rl_w_03, "field 'rl_w_03'");
        // The id swipeRefreshLayout_news_list feeds the field named mSwipeRefreshLayout, so field
        // names and layout ids do not match one to one.
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'"), R.id.swipeRefreshLayout_news_list, "field 'mSwipeRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.lv_news, "field 'mRecyclerView'"), R.id.lv_news, "field 'mRecyclerView'");
        target.mBottomProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar_news_list, "field 'mBottomProgressBar'"), R.id.progressBar_news_list, "field 'mBottomProgressBar'");
    }

    /**
     * Clears exactly the fields that bind sets, so the fragment keeps no view references
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.rl_w_03 = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mBottomProgressBar = null;
    }
}
