/*
 * ButterKnife binder that looks up R.id.img_enter in the source, casts it and stores it in the
 * target's img_enter field.
 */
package com.lanriro.clearpro.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanriro.clearpro.R;

public class EnterActivity$$ViewBinder<T extends EnterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_enter, "field 'img_enter'");
    target.img_enter = (ImageView) finder.castView(view, R.id.img_enter, "field 'img_enter'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field on unbind stops the target from keeping the view alive.
    target.img_enter = null;
  }
}
