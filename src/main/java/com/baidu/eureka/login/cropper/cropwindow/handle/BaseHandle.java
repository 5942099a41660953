package com.baidu.eureka.login.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;
import com.baidu.eureka.login.cropper.cropwindow.edge.EdgePair;
import com.baidu.eureka.login.cropper.util.GeometryUtils;

/**
 * Base of all crop handles. The center handle passes two null edges, and edge handles pass one
 * null edge, so code here must check for null.
 */
abstract class BaseHandle {

    /**
     * Holds the horizontal and vertical edge which will change when the handle is dragged.
     */
    private Edge primaryEdge, secondaryEdge;

    /**
     * Holds the current selected set of edges based on the user's touch position inside the
     * handle target area.
     */
    private EdgePair edgePair;

    /**
     * Aspect ratio passed when the edges are moved without a fixed ratio.
     */
    private static final float UNIT_SCALE = 1f;

    /**
     * Constructor
     *
     * @param horizontalEdge the horizontal (top or bottom) edge moved by this handle
     * @param verticalEdge   the vertical (left or right) edge moved by this handle
     */
    BaseHandle(final Edge horizontalEdge, final Edge verticalEdge) {

        primaryEdge = horizontalEdge;
        secondaryEdge = verticalEdge;

        // A single EdgePair is reused. selectEdgePair rewrites its fields in place, so any
        // reference obtained from getEdgePair sees the swap.
        edgePair = new EdgePair(primaryEdge, secondaryEdge);
    }

    /**
     * Update the values of the handle's {@link Edge}s by the given x, y coordinates while
     * constraining the edges to the given image bounds and snap radius.
     * <p>
     * 根据触摸坐标，更新边框的左上右下坐标位置
     *
     * @param x            the x-coordinate of touch event.
     * @param y            the y-coordinate of touch event.
     * @param targetAspectRatio the aspect ratio to maintain.
     * @param imageRect    the image bounds to constrain the values to.
     * @param snapMargin     the distance (px) a value can be away from an edge before being
     *                     snapped to the edge.
     */
    abstract void updateEdges(float x,
                              float y,
                              float targetAspectRatio,
                              Rect imageRect,
                              float snapMargin);

    /**
     * Free resize: each non-null edge follows the touch independently, with no aspect ratio to
     * keep.
     */
    void moveEdges(final float x, final float y, final Rect imageRect, final float snapRadius) {

        EdgePair activeEdges = getEdgePair();
        Edge firstEdge = activeEdges.primary;
        Edge secondEdge = activeEdges.secondary;

        if (firstEdge != null) {
            firstEdge.adjustCoordinate(x, y, imageRect, snapRadius, UNIT_SCALE);
        }

        if (secondEdge != null) {
            secondEdge.adjustCoordinate(x, y, imageRect, snapRadius, UNIT_SCALE);
        }
    }

    EdgePair getEdgePair() {
        return edgePair;
    }

    /**
     * Picks which edge leads a fixed-ratio drag. When distanceFromCorner exceeds
     * targetAspectRatio, the vertical edge becomes primary; otherwise the horizontal edge leads.
     */
    EdgePair selectEdgePair(final float x, final float y, final float targetAspectRatio) {

        if (distanceFromCorner(x, y) > targetAspectRatio) {
            edgePair.primary = secondaryEdge;
            edgePair.secondary = primaryEdge;

        } else {
            edgePair.primary = primaryEdge;
            edgePair.secondary = secondaryEdge;
        }

        return edgePair;
    }

    /**
     * Builds the window as it would be after the drag. Edges owned by this handle take the touch
     * coordinate, and the rest keep their current values.
     */
    private float distanceFromCorner(final float x, final float y) {

        float left, top, right, bottom;

        // Edges moved by this handle take the touch position, the others their current coordinate.
        if (secondaryEdge == Edge.LEFT) {
            left = x;
        } else {
            left = Edge.LEFT.getCoordinate();
        }

        if (primaryEdge == Edge.TOP) {
            top = y;
        } else {
            top = Edge.TOP.getCoordinate();
        }

        if (secondaryEdge == Edge.RIGHT) {
            right = x;
        } else {
            right = Edge.RIGHT.getCoordinate();
        }

        if (primaryEdge == Edge.BOTTOM) {
            bottom = y;
        } else {
            bottom = Edge.BOTTOM.getCoordinate();
        }

        return GeometryUtils.calculateDistance(left, top, right, bottom);
    }
}
