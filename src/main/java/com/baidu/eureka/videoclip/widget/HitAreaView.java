/*
 * A fixed-width view whose touch test also accepts points within 15dp outside its bounds. It keeps
 * its pressed flag in its own field and carries an integer index for callers.
 */
package com.baidu.eureka.videoclip.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * A view whose hit area extends beyond its bounds by a fixed slop.
 */
@SuppressLint("ViewConstructor")
class HitAreaView extends View {
    private int width;
    private Drawable background;
    private boolean pressed;
    private final int slopPx;
    private int index;

    private static final int touchSlopDp = 15;

    public HitAreaView(Context context, int width, Drawable background) {
        super(context);
        this.width = width;
        this.background = background;
        // Converts the 15dp slop to pixels once. At a density factor of 2 this gives 30px.
        slopPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, touchSlopDp, context
                .getResources().getDisplayMetrics());
        setBackgroundDrawable(this.background);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the stored width and height is the size the parent offers, both forced
        // exact whatever the parent's measure modes are.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        background.setBounds(0, 0, width, getMeasuredHeight());
    }

    @Override
    public void setPressed(boolean pressed) {
        // Only records the flag, which isPressed then returns. The framework's pressed handling in
        // super is not called.
        this.pressed = pressed;
    }

    public void setBackgroundImage(Drawable background) {
        this.background = background;
        setBackgroundDrawable(background);
    }

    /**
     * Points must be in the parent's coordinates, as getHitRect returns them. With a 30px slop, a
     * hit rect of (100,0,140,80) grows to (70,-30,170,110), so the point (160,50) counts as
     * inside.
     */
    public boolean isInsideHitArea(int rawX, int rawY) {
        Rect hitRect = new Rect();
        getHitRect(hitRect);
        hitRect.left -= slopPx;
        hitRect.right += slopPx;
        hitRect.top -= slopPx;
        hitRect.bottom += slopPx;

        return hitRect.contains(rawX, rawY);
    }

    public int getIndex() {
        return index;
    }
}
