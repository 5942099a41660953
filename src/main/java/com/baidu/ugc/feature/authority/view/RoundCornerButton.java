/*
 * Button whose background is a rounded rectangle filled with a color that depends on its enabled
 * and pressed state. The corner radius, normal color and disabled color come from XML attributes.
 * updateDrawables builds one drawable per state and combines them in a StateListDrawable set as
 * the background. Each drawable fills its own rectangle, which onLayout keeps equal to the
 * button's size.
 */
package com.baidu.ugc.feature.authority.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.baidu.ugc.R;

public class RoundCornerButton extends AppCompatButton {
    private float cornerRadius;
    private int backgroundColor;
    private int disabledColor;
    private RoundRectDrawable normalDrawable = null;
    private RoundRectDrawable pressedDrawable = null;
    private RoundRectDrawable disabledDrawable = null;

    /**
     * Reads no attributes and builds no drawables, so the default background stays until
     * updateDrawables is called; onLayout's null checks skip resizing meanwhile.
     */
    public RoundCornerButton(Context context) {
        super(context);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * The disabled color falls back to the normal background color, so without that attribute a
     * disabled button looks like an enabled, unpressed one.
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray attr = getContext().obtainStyledAttributes(attrs,
                R.styleable.RoundCornerButton, defStyleAttr, 0);

        cornerRadius = attr.getDimension(R.styleable.RoundCornerButton_rcb_cornerRadius, 0);

        backgroundColor = attr.getColor(R.styleable.RoundCornerButton_rcb_backgroundColor, 0);
        disabledColor = attr.getColor(R.styleable.RoundCornerButton_rcb_backgroundColorDisabled,
                backgroundColor);

        updateDrawables();

        attr.recycle();
    }

    /**
     * Called from the constructor, when getWidth and getHeight are usually still 0; onLayout then
     * sets the real size.
     */
    public void updateDrawables() {
        normalDrawable = new RoundRectDrawable(backgroundColor, cornerRadius);
        normalDrawable.setSize(getWidth(), getHeight());

        // Keeps the RGB of the background color and replaces its alpha with 0x50: 0xFF336699
        // becomes 0x50336699, a translucent version for the pressed state.
        int pressedColor = (backgroundColor & ~(0xFF << 24)) | (0x50 << 24);
        pressedDrawable = new RoundRectDrawable(pressedColor, cornerRadius);
        pressedDrawable.setSize(getWidth(), getHeight());

        disabledDrawable = new RoundRectDrawable(disabledColor, cornerRadius);
        disabledDrawable.setSize(getWidth(), getHeight());

        // StateListDrawable uses the first state set that matches, so enabled-unpressed,
        // enabled-pressed and disabled do not overlap and each state maps to exactly one drawable.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_enabled,
                -android.R.attr.state_pressed}, normalDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled,
                android.R.attr.state_pressed}, pressedDrawable);

        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);

        setBackgroundDrawable(drawable);
    }


    /**
     * The drawables draw into their own rectangles rather than the bounds the framework assigns,
     * so they must be resized here or they would keep the size captured in updateDrawables.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (normalDrawable != null) {
            normalDrawable.setSize(right - left, bottom - top);
        }

        if (pressedDrawable != null) {
            pressedDrawable.setSize(right - left, bottom - top);
        }

        if (disabledDrawable != null) {
            disabledDrawable.setSize(right - left, bottom - top);
        }
    }

    /**
     * Draws a filled rectangle, rounded when radius is non-zero, into a rectangle set by setSize
     * from the origin, ignoring the bounds Drawable receives.
     */
    private static class RoundRectDrawable extends Drawable {
        final float radius;
        final int color;
        final Paint paint;
        private RectF bounds;

        RoundRectDrawable(int color, float radius) {
            this.color = color;
            this.radius = radius;
            this.paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // With FILL_AND_STROKE the 2-pixel stroke is centered on the outline, so the shape
            // extends about one pixel beyond the rectangle on each side.
            paint.setStrokeWidth(2);
            paint.setAntiAlias(true);
            paint.setColor(color);
            bounds = new RectF();
        }

        public void setSize(int width, int height) {
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = width;
            bounds.bottom = height;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {

            // A zero radius draws a plain rectangle, so an unset corner attribute gives square
            // corners.
            if (radius == 0) {
                canvas.drawRect(bounds, paint);
            } else {
                canvas.drawRoundRect(bounds, radius, radius, paint);
            }
        }

        @Override
        public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        /**
         * Always reports translucent, whatever the color's alpha, so the framework treats the
         * background as possibly see-through.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

    }
}
