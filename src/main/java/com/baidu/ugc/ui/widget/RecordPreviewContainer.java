/*
 * Passes every touch on the camera preview first to the gesture listener's onTouch and, unless
 * that consumes it, to a GestureDetector that turns taps, double taps and scrolls into listener
 * calls. A single tap goes to both listeners, and the focus listener also gets the tap point and
 * the container size so it can scale the point. A drag is reported once when it starts and once
 * when the finger lifts, with the scrolling flag linking the two. createPreviewView adds a
 * full-size surface view behind the existing children.
 */
package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.ugc.camera.AspectGLSurfaceView;

/**
 * Holds the camera preview and turns touches on it into focus, zoom and gesture events.
 */
public class RecordPreviewContainer extends FrameLayout {
    public interface FocusListener {
        void onSingleTapFocus(MotionEvent e, int x, int y, int width, int height);

        void onZoomChanged(MotionEvent e, int zoom);

        void onPictureZoom();
    }

    public interface GestureListener {
        void onScrollStart(MotionEvent e);

        void onScrollEnd(MotionEvent e);

        boolean onTouch(MotionEvent event);

        void onDoubleTap(MotionEvent e, float rawX, float rawY);

        void onSingleTapUp(MotionEvent e);
    }

    private FocusListener focusListener;
    private GestureListener gestureListener;
    /**
     * True from the first onScroll of a drag until the ACTION_UP that ends it, so onScrollStart
     * fires once per drag and not for every move.
     */
    private boolean scrolling;
    private final GestureDetector detector;

    public RecordPreviewContainer(Context context) {
        this(context, null);
    }

    public RecordPreviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTapUp(e);
                }
                if (focusListener != null) {
                    // Coordinates are truncated to whole pixels within this container, and the
                    // width and height let the receiver turn them into a relative position.
                    focusListener.onSingleTapFocus(e, (int) e.getX(), (int) e.getY(), getWidth(), getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    // Raw coordinates are screen-relative, unlike the view-relative ones given for
                    // a single tap.
                    gestureListener.onDoubleTap(e, e.getRawX(), e.getRawY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are ignored; only the moment a drag begins is passed on.
                if (!scrolling && gestureListener != null) {
                    scrolling = true;
                    gestureListener.onScrollStart(e2);
                }
                return true;
            }
        });
    }

    /**
     * Adds a new preview view for the follow type (empty for plain capture) and returns it.
     */
    public AspectGLSurfaceView createPreviewView(String followType) {
        AspectGLSurfaceView view = new AspectGLSurfaceView(getContext());
        // Index 0 puts the preview beneath any views added earlier, so overlays already in the
        // container stay drawn on top.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setOnPreviewStateChangedListener(FocusListener listener) {
        focusListener = listener;
    }

    public void setOnViewClickListener(GestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A true from onTouch means the detector never sees this event.
        if (gestureListener != null && gestureListener.onTouch(event)) {
            return true;
        }
        detector.onTouchEvent(event);
        // Checked after the detector has handled the same up event, so the scroll end comes after
        // any tap callback it makes.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && scrolling) {
            scrolling = false;
            if (gestureListener != null) {
                gestureListener.onScrollEnd(event);
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the rest of each gesture
        // coming here, which the detector needs to recognise taps and scrolls.
        return true;
    }
}
