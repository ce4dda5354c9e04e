/*
 * Base for image views clipped to a shape. Subclasses supply createMask, and onDraw draws the
 * image into an offscreen layer and keeps only the pixels where the mask is opaque. The mask
 * bitmap is cached and rebuilt only when the view size no longer matches it.
 */
package com.lanriro.clearpro.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 遮罩图片：图片照常绘制，再只保留遮罩（createMask）不透明的部分
 */
public abstract class MaskedImage extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mask;

    public MaskedImage(Context context) {
        super(context);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // DST_IN keeps the already drawn image scaled by the mask's alpha, so transparent areas of
        // the mask erase it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 生成与控件同样大小的遮罩，不透明部分为图片的可见区域
     */
    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (getDrawable() == null || width == 0 || height == 0) {
            // 没有图片或尚无尺寸时不做遮罩
            super.onDraw(canvas);
            return;
        }
        // createMask must return a bitmap of the current width and height; otherwise this check
        // fails on every frame and a new mask is built on each draw.
        if (mask == null || mask.getWidth() != width || mask.getHeight() != height) {
            mask = createMask();
        }
        // saveLayer gives an offscreen buffer so DST_IN only affects this view's pixels and not
        // what is already on the canvas beneath.
        int save = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(save);
    }
}
