/*
 * Turns touches on a tab title into single-tap and double-tap callbacks by passing each event to a
 * GestureDetector whose handlers forward to the listener given to setTabGestureListener.
 */
package com.baidu.eureka.widget.tab;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A tab title that reports single (confirmed) and double taps to its {@link TabGestureListener}.
 */
public class TitleView extends TextView {
    private TabGestureListener listener;
    private final GestureDetector detector;

    public TitleView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view;
                // returning false would drop it after the first event, and no tap would be
                // detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detector confirms a single tap only once the double-tap timeout passes
                // without a second tap, so a double tap does not also fire a single tap.
                if (listener != null) {
                    listener.onSingleTapConfirmed(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap(e);
                }
                return true;
            }
        });
    }

    public void setTabGestureListener(TabGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes to the detector instead of TextView's own, and its result tells
        // the framework whether the event was consumed.
        return detector.onTouchEvent(event);
    }

    public interface TabGestureListener {
        void onDoubleTap(MotionEvent event);

        void onSingleTapConfirmed(MotionEvent event);
    }
}
