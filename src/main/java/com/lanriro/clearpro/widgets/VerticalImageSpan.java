/*
 * An ImageSpan that centres its drawable on the middle of the surrounding text. getSize sets the
 * line metrics to the image's extent around that centre, and draw shifts the drawable to the same
 * centre.
 */
package com.lanriro.clearpro.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的 ImageSpan（默认 ImageSpan 按基线对齐，图片会偏下）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Example: ascent -28 and descent 8 give fontHeight 36 and centerY -28 + 18 = -10; a
            // 40px image then sets ascent and top to -30, and bottom and descent to 10.
            int fontHeight = fontMetrics.descent - fontMetrics.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // 文字中线，图片以它为中心
            int centerY = fontMetrics.ascent + fontHeight / 2;
            fm.ascent = centerY - drawableHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drawableHeight / 2;
            fm.descent = fm.bottom;
        }
        // The span's advance is the drawable's right edge, which equals its width when its bounds
        // start at left 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // 基线 y 加上文字中线偏移，再减去图片高度的一半
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - (rect.bottom + rect.top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
