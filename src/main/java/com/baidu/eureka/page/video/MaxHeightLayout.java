/*
 * Caps a RelativeLayout's height at a limit derived from the screen height. The constructors read
 * an optional ratio and an absolute height from XML attributes. updateMaxHeight then merges them
 * into one pixel limit. onMeasure rewrites the incoming height spec so that children are measured
 * against that limit.
 */
package com.baidu.eureka.page.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.ScreenUtils;

/**
 * 最大高度布局
 */
public class MaxHeightLayout extends RelativeLayout {
    private static final float DEFAULT_MAX_HEIGHT_RATIO = 0.6f;
    private static final float DEFAULT_MAX_HEIGHT = 0;
    /**
     * The ratio defaults to 0.6 of the screen height. The one-argument constructor reads no
     * attributes, so it always uses these defaults.
     */
    private float heightRatio = DEFAULT_MAX_HEIGHT_RATIO; // 最大高度屏占比
    private float maxHeight = DEFAULT_MAX_HEIGHT; // 最大高度

    public MaxHeightLayout(Context context) {
        super(context);
        updateMaxHeight();
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        updateMaxHeight();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Only attributes actually set in XML appear in the index list, so any unset attribute
        // keeps its field default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLayout);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MaxHeightLayout_mhl_maxHeightRatio) {
                heightRatio = a.getFloat(attr, DEFAULT_MAX_HEIGHT_RATIO);
            } else if (attr == R.styleable.MaxHeightLayout_mhl_maxHeight) {
                maxHeight = a.getDimension(attr, DEFAULT_MAX_HEIGHT);
            }
        }
        a.recycle();
    }

    /**
     * A non-positive maxHeight means no height was given, so the ratio alone sets the limit;
     * otherwise the smaller of the two wins. For example, with a 2000 px screen and ratio 0.6, no
     * attribute gives 1200, a 1500 px attribute gives 1200, and an 800 px attribute gives 800.
     */
    private void updateMaxHeight() {
        if (maxHeight <= 0) {
            // 使用默认值
            maxHeight = ScreenUtils.getScreenHeight(getContext()) * heightRatio;
        } else {
            maxHeight = Math.min(maxHeight, ScreenUtils.getScreenHeight(getContext()) * heightRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST clamp and keep their mode, so EXACTLY becomes an exact smaller
        // height; UNSPECIFIED becomes AT_MOST maxHeight; the int cast drops fractional pixels.
        if (specMode == MeasureSpec.EXACTLY && specSize > maxHeight) {
            //超过最大高度时限制为最大高度
            specSize = (int) maxHeight;
        }

        if (specMode == MeasureSpec.UNSPECIFIED) {
            //超过最大高度时限制为最大高度
            specSize = (int) maxHeight;
            specMode = MeasureSpec.AT_MOST;
        }

        if (specMode == MeasureSpec.AT_MOST && specSize > maxHeight) {
            //超过最大高度时限制为最大高度
            specSize = (int) maxHeight;
        }
        // The width spec passes through unchanged; only the rebuilt height spec reaches
        // RelativeLayout's measurement.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
    }
}
