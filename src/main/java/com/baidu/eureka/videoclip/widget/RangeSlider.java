package com.baidu.eureka.videoclip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs over the frame strip choosing a range as positions 0 to 100 of the video. The thumbs
 * keep at least the minimum length apart that initRange gives; dragging one reports the new range
 * when the finger lifts (progress type 1 for the left thumb, 2 for the right).
 */
public class RangeSlider extends View {

    public interface SliderListener {
        void onRangeChanged(RangeSlider slider, int progressType, int leftPosition, int rightPosition);
    }

    public static final int TYPE_LEFT = 1;
    public static final int TYPE_RIGHT = 2;
    private static final int MAX_INDEX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderListener listener;
    private int leftIndex = 0;
    private int rightIndex = MAX_INDEX;
    private int minGap = 0;
    private int dragging;

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setRangeChangeListener(SliderListener listener) {
        this.listener = listener;
    }

    /** Whole range selected; the thumbs stay at least minMs of durationMs apart. */
    public void initRange(long durationMs, long minMs) {
        leftIndex = 0;
        rightIndex = MAX_INDEX;
        minGap = durationMs <= 0 ? MAX_INDEX : (int) Math.min(MAX_INDEX, Math.ceil(minMs * 100.0 / durationMs));
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /** X of the left thumb in pixels. */
    public float getLeftThumb() {
        return getWidth() * leftIndex / (float) MAX_INDEX;
    }

    /** X of the right thumb in pixels. */
    public float getRightThumb() {
        return getWidth() * rightIndex / (float) MAX_INDEX;
    }

    private int indexAt(float x) {
        int width = Math.max(1, getWidth());
        return Math.max(0, Math.min(MAX_INDEX, Math.round(x * MAX_INDEX / width)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) ? TYPE_LEFT : TYPE_RIGHT;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging == TYPE_LEFT) {
                    leftIndex = Math.max(0, Math.min(index, rightIndex - minGap));
                } else if (dragging == TYPE_RIGHT) {
                    rightIndex = Math.min(MAX_INDEX, Math.max(index, leftIndex + minGap));
                }
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (listener != null && dragging != 0) {
                        listener.onRangeChanged(this, dragging, leftIndex, rightIndex);
                    }
                    dragging = 0;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(getLeftThumb(), 0, getLeftThumb() + 8, getHeight(), paint);
        canvas.drawRect(getRightThumb() - 8, 0, getRightThumb(), getHeight(), paint);
    }
}
