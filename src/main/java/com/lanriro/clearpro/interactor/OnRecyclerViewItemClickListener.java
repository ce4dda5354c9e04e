/*
 * Single callback that reports the clicked view along with a string the caller supplies.
 */
package com.lanriro.clearpro.interactor;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    public void itemClick(View view, String str);
}
