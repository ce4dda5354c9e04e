/*
 * Connects PersonalMsgActivity's view fields to the views in its layout and sends taps on seven of
 * those views to the activity's widgetClick. bind looks up each id in source, casts the view to
 * the field's declared type and stores it on the target. unbind later clears the same 26 fields.
 * bind must run after the layout exists and before the activity reads any field, and unbind leaves
 * the click listeners on the views.
 */
package com.lanriro.clearpro.model.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanriro.clearpro.R;

/**
 * The bound T lets one binder serve PersonalMsgActivity and any subclass. It writes the fields
 * directly, so they must stay non-private and reachable from this package.
 */
public class PersonalMsgActivity$$ViewBinder<T extends PersonalMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from source, and
   * castView fails if the view is not of the field's type. A layout missing any of these 26 ids
   * therefore stops binding at that id, and every field after it stays unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, and every setOnClickListener below acts on
    // whatever it holds at that moment. A listener must therefore come straight after its own
    // lookup and cast, never after the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'common_toolbar'");
    target.common_toolbar = finder.castView(view, R.id.common_toolbar, "field 'common_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_lift_back, "field 'toolbar_lift_back' and method 'widgetClick'");
    target.toolbar_lift_back = finder.castView(view, R.id.toolbar_lift_back, "field 'toolbar_lift_back'");
    // DebouncingOnClickListener ignores taps that arrive before the previous tap has been
    // dispatched. For example, a fast double tap on back calls widgetClick once instead of
    // finishing the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_w_18, "field 'rl_w_18'");
    target.rl_w_18 = finder.castView(view, R.id.rl_w_18, "field 'rl_w_18'");
    view = finder.findRequiredView(source, R.id.crimg_icon_in, "field 'crimg_icon_in'");
    target.crimg_icon_in = finder.castView(view, R.id.crimg_icon_in, "field 'crimg_icon_in'");
    view = finder.findRequiredView(source, R.id.tv_gongzuozhengnumber, "field 'tv_gongzuozhengnumber'");
    target.tv_gongzuozhengnumber = finder.castView(view, R.id.tv_gongzuozhengnumber, "field 'tv_gongzuozhengnumber'");
    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tv_danwei'");
    target.tv_danwei = finder.castView(view, R.id.tv_danwei, "field 'tv_danwei'");
    view = finder.findRequiredView(source, R.id.tv_phonenumber, "field 'tv_phonenumber'");
    target.tv_phonenumber = finder.castView(view, R.id.tv_phonenumber, "field 'tv_phonenumber'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_xingbie, "field 'tv_xingbie'");
    target.tv_xingbie = finder.castView(view, R.id.tv_xingbie, "field 'tv_xingbie'");
    view = finder.findRequiredView(source, R.id.rl_personal_icon, "field 'rl_personal_icon' and method 'widgetClick'");
    target.rl_personal_icon = finder.castView(view, R.id.rl_personal_icon, "field 'rl_personal_icon'");
    // All seven listeners forward to the single widgetClick, which tells the rows apart only by
    // v.getId(). A new tappable row needs both a listener here and a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_w_00, "field 'tv_w_00'");
    target.tv_w_00 = finder.castView(view, R.id.tv_w_00, "field 'tv_w_00'");
    view = finder.findRequiredView(source, R.id.rl_w_24, "field 'rl_w_24'");
    target.rl_w_24 = finder.castView(view, R.id.rl_w_24, "field 'rl_w_24'");
    view = finder.findRequiredView(source, R.id.rl_w_25, "field 'rl_w_25'");
    target.rl_w_25 = finder.castView(view, R.id.rl_w_25, "field 'rl_w_25'");
    view = finder.findRequiredView(source, R.id.tv_w_01, "field 'tv_w_01'");
    target.tv_w_01 = finder.castView(view, R.id.tv_w_01, "field 'tv_w_01'");
    view = finder.findRequiredView(source, R.id.tv_w_02, "field 'tv_w_02'");
    target.tv_w_02 = finder.castView(view, R.id.tv_w_02, "field 'tv_w_02'");
    view = finder.findRequiredView(source, R.id.rl_personal_phonenumber, "field 'rl_personal_phonenumber' and method 'widgetClick'");
    target.rl_personal_phonenumber = finder.castView(view, R.id.rl_personal_phonenumber, "field 'rl_personal_phonenumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personal_name, "field 'rl_personal_name' and method 'widgetClick'");
    target.rl_personal_name = finder.castView(view, R.id.rl_personal_name, "field 'rl_personal_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personal_xingbie, "field 'rl_personal_xingbie' and method 'widgetClick'");
    target.rl_personal_xingbie = finder.castView(view, R.id.rl_personal_xingbie, "field 'rl_personal_xingbie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personal_changepwd, "field 'rl_personal_changepwd' and method 'widgetClick'");
    target.rl_personal_changepwd = finder.castView(view, R.id.rl_personal_changepwd, "field 'rl_personal_changepwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personal_mibao, "field 'rl_personal_mibao' and method 'widgetClick'");
    target.rl_personal_mibao = finder.castView(view, R.id.rl_personal_mibao, "field 'rl_personal_mibao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_w_03, "field 'tv_w_03'");
    target.tv_w_03 = finder.castView(view, R.id.tv_w_03, "field 'tv_w_03'");
    view = finder.findRequiredView(source, R.id.tv_w_04, "field 'tv_w_04'");
    target.tv_w_04 = finder.castView(view, R.id.tv_w_04, "field 'tv_w_04'");
    view = finder.findRequiredView(source, R.id.tv_w_05, "field 'tv_w_05'");
    target.tv_w_05 = finder.castView(view, R.id.tv_w_05, "field 'tv_w_05'");
    view = finder.findRequiredView(source, R.id.tv_w_06, "field 'tv_w_06'");
    target.tv_w_06 = finder.castView(view, R.id.tv_w_06, "field 'tv_w_06'");
    view = finder.findRequiredView(source, R.id.tv_w_07, "field 'tv_w_07'");
    target.tv_w_07 = finder.castView(view, R.id.tv_w_07, "field 'tv_w_07'");
  }

  /**
   * Nulls exactly the 26 fields that bind set, so the activity no longer holds its views. The
   * listeners attached in bind stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.common_toolbar = null;
    target.toolbar_lift_back = null;
    target.toolbar_title = null;
    target.rl_w_18 = null;
    target.crimg_icon_in = null;
    target.tv_gongzuozhengnumber = null;
    target.tv_danwei = null;
    target.tv_phonenumber = null;
    target.tv_username = null;
    target.tv_xingbie = null;
    target.rl_personal_icon = null;
    target.tv_w_00 = null;
    target.rl_w_24 = null;
    target.rl_w_25 = null;
    target.tv_w_01 = null;
    target.tv_w_02 = null;
    target.rl_personal_phonenumber = null;
    target.rl_personal_name = null;
    target.rl_personal_xingbie = null;
    target.rl_personal_changepwd = null;
    target.rl_personal_mibao = null;
    target.tv_w_03 = null;
    target.tv_w_04 = null;
    target.tv_w_05 = null;
    target.tv_w_06 = null;
    target.tv_w_07 = null;
  }
}
