/*
 * Image span that draws its drawable vertically centered in the line rather than on the baseline.
 * getSize sets the line's font metrics from the drawable height, and draw positions the image
 * within the line bounds that layout then passes in.
 */
package com.baidu.eureka.page.common.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 居中对齐
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();

        canvas.save();

        //计算y方向的位移
        int transY = bottom - top;
        transY -= d.getBounds().bottom;
        transY /= 2;
        transY += top;

        canvas.translate(x, transY);

        d.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = drHeight / 2;
            int offset = fontHeight / 4;
            // Example: drawable height 40 and font height 40 give centerY 20 and offset 10, so
            // ascent is -30 and descent is 10. The result is a 40-pixel line raised a quarter font
            // height above the baseline.
            int halfFontHeight = -(centerY + offset);
            fontMetricsInt.ascent = halfFontHeight;
            fontMetricsInt.top = halfFontHeight;
            int height = centerY - offset;
            fontMetricsInt.bottom = height;
            fontMetricsInt.descent = height;
        }

        // The span's width is the right edge of the drawable bounds.
        return rect.right;
    }
}
