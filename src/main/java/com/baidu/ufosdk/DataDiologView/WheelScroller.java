package com.baidu.ufosdk.DataDiologView;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {

    /**
     * Scrolling listener interface
     */
    public interface OnScrollListener {
        /**
         * Called when scrolling starts.
         */
        void onScrollStart();

        /**
         * Called for each scrolling step.
         *
         * @param distance the distance scrolled in this step
         */
        void onScroll(int distance);

        /**
         * Called when scrolling has ended.
         */
        void onScrollEnd();

        /**
         * Called when scrolling has finished and the position may need adjusting.
         */
        void onFling();
    }


    Scroller scroller;
    private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
    private GestureDetector gestureDetector;
    OnScrollListener listener;
    private Context context;

    private boolean scrolling;
    Handler handler;
    private final int MSG_FLING = 0;
    private final int MSG_FINISH = 1;

    int lastY;
    private float lastTouchY;


    /**
     * Constructor
     *
     * @param context         the current context
     * @param listener        the scrolling listener
     */
    public WheelScroller(Context context, OnScrollListener listener) {
        // Uses the no-arg Handler constructor, so it must be created on a thread with a Looper.
        handler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is disabled so holding a finger still does not trigger a gesture.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Clearing pending messages first keeps only one animation loop running.
     */
    private void postMessage(int msg) {
        removeMessages();
        handler.sendEmptyMessage(msg);
    }

    private void removeMessages() {
        handler.removeMessages(MSG_FLING);
        handler.removeMessages(MSG_FINISH);
    }

    /**
     * Lets the listener start a settle fling, then queues the final end-of-scroll step.
     */
    final void onScrollFinished() {
        listener.onFling();
        postMessage(MSG_FINISH);
    }

    /**
     * Set the the specified scrolling interpolator
     *
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // Stops the old scroller before replacing it so no animation keeps running on it.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    private void beginScroll() {
        // onScrollStart fires once per scroll; endScroll resets the flag.
        if (!scrolling) {
            scrolling = true;
            listener.onScrollStart();
        }
    }

    // Public methods
    /**
     * Scrolls by the given distance.
     *
     * @param distance the scrolling distance
     * @param time     the scrolling duration, 400 ms if 0
     */
    public void fling(int distance, int time) {
        scroller.forceFinished(true);
        // startScroll begins at 0, so lastY must restart at 0 for the first step's delta to be
        // correct.
        lastY = 0;
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        postMessage(MSG_FLING);
        beginScroll();
    }

    /**
     * Stops scrolling
     */
    public void stopScroll() {
        scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A new touch stops any running animation and drops its queued steps.
                scroller.forceFinished(true);
                removeMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // perform scrolling
                int distance = (int) (event.getY() - lastTouchY);
                if (distance != 0) {
                    beginScroll();
                    listener.onScroll(distance);
                    lastTouchY = event.getY();
                }
                break;
        }

        // An ACTION_UP that the detector does not consume settles the wheel directly.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            onScrollFinished();
        }

        // Always consumes the event so later moves and the up event keep arriving.
        return true;
    }

    void endScroll() {
        if (scrolling) {
            listener.onScrollEnd();
            scrolling = false;
        }
    }
}
