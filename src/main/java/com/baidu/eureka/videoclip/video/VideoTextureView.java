/*
 * TextureView that measures itself to the video's aspect ratio within the limits its parent gives.
 * setVideoSize and setRotation trigger a new layout only when the value actually changes.
 * onMeasure then picks a size from the measure specs and the stored video size, swapping the specs
 * when the view is turned 90 or 270 degrees. Until a video size is known, it measures like a plain
 * view through getDefaultSize.
 */
package com.baidu.eureka.videoclip.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import timber.log.Timber;

/**
 * 自动适配尺寸的TextureView
 * 1. 外部设置宽高进行自动适配display
 * 2. 如果没有外部设置则自动调整宽高，使宽高能够适配display
 *
 */
public class VideoTextureView extends TextureView {

    protected static final String TAG = "VideoPlayer";

    /**
     * 0 means unknown; subclasses read these fields directly.
     */
    protected int videoWidth;
    protected int videoHeight;

    public VideoTextureView(Context context) {
        super(context);
        init();
    }

    /**
     * Unchanged sizes are ignored, so repeated callbacks do not each cause a layout pass.
     */
    public void setVideoSize(int width, int height) {
        if (videoHeight != height || videoWidth != width) {
            Timber.tag(TAG).d("setVideoSize  width  [ %1$s ] height [%2$s] ", width, height);
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    public int getVideoHeight() {
        // Falls back to the laid-out height while no video size is known.
        return videoHeight == 0 ? getHeight() : videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth == 0 ? getWidth() : videoWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Timber.tag(TAG).d("onMeasure  [" + hashCode() + "] ");
        int viewRotation = (int) getRotation();
        Timber.tag(TAG).d("mVideoWidth = " + videoWidth + ", mVideoHeight = " + videoHeight);
        Timber.tag(TAG).d("viewRotation = " + viewRotation);
        // A quarter-turned view is drawn rotated, so the parent's width limit applies to its
        // height and the reverse.
        if (viewRotation == 90 || viewRotation == 270) {
            final int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            // 宽高的模式
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            Timber.tag(TAG).d("widthMeasureSpec  [" + MeasureSpec.toString(widthMeasureSpec) + "]");
            Timber.tag(TAG).d("heightMeasureSpec [" + MeasureSpec.toString(heightMeasureSpec) + "]");

            // Example: specs of exactly 1080x1080 with a 1920x1080 video give 1920*1080 >
            // 1080*1080, so height becomes 1080*1080/1920 = 607 and width stays 1080; integer
            // division truncates.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // exact dimensions are set
                if (videoWidth * height < width * videoHeight) { // 当前视图的宽度 比当前的高度比例大
                    width = videoWidth * height / videoHeight;
                } else if (videoWidth * height > width * videoHeight) { // 当前视图的宽度 比当前的高度比例小
                    height = videoHeight * width / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect
                // ratio if possible
                int heightScale = width * videoHeight / videoWidth;
                // Example: width exactly 1080, height at most 500 and a 1920x1080 video give
                // heightScale 607, which exceeds 500, so height stays 500 and width shrinks to
                // 1920*500/1080 = 1777.
                if (heightSpecMode == MeasureSpec.AT_MOST && heightScale > height) {
                    width = videoWidth * height / videoHeight;
                } else {
                    height = heightScale;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect
                // ratio if possible
                int widthScale = height * videoWidth / videoHeight;
                // Mirror of the case above, with the roles of width and height swapped.
                if (widthSpecMode == MeasureSpec.AT_MOST && widthScale > width) {
                    height = videoHeight * width / videoWidth;
                } else {
                    width = widthScale;
                }
            } else {
                // neither the width nor the height are fixed, try to use
                // actual video size
                int fitWidth = videoWidth;
                int fitHeight = videoHeight;
                // Uses the natural video size, first scaled down to an AT_MOST height. If it is
                // then still too wide, the width limit is kept and height is recomputed from the
                // original video ratio.
                if (heightSpecMode == MeasureSpec.AT_MOST && fitHeight > height) {
                    fitWidth = fitWidth * height / fitHeight;
                    fitHeight = height;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && fitWidth > width) {
                    height = videoHeight * width / videoWidth;
                } else {
                    width = fitWidth;
                    height = fitHeight;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // Only a real change triggers a new layout, because onMeasure depends on the rotation.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }
}
