/*
 * A TextView whose compound drawables can be sized from XML. A global width and height apply to
 * every side, and per-side widths and heights override them. The attributes are read once, after
 * the base constructor, into fields where -1 means unset. They are then passed to the overridden
 * setCompoundDrawables, so later calls from code are sized by the same rules before the drawables
 * reach the base TextView. DrawableSize.chooseSize picks the size for each side, and a side with
 * no usable size keeps the bounds its drawable already has.
 */
package com.baidu.eureka.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.baidu.eureka.R;

public class DrawableTextView extends AppCompatTextView {

    /**
     * -1 marks an attribute as absent. The sizing rule falls back to these global values only when
     * both per-side values are exactly -1.
     */
    private int drawableWidth = -1;
    private int drawableHeight = -1;

    private int leftDrawableWidth = -1;
    private int leftDrawableHeight = -1;
    private int rightDrawableWidth = -1;
    private int rightDrawableHeight = -1;
    private int topDrawableWidth = -1;
    private int topDrawableHeight = -1;
    private int bottomDrawableWidth = -1;
    private int bottomDrawableHeight = -1;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R
                .styleable.DrawableTextView);
        // getDimensionPixelOffset drops fractional pixels and returns the -1 default when the
        // attribute is missing, which matches the unset marker.
        drawableWidth = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_drawable_width, -1);
        drawableHeight = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_drawable_height, -1);

        Drawable leftDrawable = array.getDrawable(
                R.styleable.DrawableTextView_left_drawable);
        leftDrawableWidth = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_leftdrawable_width, -1);
        leftDrawableHeight = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_lefttdrawable_height, -1);

        Drawable rightDrawable = array.getDrawable(
                R.styleable.DrawableTextView_right_drawable);
        rightDrawableWidth = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_rightdrawable_width, -1);
        rightDrawableHeight = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_rightdrawable_height, -1);

        Drawable topDrawable = array.getDrawable(
                R.styleable.DrawableTextView_top_drawable);
        topDrawableWidth = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_topdrawable_width, -1);
        topDrawableHeight = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_topdrawable_height, -1);

        Drawable bottomDrawable = array.getDrawable(
                R.styleable.DrawableTextView_bottom_drawable);
        bottomDrawableWidth = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_bottomdrawable_width, -1);
        bottomDrawableHeight = array.getDimensionPixelOffset(
                R.styleable.DrawableTextView_bottomdrawable_height, -1);

        // Goes through the overridden method so drawables from XML get the configured bounds. The
        // TypedArray must be recycled once all attributes have been read.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        array.recycle();
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable
            Drawable right, @Nullable Drawable bottom) {
        // One DrawableSize is reused for all four sides. chooseSize clears its fields on every
        // call, so one side's result never carries over to the next.
        DrawableSize drawableSize = new DrawableSize();
        if (left != null) {
            if (drawableSize.chooseSize(drawableWidth, drawableHeight, leftDrawableWidth,
                    leftDrawableHeight)) {
                left.setBounds(0, 0, drawableSize.width, drawableSize.height);
            }
        }
        if (right != null) {
            if (drawableSize.chooseSize(drawableWidth, drawableHeight, rightDrawableWidth,
                    rightDrawableHeight)) {
                right.setBounds(0, 0, drawableSize.width, drawableSize.height);
            }
        }
        if (top != null) {
            if (drawableSize.chooseSize(drawableWidth, drawableHeight, topDrawableWidth,
                    topDrawableHeight)) {
                top.setBounds(0, 0, drawableSize.width, drawableSize.height);
            }
        }
        if (bottom != null) {
            if (drawableSize.chooseSize(drawableWidth, drawableHeight, bottomDrawableWidth,
                    bottomDrawableHeight)) {
                bottom.setBounds(0, 0, drawableSize.width, drawableSize.height);
            }
        }

        // Bounds must be set before this call, because the base TextView draws each drawable at
        // the bounds it already has.
        super.setCompoundDrawables(left, top, right, bottom);
    }

    static class DrawableSize {
        int width;
        int height;

        /**
         * Returns true and fills width and height when a size applies. Per-side values win only if
         * both are positive. The global pair is used only when both per-side values are exactly -1
         * and both global values are positive. With a 20x20 global size: a side set to 30x30 gives
         * 30x30, an unset side gives 20x20, and a side with width 10 and no height returns false.
         */
        boolean chooseSize(int globalDrawWidth, int globalDrawHeight,
                           int drawWidth, int drawHeight) {
            width = 0;
            height = 0;
            if (drawWidth > 0 && drawHeight > 0) {
                width = drawWidth;
                height = drawHeight;
                return true;
            } else if (drawWidth == -1 && drawHeight == -1 && globalDrawWidth > 0 && globalDrawHeight > 0) {
                width = globalDrawWidth;
                height = globalDrawHeight;
                return true;
            }
            return false;
        }
    }
}
