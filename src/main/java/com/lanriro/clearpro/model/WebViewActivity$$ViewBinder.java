/*
 * Wires the activity's layout views into its fields and sends three views' clicks to one handler.
 * bind looks each id up in the source through the finder, casts the view to the field's type and
 * stores it on the target. unbind nulls the same nine fields so the activity stops holding the
 * views. bind must run after the layout is inflated, and unbind reverses it.
 */
package com.lanriro.clearpro.model;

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

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The description names the method as well because this view both fills a field and gets a
    // click listener; the same found view is used for both steps.
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // The debouncing listener passes the click on to widgetClick, which tells the three views
    // apart by id, and it suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_w_02, "field 'rl_w_02'");
    target.rl_w_02 = finder.castView(view, R.id.rl_w_02, "field 'rl_w_02'");
    view = finder.findRequiredView(source, R.id.wb_news_info, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wb_news_info, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.btn_re, "field 'btn_re' and method 'widgetClick'");
    target.btn_re = finder.castView(view, R.id.btn_re, "field 'btn_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'widgetClick'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_title = null;
    target.toolbar_lift_back = null;
    target.rl_w_02 = null;
    target.mWebView = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.btn_re = null;
    target.btn_back = null;
  }
}
