/*
 * A FrameLayout that adds no behaviour of its own; its size comes entirely from the LayoutParams
 * set on it.
 */
package com.lanriro.clearpro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 图片容器：宽高由列表适配器按屏幕宽度算好后通过 LayoutParams 设定
 */
public class FixedRatioLayout extends FrameLayout {
    public FixedRatioLayout(Context context) {
        super(context);
    }

    public FixedRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
