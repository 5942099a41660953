package com.baidu.eureka.videoclip.cover;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A frame over the thumbnail strip that the finger slides; its position is the cover time as a
 * fraction (0 to 1) of the video.
 */
public class SlideBarView extends View {

    public interface OnSlideListener {
        void onSlide(float percent);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSlideListener listener;
    private float currentPercent;

    public SlideBarView(Context context) {
        this(context, null);
    }

    public SlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFFFFFFF);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public float getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(float percent) {
        currentPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    /** Moves the frame to the touch point; moves and the lift report the new position. */
    public void handleTouch(MotionEvent event) {
        int width = Math.max(1, getWidth());
        setCurrentPercent(event.getX() / width);
        if (event.getAction() != MotionEvent.ACTION_DOWN && listener != null) {
            listener.onSlide(currentPercent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float left = (getWidth() - size) * currentPercent;
        canvas.drawRect(left, 0, left + size, size, paint);
    }
}
