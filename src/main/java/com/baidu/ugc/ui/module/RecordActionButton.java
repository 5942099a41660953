/*
 * Record button that cross-fades between two stacked icons to show whether capture is running or
 * paused. The constructor inflates the layout and starts the state as paused, and the icons are
 * bound in onFinishInflate. setState runs the fade only on a real change. setStarred swaps the
 * drawables of both icons without touching the state or the fade.
 */
package com.baidu.ugc.ui.module;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.ugc.R;

/**
 * The button that control pause or start record capture.
 */
public class RecordActionButton extends FrameLayout {
    public static final int STATE_RECORD = 0;
    public static final int STATE_PAUSE = 1;

    private ImageView pauseStateIcon;
    private ImageView recordStateIcon;

    private AnimatorSet toRecordAnimator;
    private AnimatorSet toPauseAnimator;

    /**
     * Holds the last value passed to setState, starting at STATE_PAUSE; a value that matches
     * neither constant is still stored, but no animation runs for it.
     */
    private int state;

    /**
     * Initializes this view from the Context.
     * @param context the Context
     */
    public RecordActionButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initializes this view from the Context.
     * @param context the Context
     * @param attrs attrs from resources
     */
    public RecordActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The icons are bound only here, which runs when this view is itself inflated from XML; if the
     * view is created in code, the icon fields stay null, which setStarred checks for.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void init(Context context) {
        inflate(context, R.layout.ugc_capture_record_action_button, this);
        state = STATE_PAUSE;
    }

    private void bindViews() {
        pauseStateIcon = (ImageView) findViewById(R.id.ugc_capture_record_pausestate_btn);
        recordStateIcon = (ImageView) findViewById(R.id.ugc_capture_record_recordstate_btn);

        // The icons do not take clicks, so taps on them reach this button's own click handling.
        pauseStateIcon.setClickable(false);
        recordStateIcon.setClickable(false);
    }

    /**
     * Each direction fades one icon in and the other out together over 150 ms; the set is built on
     * first use and reused, so it keeps targeting the icons bound at that time.
     */
    private void animateToState(int toState) {
        switch (toState) {
            case STATE_RECORD: {
                if(toRecordAnimator == null ) {
                    toRecordAnimator = new AnimatorSet();
                    // alpha animation
                    ObjectAnimator translateAnim = ObjectAnimator.ofFloat(recordStateIcon, "alpha", 0f, 1f);
                    ObjectAnimator hideAnim = ObjectAnimator.ofFloat(pauseStateIcon, "alpha", 1f, 0f);
                    toRecordAnimator.playTogether(translateAnim, hideAnim);
                    toRecordAnimator.setDuration(150);

                }
                toRecordAnimator.start();
                break;
            }

            case STATE_PAUSE: {
                if(toPauseAnimator == null ) {
                    toPauseAnimator = new AnimatorSet();
                    // alpha animation
                    ObjectAnimator translateAnim = ObjectAnimator.ofFloat(pauseStateIcon, "alpha", 0f, 1f);
                    ObjectAnimator hideAnim = ObjectAnimator.ofFloat(recordStateIcon, "alpha", 1f, 0f);
                    toPauseAnimator.playTogether(translateAnim, hideAnim);
                    toPauseAnimator.setDuration(150);
                }
                toPauseAnimator.start();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Sets current state.
     *
     * @param toState new state
     */
    public void setState(int toState) {
        // A repeat of the current state returns without animating, and the state field changes
        // only after the animation has started.
        if (state == toState) {
            // no need animation
            return;
        }

        animateToState(toState);

        state = toState;
    }

    /**
     * Get current state.
     *
     * @return record button state.
     */
    public int getState() {
        return state;
    }

    /**
     * Switches the button icons between the star and the plain style.
     * @param isStar
     */
    public void setStarred(boolean isStar) {
        if (pauseStateIcon == null || recordStateIcon == null) {
            return;
        }
        // Both variants replace the paused and recording drawables together and leave each icon's
        // current alpha as it is.
        if (isStar == true) {
            pauseStateIcon.setImageResource(R.drawable.ugc_capture_record_start_uncheck_star);
            recordStateIcon.setImageResource(R.drawable.ugc_capture_record_start_checked_star);
        } else {
            pauseStateIcon.setImageResource(R.drawable.ugc_capture_record_start_uncheck);
            recordStateIcon.setImageResource(R.drawable.ugc_capture_record_start_checked);
        }
    }
}
