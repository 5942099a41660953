/*
 * A ring-shaped progress view. setProgress stores the value and invalidates the view. onDraw
 * sweeps a white 4px stroke clockwise from the top by 360 times that value.
 */
package com.baidu.eureka.library.ksplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with progress (0 to 1).
 */
public class CircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2px inset is half the stroke width, so the stroke, centred on the oval, stays inside
        // the view.
        bounds.set(2, 2, getWidth() - 2, getHeight() - 2);
        // Start angle −90 is the top. Progress 0.25 draws a 90° arc ending at the right side; the
        // value is used as given.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
