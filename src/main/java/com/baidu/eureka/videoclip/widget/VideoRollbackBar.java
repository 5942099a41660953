/*
 * A progress marker drawn over a RangeSlider. updatePosition maps the playback time within the
 * trimmed range to a left margin between the slider's thumbs, and resetPosition hides the marker
 * and returns it to the left thumb. setRangeSlider must be called before either method, since both
 * read the thumbs, and the view's layout params must be RelativeLayout.LayoutParams.
 */
package com.baidu.eureka.videoclip.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import timber.log.Timber;

/**
 * 剪辑页进度滑动条
 */
public class VideoRollbackBar extends View {

    /**
     * Pixel value of 11dp, set in every constructor and added to the left thumb to place the
     * marker.
     */
    private float thumbOffset;
    public void setRangeSlider(RangeSlider rangeSlider) {
        this.rangeSlider = rangeSlider;
    }

    public RangeSlider rangeSlider;

    public VideoRollbackBar(Context context) {
        super(context);
        initOffset(context);
    }

    private void initOffset(Context context) {
        thumbOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 11,
                context.getResources().getDisplayMetrics());
    }

    public VideoRollbackBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOffset(context);
    }

    public void updatePosition(long startDuration, long currentDuration, long totalDuration) {
        // A marker hidden by resetPosition reappears on the next update.
        if (this.getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
        }

        // Pixel span the marker can travel between the two thumbs.
        float diff = rangeSlider.getRightThumb() - rangeSlider.getLeftThumb();
        float offsetX = currentDuration - startDuration < 0 ? 0 : currentDuration - startDuration; //当前相对已裁剪部分进度
        // Example: start 2000, current 5000, total 8000 gives 3000/6000 = 0.5. If total is not
        // above start, the divisor becomes 1 and the raw difference is kept.
        offsetX = offsetX / (totalDuration - startDuration > 0 ? totalDuration - startDuration : 1) * 1.0F;

        float preLeftOffset = rangeSlider.getLeftThumb() + thumbOffset;
        // Continuing the example, a 400px span gives offsetX 200, so a left thumb at 100 puts the
        // marker at 300 plus thumbOffset.
        offsetX *= diff;
        float move = preLeftOffset + offsetX;
        // Past the right thumb plus thumbOffset the bar jumps back to the left position rather than
        // stopping at the right edge.
        move = move > rangeSlider.getRightThumb() + thumbOffset ? preLeftOffset : move;
        Timber.d("move:" + move + ",diff:" + diff + ",preLeftOffset" + preLeftOffset +
                ",offsetX:" + offsetX + ",startDuration:" + startDuration +
                ",currentDuration:" + currentDuration + ",totalDuration:" + totalDuration);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Adding 0.5 before truncating rounds a non-negative position to the nearest pixel.
        layoutParams.leftMargin = (int) (move + 0.5f);
        this.setLayoutParams(layoutParams);
    }

    public VideoRollbackBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOffset(context);
    }

    @TargetApi(21)
    public VideoRollbackBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initOffset(context);
    }

    /**
     * 隐藏并重置位置
     */
    public void resetPosition() {
        if (this.getVisibility() == View.VISIBLE) {
            this.setVisibility(View.GONE);
        }

        // Same position updatePosition yields for zero progress.
        float move = rangeSlider.getLeftThumb() + thumbOffset;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.leftMargin = (int) (move + 0.5f);
        this.setLayoutParams(layoutParams);

    }
}
