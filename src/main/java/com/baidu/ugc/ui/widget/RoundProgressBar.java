/*
 * Draws an arc in roundProgressColor that starts at twelve o'clock and sweeps clockwise through
 * progress/max of a full circle.
 */
package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled by progress/max.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private int roundProgressColor = 0xFFFFFFFF;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        // Capped at max so the sweep never passes 360 degrees.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public void setRoundProgressColor(int color) {
        roundProgressColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, and the oval is inset by one stroke on each side;
        // e.g. width 100 gives a 10 px stroke on an oval from 10 to 90.
        float stroke = getWidth() / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(roundProgressColor);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // -90 starts at the top; e.g. progress 25 of 100 sweeps 90 degrees, and a max of 0 or less
        // sweeps nothing.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
    }
}
