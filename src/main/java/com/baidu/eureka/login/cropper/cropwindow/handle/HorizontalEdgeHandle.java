/*
 * Dragging a top or bottom edge moves that edge to the touch point, then widens or narrows the
 * window equally on both sides so width and height keep the target aspect ratio. All four
 * coordinates live in the shared Edge values, so each step reads what the previous one wrote. If
 * the recentred left or right edge then passes the image bounds, and the resulting rectangle would
 * still fit, that edge snaps back, the opposite edge shifts with it, and the dragged edge is
 * recomputed from the ratio.
 */
package com.baidu.eureka.login.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;
import com.baidu.eureka.login.cropper.util.GeometryUtils;

class HorizontalEdgeHandle extends BaseHandle {

    private Edge edge;

    HorizontalEdgeHandle(Edge horizontalEgde) {
        super(horizontalEgde, null);
        edge = horizontalEgde;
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

        // Widen or narrow the window around its center to match the aspect ratio.
        float fixedWidth = GeometryUtils.calculateWidth(top, bottom, targetAspectRatio);
        // Half of the width difference goes to each side. For example, a fixed width of 200
        // against a current width of 160 gives 20, so left moves out by 20 and right moves out by
        // 20.
        float widthChange = (fixedWidth - (right - left)) / 2f;

        Edge.LEFT.setCoordinate(left - widthChange);
        Edge.RIGHT.setCoordinate(right + widthChange);

        // The bounds check stops the snap when it would push the new rectangle out of the image.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.LEFT, imageRect, targetAspectRatio)) {
            final float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(-offset);

            edge.adjustCoordinate(targetAspectRatio);
        }

        if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.RIGHT, imageRect, targetAspectRatio)) {
            final float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(-offset);

            edge.adjustCoordinate(targetAspectRatio);
        }
    }
}
