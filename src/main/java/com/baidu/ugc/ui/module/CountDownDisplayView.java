/*
 * Shows a countdown before a delayed capture and reports its progress through a TaskCallback.
 * setDelayCapture reads the global delay from CaptureDelay and either reports no delay at once or
 * starts counting. Counting posts a CountDownTask to this view's Handler, and on each tick that
 * task reads and updates the package-visible state, remainingSeconds, countDownText and handler
 * fields. stopCountDown clears queued ticks, drops the animators and hides the view; the task
 * calls it itself when the count reaches zero or finds the state already stopped.
 */
package com.baidu.ugc.ui.module;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.CaptureDelay;
import com.baidu.ugc.utils.TaskCallback;

/**
 * Delayed capture countdown view.
 */
public class CountDownDisplayView extends RelativeLayout {
    private static final long INTERVAL_MS = 1000L;

    public static final int STATE_COUNTING = 1;
    public static final int STATE_STOPPED = 2;

    TaskCallback delayCaptureCallback;

    AnimatorSet hideAnimator;
    AnimatorSet showAnimator;

    TextView countDownText;

    /**
     * Seconds still to show; the task prints the value, then decrements it, and ends the count on
     * the run that finds it at zero.
     */
    int remainingSeconds;

    /**
     * Read by CountDownTask on every tick, so setting this to STATE_STOPPED ends the count at the
     * next queued run.
     */
    int state = STATE_STOPPED;

    /**
     * Created in init, so it posts to the looper of the thread that builds the view.
     */
    Handler handler;
    private Runnable countDownTask;

    /**
     * Initializes this view from the Context.
     */
    public CountDownDisplayView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initializes this view from the Context.
     *
     * @param attrs attrs from resources
     */
    public CountDownDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * countDownText is bound only here, which runs when this view is inflated from XML, so the
     * view must come from a layout before a countdown starts.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setDelayCapture(TaskCallback callback) {
        delayCaptureCallback = callback;
        // A zero delay skips the countdown and fires onNoDelay synchronously; the callback is
        // stored first so that later ticks can reach it.
        if (CaptureDelay.getDelay() == 0) {
            if (delayCaptureCallback != null) {
                delayCaptureCallback.onNoDelay();
            }
        } else {
            startCountDown(CaptureDelay.getDelay());
        }
    }

    /**
     * Show scales the digit from 0 to 1 over 290 ms with overshoot, and hide waits 750 ms and then
     * shrinks it over 230 ms, ending at 980 ms, just inside the 1000 ms between ticks. Both sets
     * are built once and reused until stopCountDown clears them.
     */
    final void playNumberAnimation() {
        if (showAnimator == null) {
            showAnimator = new AnimatorSet();
            // scale animation
            ObjectAnimator animX = ObjectAnimator.ofFloat(countDownText, "scaleX", 0f, 1f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(countDownText, "scaleY", 0f, 1f);
            showAnimator.setDuration(290);
            showAnimator.playTogether(animX, animY);
            showAnimator.setInterpolator(new android.view.animation.OvershootInterpolator());
        }

        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();
            // scale animation
            ObjectAnimator animX = ObjectAnimator.ofFloat(countDownText, "scaleX", 1f, 0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(countDownText, "scaleY", 1f, 0f);
            hideAnimator.setDuration(230);
            hideAnimator.setStartDelay(750);
            hideAnimator.playTogether(animX, animY);
        }

        showAnimator.start();
        hideAnimator.start();
    }

    private void bindViews() {
        countDownText = (TextView) findViewById(R.id.ugc_capture_countdown_textview);
    }

    public void stopCountDown() {
        state = STATE_STOPPED;

        // Passing null removes every pending callback and message on this handler, including the
        // next queued tick.
        handler.removeCallbacksAndMessages(null);

        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        this.setVisibility(GONE);
    }

    public boolean isCounting() {
        return state == STATE_COUNTING;
    }

    /**
     * The callback receives onCountDownStart before the first tick is posted, so the first digit
     * appears on a later pass of the message loop, not inside this call.
     */
    private void startCountDown(int interval) {
        state = STATE_COUNTING;
        remainingSeconds = interval;

        // show count down views.
        this.setVisibility(VISIBLE);

        if (delayCaptureCallback != null) {
            delayCaptureCallback.onCountDownStart();
        }

        countDownTask = new CountDownTask(this);
        handler.post(countDownTask);
    }

    private void init(Context context) {
        inflate(context, R.layout.ugc_capture_countdown_display_view, this);
        handler = new Handler();
    }
}
