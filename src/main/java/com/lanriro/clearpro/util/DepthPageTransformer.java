/*
 * Gives a ViewPager a depth effect: the outgoing page slides away normally, while the incoming
 * page stays in place, fading in and growing from 75% size.
 */
package com.lanriro.clearpro.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 景深切换效果：左移的页面正常滑出，右侧进入的页面从缩小、透明逐渐放大、显现，
 * 并抵消默认的滑动，看起来像从下层浮上来
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    /**
     * Scale of the incoming page when it is a full page away.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // 完全在屏幕外
            page.setAlpha(0f);
        } else if (position <= 0) {
            // 当前页向左滑出：使用默认滑动
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // 右侧页进入：淡入并放大，抵消默认的横向滑动
            page.setAlpha(1f - position);
            // Cancels the pager's own horizontal offset so the page stays still; at position 0.5
            // it is moved back half a width, with alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875.
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
