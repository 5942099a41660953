package com.baidu.eureka.login.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;
import com.baidu.eureka.login.cropper.cropwindow.edge.EdgePair;

class CornerHandle extends BaseHandle {

    CornerHandle(final Edge horizontalEdge, final Edge verticalEdge) {
        super(horizontalEdge, verticalEdge);
    }

    /**
     * Updates the crop window by moving the two edges of this corner while keeping the
     * target aspect ratio.
     */
    @Override
    void updateEdges(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        // The primary edge follows the touch and the secondary edge is derived from it. The order
        // matters because the secondary edge reads the primary edge's new coordinate.
        final EdgePair activeEdges = selectEdgePair(x, y, targetAspectRatio);
        final Edge primaryEdge = activeEdges.primary;
        final Edge secondaryEdge = activeEdges.secondary;

        // Update the primary edge coordinate to correspond to the primary touch position.
        primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        // Use the primary edge to adjust the secondary edge coordinate in order to preserve the
        // target aspect ratio.
        secondaryEdge.adjustCoordinate(targetAspectRatio);

        // Once the secondary edge is snapped, the primary edge is derived again from it so the
        // ratio still holds.
        if (secondaryEdge.isOutsideMargin(imageRect, snapRadius)) {
            // Keep the secondary edge inside the image and re-adjust the primary edge.
            secondaryEdge.snapToRect(imageRect);
            primaryEdge.adjustCoordinate(targetAspectRatio);
        }
    }
}
