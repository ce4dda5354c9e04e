/*
 * Builds a view-sized mask bitmap holding a black anti-aliased oval that touches all four edges,
 * and hands it to MaskedImage through the createMask override.
 */
package com.lanriro.clearpro.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 圆形处理函数
     */
    @Override
    public Bitmap createMask() {
        // This uses the current view size, so it must run after layout; a zero width or height
        // makes Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float w = getWidth();
        float h = getHeight();
        canvas.drawOval(new RectF(0, 0, w, h), paint);

        return mask;
    }
}
