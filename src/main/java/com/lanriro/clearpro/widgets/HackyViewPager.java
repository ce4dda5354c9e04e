/*
 * A ViewPager whose touch interception catches IllegalArgumentException and returns false, so the
 * gesture passes on to the children instead of ending the app.
 */
package com.lanriro.clearpro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 忽略多点触控时 ViewPager 抛出的 IllegalArgumentException（pointerIndex out of range）
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
