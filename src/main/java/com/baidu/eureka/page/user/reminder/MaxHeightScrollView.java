/*
 * A ScrollView whose measured height is capped by the android:maxHeight layout attribute. The
 * shorter constructors chain to the three-argument one, which reads the attribute once into
 * maxHeight. onMeasure then rewrites the incoming height spec before ScrollView measures with it.
 * Without the attribute, or with a value of 0, the view measures like a plain ScrollView.
 */
package com.baidu.eureka.page.user.reminder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.baidu.eureka.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Cap in pixels, where 0 means no cap; it stays 0 when the view is built from code without
     * attributes.
     */
    private int maxHeight = 0;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context,
                               AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attributeSet, R.styleable.MaxHeightScrollView);
            if (typedArray != null) {
                // getDimensionPixelSize converts dp or sp to whole pixels, and a missing attribute
                // gives the default 0.
                maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_android_maxHeight, 0);
                // recycle hands the TypedArray back to the framework, so it must not be read after
                // this line.
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cap the measured height at maxHeight when one is set
        if (maxHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    // Example: the parent offers AT_MOST 1200 px and maxHeight is 400, so the spec
                    // becomes AT_MOST 400. Content can be shorter than the cap but never taller.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.min(height, maxHeight),
                            MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // With no parent limit the cap becomes the only limit, and AT_MOST still lets
                    // shorter content wrap.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            maxHeight,
                            MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    // An exact size above the cap is cut down to the cap, and a smaller exact size
                    // is kept.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.min(height, maxHeight),
                            MeasureSpec.EXACTLY);
                    break;
                default:
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
