package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * VideoView that can force a width to height ratio, either widening to the full height or fitting
 * inside the given size.
 */
public class ClipVideoView extends VideoView {
    private static final String TAG = ClipVideoView.class.getSimpleName();
    public static final int SCALE_BY_HEIGHT = 1;
    public static final int SCALE_DEFAULT = 2;

    /**
     * -1 means unset. Ratios of zero or below leave the given specs untouched.
     */
    private double aspectRatio = -1;
    private int scaleType = SCALE_DEFAULT;

    public ClipVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* Measures the video view according to the aspect ratio.
     * It is not applied when the scale type is SCALE_DEFAULT.
     * (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // SCALE_DEFAULT leaves measuring entirely to VideoView and ignores aspectRatio.
        if (scaleType == SCALE_DEFAULT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (aspectRatio > 0) {
            int tempWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int tempHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // Any type other than SCALE_BY_HEIGHT takes the fitting branch. For example, ratio
            // 16/9 in 1080x1920: SCALE_BY_HEIGHT widens to 1920 * 1.78 = 3413, while the fitting
            // branch cuts height to 1080 / 1.78 = 607.
            if (aspectRatio > (double) tempWidth / tempHeight) {
                if (scaleType == SCALE_BY_HEIGHT) {
                    tempWidth = (int) (tempHeight * aspectRatio);
                } else {
                    tempHeight = (int) (tempWidth / aspectRatio);
                }
            } else {
                if (scaleType == SCALE_BY_HEIGHT) {
                    tempHeight = (int) (tempWidth / aspectRatio);
                } else {
                    tempWidth = (int) (tempHeight * aspectRatio);
                }
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(tempWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set the aspect ratio for view to scale.
     * @param aspectRatio video view width / height
     */
    public void setAspectRatio(double aspectRatio) {
        // No layout is requested, so a new ratio applies at the next measure pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
        }
    }

    /**
     * The method to set the scale type of the view
     * @param type one of ClipVideoView.SCALE_DEFAULT, ClipVideoView.SCALE_BY_HEIGHT.
     */
    public void setScaleType(int type) {
        // Applies at the next measure pass. Only SCALE_BY_HEIGHT and SCALE_DEFAULT have distinct
        // handling.
        scaleType = type;
    }
}
