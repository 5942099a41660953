package com.baidu.eureka.login.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.baidu.eureka.login.cropper.cropwindow.edge.Edge;

/**
 * The parts of the crop window a touch can grab, each backed by the handle class that moves its
 * edges (the handle classes are package-private; the overlay reaches them through this).
 */
public enum Handle {
    TOP_LEFT(new CornerHandle(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new CornerHandle(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new CornerHandle(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new CornerHandle(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(new VerticalEdgeHandle(Edge.LEFT)),
    TOP(new HorizontalEdgeHandle(Edge.TOP)),
    RIGHT(new VerticalEdgeHandle(Edge.RIGHT)),
    BOTTOM(new HorizontalEdgeHandle(Edge.BOTTOM)),
    CENTER(new CenterHandle());

    private final BaseHandle handle;

    Handle(BaseHandle handle) {
        this.handle = handle;
    }

    public void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {
        handle.moveEdges(x, y, imageRect, snapRadius);
    }

    public void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        handle.updateEdges(x, y, targetAspectRatio, imageRect, snapRadius);
    }
}
