package com.baidu.eureka.login.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;

/**
 * Drags the whole crop window without resizing it, so no edge pair is passed to the base class.
 */
class CenterHandle extends BaseHandle {

    CenterHandle() {
        super(null, null);
    }

    /**
     * Although the Center Handle does not change the size of the crop window,
     * it needs to make sure it stays within the bounds of the image.
     */
    @Override
    void moveEdges(final float x, final float y, final Rect imageRect, final float snapMargin) {
        // Get the current edge coordinates.
        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        // We start by finding the current center and the difference between it and the touched
        // coordinates.
        float diffX = x - ((left + right) / 2);
        float diffY = y - ((top + bottom) / 2);

        // Update the coordinates by the difference
        Edge.LEFT.offset(diffX);
        Edge.TOP.offset(diffY);
        Edge.RIGHT.offset(diffX);
        Edge.BOTTOM.offset(diffY);

        // If an edge is outside the image bounds, snap it back and shift the opposite edge
        // by the same amount.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(offset);

        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(offset);
        }

        if (Edge.TOP.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(offset);

        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(offset);
        }
    }

    @Override
    void updateEdges(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin) {
        // Moving never changes the size, so the aspect ratio holds without using
        // targetAspectRatio.
        moveEdges(x, y, imageRect, snapMargin);
    }
}
