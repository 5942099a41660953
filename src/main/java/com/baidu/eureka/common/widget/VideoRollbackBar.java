/*
 * Moves a progress marker between the two thumbs of a RangeSlider by setting its left margin
 * inside a RelativeLayout parent. updateProgressPosition maps elapsed playback time onto the span
 * between the thumbs and shows the view; resetPosition hides it and parks it at the left thumb.
 * setRangeSlider must be called before either method, and the view's layout params must be
 * RelativeLayout.LayoutParams.
 */
package com.baidu.eureka.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import util.logging.Logger;

public class VideoRollbackBar extends View {

    public RangeSlider rangeSlider;
    /**
     * 11dp converted to pixels in init, then added to the thumb positions in both positioning
     * methods.
     */
    private float thumbOffset;

    public VideoRollbackBar(Context context) {
        super(context);
        init(context);
    }

    public VideoRollbackBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoRollbackBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoRollbackBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        thumbOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, context.getResources().getDisplayMetrics());

    }

    public void setRangeSlider(RangeSlider rangeSlider) {
        this.rangeSlider = rangeSlider;
    }

    public void updateProgressPosition(long startDuration, long currentDuration, long totalDuration) {
        if (getVisibility() == GONE) {
            this.setVisibility(View.VISIBLE);
        }
        float diff = rangeSlider.getRightThumb() - rangeSlider.getLeftThumb();
        // Time before startDuration clamps to 0, and a non-positive span is treated as 1, so the
        // division below never divides by zero.
        float offset = currentDuration - startDuration < 0 ? 0 : currentDuration - startDuration;
        float total = (totalDuration - startDuration <= 0) ? 1 : totalDuration - startDuration;
        // Example with thumbs at 100 and 300, thumbOffset 33, start 1000, current 2000 and total
        // 5000: offset = 1000 / 4000 × 200 = 50, and move = 133 + 50 = 183.
        offset = ((1f * offset) / total) * diff;
        float preLeftOffset = rangeSlider.getLeftThumb() + thumbOffset;
        float max = rangeSlider.getRightThumb() + thumbOffset;
        float move = preLeftOffset + offset;
        // Past the right thumb plus the inset, the bar snaps back to the left start.
        if (move > max) {
            move = preLeftOffset;
        }

        Logger.e("move:" + move + ",diff:" + diff + ",preLeftOffset" + preLeftOffset + ",offsetX:"+offset +",startDuration:"+startDuration+",currentDuration:"+currentDuration + ",totalDuration:"+totalDuration);

        RelativeLayout.LayoutParams toolsParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Adding 0.5 before the int cast rounds a non-negative position to the nearest pixel.
        toolsParams.leftMargin =  (int) (move + 0.5f);
        this.setLayoutParams(toolsParams);
    }

    public void resetPosition() {
        if(getVisibility() == View.VISIBLE) {
            this.setVisibility(View.GONE);
        }
        float leftThum = rangeSlider.getLeftThumb();
        // The same left-thumb-plus-inset start point that updateProgressPosition uses for zero
        // elapsed time.
        float move = leftThum + thumbOffset;

        RelativeLayout.LayoutParams toolsParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        toolsParams.leftMargin =  (int) (move + 0.5f);
        this.setLayoutParams(toolsParams);
    }
}
