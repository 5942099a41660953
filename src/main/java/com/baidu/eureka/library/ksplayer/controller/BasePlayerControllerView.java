/*
 * Turns raw touch events on a player overlay into gesture callbacks. A drag that passes the touch
 * slop locks to horizontal or vertical and is reported to subclasses as begin, move and end
 * phases, while a timed pair of taps reaches onSingleTap. onTouch keeps the pointer coordinates,
 * the locked direction and a VelocityTracker across the events of one gesture, and resets them on
 * each ACTION_DOWN. Subclasses supply the reactions through the abstract methods and switch
 * directions, control and the inset touch area with the setters.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.library.videoview.VideoPlayer;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * Base class for player's controller view.
 * Triggers view action by user gesture.
 *
 */
@Instrumented
public abstract class BasePlayerControllerView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * Phase codes passed as the state argument: STATE_NONE when a direction is first locked,
     * STATE_SEEK on each move after that, STATE_ADJUST on release or cancel.
     */
    public final static int STATE_NONE   = 0;
    public final static int STATE_SEEK   = 1;
    public final static int STATE_ADJUST = 2;

    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private final int touchSlop;
    private final int maxFlingVelocity;

    // 手势区域每条边向内收缩的距离
    private static int touchRectPadding;

    private boolean isVerticalSwipe;

    private boolean horizontalEnabled;
    private boolean verticalEnabled;

    private boolean isHorizontalSwipe;

    private boolean isLeftHalf;

    private VelocityTracker velocityTracker;

    /**
     * rawX/rawY hold the latest pointer position and lastX/lastY the one before it, so their
     * difference is the step since the previous move; startX/startY keep the ACTION_DOWN point.
     */
    private float rawY;
    private float rawX;
    private float lastY;
    private float lastX;
    private float startY;
    private float startX;

    /**
     * Time of the first tap in a pending pair; reset to 0 once the pair fires onSingleTap.
     */
    private long lastTapTime = 0;

    public abstract void onGestureStateChanged(int state);

    public abstract void hideController();

    public abstract void onPlayerStateChanged(int state);

    public abstract void setFullScreen(boolean enableFullScreen);

    public abstract boolean isPlayerPlaying();

    public abstract void onViewClicked(View view);

    public abstract void onHorizontalSeek(int state, float diffX, float originDiffX);

    public abstract void onVerticalAdjust(int state, float diffY, float originDiffY, float velocityY, boolean isLeftHalf);

    public abstract void onSingleTap();

    public abstract void setMediaPlayer(VideoPlayer player);

    private Rect touchRect = new Rect();

    private boolean touchRectValid = false;

    private boolean touchEnabled = true;

    private boolean controlEnabled = true;

    /**
     * Cleared when an ACTION_DOWN lands outside the touch rectangle, which makes onTouch ignore
     * the rest of that gesture until the next ACTION_DOWN.
     */
    private boolean gestureEnabled = true;

    public BasePlayerControllerView(@NonNull Context context) {
        this(context, null);
    }

    public BasePlayerControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        touchRectPadding = DisplayUtils.dpToPx(getContext(), 33.0f);

        this.initListeners(context);
    }

    private void initListeners(@NonNull Context context) {
        // Registers itself so touches reach onTouch and clicks reach onViewClicked.
        setOnTouchListener(this);
        setOnClickListener(this);
    }

    public void setHorizontalEnabled(boolean enabled) {
        horizontalEnabled = enabled;
    }

    public void setVerticalEnabled(boolean enabled) {
        verticalEnabled = enabled;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        onViewClicked(view);
        XrayTraceInstrument.exitViewOnClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes the event on when it belongs to another view, or when neither direction is
        // enabled and touch control is off; if either direction is enabled, the gesture code still
        // runs with touch control off.
        if (v != this || (!verticalEnabled && !horizontalEnabled && !isTouchAllowed())) {
            return false;
        }

        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && !gestureEnabled) {
            return false;
        }

        boolean isClicked = false;
        float newRawX = event.getRawX();
        float newRawY = event.getRawY();
        // Shifts the previous position into lastX/lastY only when the pointer really moved, so
        // repeated events at one spot do not reset the step to zero.
        if (newRawX != rawX || newRawY != rawY) {
            lastX = rawX;
            lastY = rawY;
            rawX = event.getRawX();
            rawY = event.getRawY();
        }

        // Added before the switch so the tracker exists by ACTION_UP, where the vertical branch
        // reads its velocity.
        trackVelocity(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                rawX = event.getRawX();
                rawY = event.getRawY();
                gestureEnabled = true;
                // ACTION_DOWN returns false in every case, so the view's own touch handling still
                // receives it.
                if (!isInTouchRect(rawX, rawY)) {
                    gestureEnabled = false;
                    return false;
                }
                startX = lastX = rawX;
                startY = lastY = rawY;
                isVerticalSwipe = false;
                isHorizontalSwipe = false;
                return false;

            case MotionEvent.ACTION_MOVE:
                float diffX = rawX - lastX;
                float diffY = rawY - lastY;
                float diffFromStartX = rawX - startX;
                float diffFromStartY = rawY - startY;

                // Direction is chosen once per gesture from the total travel since ACTION_DOWN;
                // equal travel on both axes locks neither, and the check repeats on the next move.
                // With a slop of 24 px, a drag of 30 px right and 10 px down locks horizontal.
                boolean isTriggerSlide = Math.abs(diffFromStartX) >= touchSlop || Math.abs(diffFromStartY) >= touchSlop;

                if (isTriggerSlide && !isVerticalSwipe && !isHorizontalSwipe) {
                    if (horizontalEnabled && Math.abs(diffFromStartX) > Math.abs(diffFromStartY)) {
                        isVerticalSwipe = false;
                        isHorizontalSwipe = true;
                        onHorizontalSeek(STATE_NONE, 0, 0);
                    }
                    else if (verticalEnabled && Math.abs(diffFromStartX) < Math.abs(diffFromStartY)) {
                        isVerticalSwipe = true;
                        isHorizontalSwipe = false;
                        // The left or right half is judged from the start point against half of
                        // the screen's longer side, and stays fixed for the whole gesture.
                        isLeftHalf = startX < DisplayUtils.getLongerSide(getContext()) * 0.5f;
                        onVerticalAdjust(STATE_NONE, 0, 0, 0, isLeftHalf);
                    }
                }

                if (isHorizontalSwipe) {
                    onHorizontalSeek(STATE_SEEK, diffX, diffFromStartX);
                }
                else if (isVerticalSwipe) {
                    onVerticalAdjust(STATE_SEEK, diffY, diffFromStartY, 0, isLeftHalf);
                }
                // Consumes the move only once a direction is locked.
                return isHorizontalSwipe || isVerticalSwipe;

            case MotionEvent.ACTION_CANCEL:
                // A cancel ends a locked drag the same way an up does, with the total travel but
                // no velocity.
                if (isHorizontalSwipe) {
                    onHorizontalSeek(STATE_ADJUST, 0, rawX - startX);
                }
                else if (isVerticalSwipe) {
                    onVerticalAdjust(STATE_ADJUST, 0, rawY - startY, 0, isLeftHalf);
                }
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_UP:
                if (isHorizontalSwipe) {
                    onHorizontalSeek(STATE_ADJUST, 0, rawX - startX);
                }
                else if (isVerticalSwipe) {
                    // Velocity is in pixels per second, capped at the system maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity();
                    onVerticalAdjust(STATE_ADJUST, 0, rawY - startY, velocityY, isLeftHalf);
                }
                else if (isTouchAllowed()) {
                    // With no drag, an up more than the double-tap timeout after the recorded tap
                    // only records its own time; one within the timeout but more than 40 ms later
                    // fires onSingleTap and clears the record; one within 40 ms is ignored.
                    if ((System.currentTimeMillis() - lastTapTime) > DOUBLE_TAP_TIMEOUT) {
                        lastTapTime = System.currentTimeMillis();

                    }
                    else if (System.currentTimeMillis() - lastTapTime > 40) {
                        lastTapTime = 0;
                        onSingleTap();
                        isClicked = true;
                    }
                    else {
                        isClicked = false;
                    }
                }

                recycleVelocityTracker();
                // Returning true on up consumes the event, so the view's click handling does not
                // run after a drag or a fired tap.
                return isHorizontalSwipe || isVerticalSwipe || isClicked;
        }
        return false;
    }

    /**
     * Compares screen coordinates against the view's global visible rectangle, which is recomputed
     * on every call.
     */
    private boolean isInTouchRect(float rawX, float rawY) {
        updateTouchRect();

        return touchRect.contains((int) rawX, (int) rawY);
    }

    private boolean isTouchAllowed() {
        return touchEnabled && controlEnabled;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void updateTouchRect() {
        // When touchRectValid is set, each edge moves inward by touchRectPadding, so a 1080 by 600
        // px rectangle with 99 px padding leaves 882 by 402 px.
        getGlobalVisibleRect(touchRect);
        if (touchRectValid) {
            touchRect.left += touchRectPadding;
            touchRect.top += touchRectPadding;
            touchRect.right -= touchRectPadding;
            touchRect.bottom -= touchRectPadding;
        }
    }

    public void setTouchRectValid(boolean valid) {
        touchRectValid = valid;
    }

    public void setControlEnabled(boolean controlEnabled) {
        this.controlEnabled = controlEnabled;
    }
}
