/*
 * Wires the news detail screen's views to NewsInfoActivity with ButterKnife. bind finds each
 * required view by id in the given source, casts it to the field's declared type and stores it on
 * the target. It then attaches debounced click listeners that forward to the target's widgetClick
 * or onShareClick. unbind clears the same fourteen fields that bind fills, so it belongs after
 * bind, and the target must not touch those views afterwards.
 */
package com.lanriro.clearpro.model.listandinfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block reassigns it before casting or attaching a
    // listener, so a listener always lands on the view just found.
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted field or method name goes
    // into the message. Every id used here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.<Toolbar>castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.<ImageView>castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The back arrow, retry and back buttons all forward to the one widgetClick, which tells them
    // apart by view id. DebouncingOnClickListener drops a click that arrives before the previous
    // one has been handled, so a quick double tap makes a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_w_02, "field 'rl_w_02'");
    target.rl_w_02 = finder.<RelativeLayout>castView(view, R.id.rl_w_02, "field 'rl_w_02'");
    view = finder.findRequiredView(source, R.id.wb_news_info, "field 'wb_news_info'");
    target.wb_news_info = finder.<WebView>castView(view, R.id.wb_news_info, "field 'wb_news_info'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.<LinearLayout>castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.<TextView>castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.btn_re, "field 'btn_re' and method 'widgetClick'");
    target.btn_re = finder.<Button>castView(view, R.id.btn_re, "field 'btn_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'widgetClick'");
    target.btn_back = finder.<Button>castView(view, R.id.btn_back, "field 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    // The share, star and love rows all forward to onShareClick, which switches on the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.ll_share_layout, "field 'mLlShareLayout' and method 'onShareClick'");
    target.mLlShareLayout = finder.<LinearLayout>castView(view, R.id.ll_share_layout, "field 'mLlShareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
    target.mIvStar = finder.<ImageView>castView(view, R.id.iv_star, "field 'mIvStar'");
    view = finder.findRequiredView(source, R.id.tv_star_txt, "field 'mTvStarTxt'");
    target.mTvStarTxt = finder.<TextView>castView(view, R.id.tv_star_txt, "field 'mTvStarTxt'");
    view = finder.findRequiredView(source, R.id.tv_love_txt, "field 'mTvLoveTxt'");
    target.mTvLoveTxt = finder.<TextView>castView(view, R.id.tv_love_txt, "field 'mTvLoveTxt'");
    view = finder.findRequiredView(source, R.id.iv_love, "field 'mIvLove'");
    target.mIvLove = finder.<ImageView>castView(view, R.id.iv_love, "field 'mIvLove'");
    // The star and love rows are bound only as click sources. No field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_star_layout, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_love_layout, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners set in bind stay attached to
    // their views.
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_02 = null;
    target.wb_news_info = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.btn_re = null;
    target.btn_back = null;
    target.mLlShareLayout = null;
    target.mIvStar = null;
    target.mTvStarTxt = null;
    target.mTvLoveTxt = null;
    target.mIvLove = null;
  }
}
