/*
 * Image button that cycles through three capture delays of 0, 3 and 6 and shows the matching
 * drawable. It publishes the chosen delay to the static CaptureDelay store. Every change goes
 * through applyDelay, so the background and the stored delay stay in step, and building the view
 * resets the stored delay to 0.
 */
package com.baidu.ugc.ui.module;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.CaptureDelay;

/**
 * Delayed capture time select view.
 */
public class CountDownSelectView extends AppCompatImageView {
    /**
     * Drawable for each option, indexed like selectedIndex; its length bounds the cycle in
     * advanceSelection.
     */
    private int[] delayOptions;
    private int selectedIndex = 0;

    /**
     * The shorter constructors chain into this one, so setupOptions runs once per instance.
     */
    public CountDownSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOptions();
    }

    public CountDownSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownSelectView(Context context) {
        this(context, null);
    }

    /**
     * Initializes delay options.
     */
    private void setupOptions() {
        delayOptions = new int[] {
                R.drawable.ic_record_time,
                R.drawable.ic_record_timethree,
                R.drawable.ic_record_timesix
        };
        resetSelection();
    }

    /**
     * Applies current selection.
     */
    private void applyDelay() {
        CaptureDelay.setDelay(getDelayTime());
        setBackgroundResource(delayOptions[selectedIndex]);
    }

    /**
     * Maps position to seconds independently of the drawable array; any position other than 1 or 2
     * yields 0.
     */
    private int getDelayTime() {
        switch (selectedIndex) {
            case 1:
                return 3;
            case 2:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Resets selection to the first option.
     */
    public void resetSelection() {
        if (delayOptions != null && delayOptions.length > 0) {
            selectedIndex = 0;
            applyDelay();
        }
    }

    /**
     * Selects next delay option.
     */
    public void advanceSelection() {
        if (delayOptions == null || delayOptions.length == 0) {
            return;
        }

        // Wraps to the first option: at index 2 of three options, 2 + 1 is not below 3, so the
        // index returns to 0 and the delay to 0.
        if (delayOptions != null
                && delayOptions.length > 0
                && (selectedIndex + 1 < delayOptions.length)) {
            selectedIndex++;
        } else {
            selectedIndex = 0;
        }

        applyDelay();
    }

    /**
     * Gets selected position.
     *
     * @return selected position
     */
    public int getSelectedPosition() {
        return selectedIndex;
    }
}
