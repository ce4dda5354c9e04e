/*
 * Binds the three views that GrZlandCycleFragment reads through its annotated fields. bind looks
 * each id up in the source view and casts it into the target's field, and unbind clears those same
 * fields.
 */
package com.lanriro.clearpro.model.shouye.tuijian;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class GrZlandCycleFragment$$ViewBinder<T extends GrZlandCycleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so a layout that lacks one of these ids fails at bind time instead
    // of leaving a field null.
    target.rl_grzl_cycle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_grzl_cycle, "field 'rl_grzl_cycle'"), R.id.rl_grzl_cycle, "field 'rl_grzl_cycle'");
    target.img_grzl_cycle_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_grzl_cycle_pic, "field 'img_grzl_cycle_pic'"), R.id.img_grzl_cycle_pic, "field 'img_grzl_cycle_pic'");
    target.img_grzl_cycle_shipin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_grzl_cycle_shipin, "field 'img_grzl_cycle_shipin'"), R.id.img_grzl_cycle_shipin, "field 'img_grzl_cycle_shipin'");
  }

  @Override
  public void unbind(T target) {
    target.rl_grzl_cycle = null;
    target.img_grzl_cycle_pic = null;
    target.img_grzl_cycle_shipin = null;
  }
}
