/*
 * Draws the seek bar as usual, then, while text is switched on, paints the current progress number
 * in white at the thumb's horizontal position.
 */
package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that can draw its value above the thumb.
 */
public class MoveTextSeekBar extends SeekBar {
    private boolean needText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MoveTextSeekBar(Context context) {
        super(context);
    }

    public MoveTextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsNeedText(boolean needText) {
        this.needText = needText;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of 0 would divide by zero in the position below, so no text is drawn then.
        if (needText && getMax() > 0) {
            paint.setColor(0xFFFFFFFF);
            // Text size is a third of the view height, and the baseline is placed at that same
            // size so the digits sit at the top.
            paint.setTextSize(getHeight() / 3f);
            // Maps progress onto the track between the paddings; e.g. width 300, paddings 10 each
            // and progress 50 of 100 give 10 + 280 * 0.5 = 150.
            float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / (float) getMax();
            canvas.drawText(String.valueOf(getProgress()), x, paint.getTextSize(), paint);
        }
    }
}
