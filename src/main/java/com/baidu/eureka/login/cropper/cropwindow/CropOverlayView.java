/*
 * The crop frame over a fitted image. Its four edges live in the shared Edge values rather than in
 * this view, so resetCropOverlayView, onDraw, the touch handling and CropImageView's
 * getCroppedImage all read and write the same coordinates. Each setter resets the frame to the
 * largest centred one the current bitmapRect and ratio allow. A down touch picks a Handle from
 * where it lands, and each move passes the finger position, the bounds and a snap distance to that
 * Handle to reshape the frame.
 */
package com.baidu.eureka.login.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;
import com.baidu.eureka.login.cropper.cropwindow.handle.Handle;

/**
 * The crop frame drawn over the image: dims the outside, draws the border, and lets a touch move
 * or resize the frame inside the image bounds.
 */
public class CropOverlayView extends View {

    /**
     * Told when the image can't give a crop of the minimum size.
     */
    public interface OnImageTooSmallListener {
        void onImageTooSmall();
    }

    /**
     * These distances are in dp and are turned into pixels with the screen density in the
     * constructor. At density 2, a touch within 48px of an edge grabs it and the snap distance is
     * 6px.
     */
    private static final float TOUCH_RADIUS_DP = 24;
    private static final float SNAP_RADIUS_DP = 3;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final float touchRadius;
    private final float snapRadius;

    /**
     * Holds the Rect object the owner passes in, so later changes to that Rect show up at the next
     * draw or move.
     */
    private Rect bitmapRect = new Rect();
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Handle pressedHandle;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = TOUCH_RADIUS_DP * density;
        snapRadius = SNAP_RADIUS_DP * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(0xB0000000);
    }

    public void setBitmapRect(Rect bitmapRect) {
        this.bitmapRect = bitmapRect;
        resetCropOverlayView();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropOverlayView();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropOverlayView();
    }

    private float getTargetAspectRatio() {
        // A 4:3 ratio gives about 1.333, meaning width over height.
        return (float) aspectRatioX / aspectRatioY;
    }

    /**
     * Places the largest frame of the ratio centred in the image (the whole image when the ratio
     * is free).
     */
    public void resetCropOverlayView() {
        Rect r = bitmapRect;
        Edge.LEFT.setCoordinate(r.left);
        Edge.TOP.setCoordinate(r.top);
        Edge.RIGHT.setCoordinate(r.right);
        Edge.BOTTOM.setCoordinate(r.bottom);
        // An empty rect skips the ratio step, so the frame stays at the rect's edges and no
        // division by zero happens. An image wider than the ratio keeps full height and narrows
        // the width; otherwise it keeps full width and shortens the height. For a rect (0, 0, 400,
        // 200) with ratio 1, LEFT becomes 100 and RIGHT 300.
        if (fixAspectRatio && r.width() > 0 && r.height() > 0) {
            float ratio = getTargetAspectRatio();
            if ((float) r.width() / r.height() > ratio) {
                float width = r.height() * ratio;
                Edge.LEFT.setCoordinate(r.exactCenterX() - width / 2);
                Edge.RIGHT.setCoordinate(r.exactCenterX() + width / 2);
            } else {
                float height = r.width() / ratio;
                Edge.TOP.setCoordinate(r.exactCenterY() - height / 2);
                Edge.BOTTOM.setCoordinate(r.exactCenterY() + height / 2);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        // Four dim bands surround the frame. The strips above and below span the full image width;
        // the left and right pieces cover only the height between top and bottom, so no area is
        // darkened twice.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, t, backgroundPaint);
        canvas.drawRect(bitmapRect.left, b, bitmapRect.right, bitmapRect.bottom, backgroundPaint);
        canvas.drawRect(bitmapRect.left, t, l, b, backgroundPaint);
        canvas.drawRect(r, t, bitmapRect.right, b, backgroundPaint);
        // The border is drawn last so it sits on top of the dimmed bands.
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not claim touches, so they pass to views beneath it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = findHandle(event.getX(), event.getY());
                // Returning false when no handle is hit means this view gets no further events of
                // that gesture.
                return pressedHandle != null;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle == null) {
                    return false;
                }
                // With a fixed ratio, the handle also gets the target ratio, so the frame keeps
                // its shape while dragged.
                if (fixAspectRatio) {
                    pressedHandle.updateCropWindow(event.getX(), event.getY(), getTargetAspectRatio(), bitmapRect, snapRadius);
                } else {
                    pressedHandle.updateCropWindow(event.getX(), event.getY(), bitmapRect, snapRadius);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the handle means a new gesture must begin with a fresh down before any
                // move has effect.
                pressedHandle = null;
                return true;
            default:
                return false;
        }
    }

    private Handle findHandle(float x, float y) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        // The four tests are independent, so near the top-left corner both nearL and nearT hold.
        // Corners are checked first so they win over single edges.
        boolean nearL = Math.abs(x - l) <= touchRadius;
        boolean nearR = Math.abs(x - r) <= touchRadius;
        boolean nearT = Math.abs(y - t) <= touchRadius;
        boolean nearB = Math.abs(y - b) <= touchRadius;
        // The inequalities are strict, so a touch exactly on a line is not counted as inside the
        // frame.
        boolean inX = x > l && x < r;
        boolean inY = y > t && y < b;
        if (nearL && nearT) return Handle.TOP_LEFT;
        if (nearR && nearT) return Handle.TOP_RIGHT;
        if (nearL && nearB) return Handle.BOTTOM_LEFT;
        if (nearR && nearB) return Handle.BOTTOM_RIGHT;
        if (nearL && inY) return Handle.LEFT;
        if (nearR && inY) return Handle.RIGHT;
        if (nearT && inX) return Handle.TOP;
        if (nearB && inX) return Handle.BOTTOM;
        // A touch inside the frame but farther than touchRadius from every edge moves the whole
        // frame.
        if (inX && inY) return Handle.CENTER;
        // Outside the frame and away from every edge, no handle is found, so the gesture is
        // ignored.
        return null;
    }
}
