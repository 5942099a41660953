/*
 * Dragging a left or right edge moves that edge to the touch point, then grows or shrinks the
 * window equally above and below so it keeps the target aspect ratio. The other coordinates are
 * read back from the shared Edge values after the drag. If the recentred top or bottom edge then
 * passes the image bounds, and the rectangle would still fit, that edge snaps back, the opposite
 * edge shifts by the snap offset, and the dragged edge is recomputed from the ratio.
 */
package com.baidu.eureka.login.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;
import com.baidu.eureka.login.cropper.util.GeometryUtils;

class VerticalEdgeHandle extends BaseHandle {

    private Edge edge;

    VerticalEdgeHandle(final Edge verticalEdge) {
        super(null, verticalEdge);
        edge = verticalEdge;
    }

    @Override
    void updateEdges(float x,
                     float y,
                     float targetAspectRatio,
                     Rect imageRect,
                     float snapRadius) {

        edge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Grow or shrink the window around its center to match the aspect ratio.
        float fixedHeight = GeometryUtils.calculateHeight(left, right, targetAspectRatio);
        // Half of the height difference goes to each side. For example, a fixed height of 90
        // against a current height of 120 gives -15, so top moves down by 15 and bottom moves up
        // by 15.
        float heightChange = (fixedHeight - (bottom - top)) / 2f;

        Edge.TOP.setCoordinate(top - heightChange);
        Edge.BOTTOM.setCoordinate(bottom + heightChange);

        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, targetAspectRatio)) {
            final float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(-offset);

            edge.adjustCoordinate(targetAspectRatio);
        }

        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, targetAspectRatio)) {
            final float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(-offset);

            edge.adjustCoordinate(targetAspectRatio);
        }
    }
}
