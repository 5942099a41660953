package com.baidu.eureka.login.cropper.cropwindow.edge;

import android.graphics.Rect;

/**
 * The four edges of the crop window; each holds its coordinate in view pixels.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * The crop window is never made smaller than this.
     */
    public static final int MIN_CROP_LENGTH_PX = 40;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /**
     * Follows the touch, snapping to the image border within snapRadius and keeping the minimum
     * window size.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        switch (this) {
            case LEFT:
                coordinate = x - imageRect.left < snapRadius ? imageRect.left : Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH_PX);
                break;
            case TOP:
                coordinate = y - imageRect.top < snapRadius ? imageRect.top : Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH_PX);
                break;
            case RIGHT:
                coordinate = imageRect.right - x < snapRadius ? imageRect.right : Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH_PX);
                break;
            case BOTTOM:
                coordinate = imageRect.bottom - y < snapRadius ? imageRect.bottom : Math.max(y, TOP.coordinate + MIN_CROP_LENGTH_PX);
                break;
        }
    }

    /**
     * Derives this edge from the other three so that width / height equals aspectRatio.
     */
    public void adjustCoordinate(float aspectRatio) {
        coordinate = derive(LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate, aspectRatio);
    }

    private float derive(float left, float top, float right, float bottom, float aspectRatio) {
        switch (this) {
            case LEFT:
                return right - (bottom - top) * aspectRatio;
            case TOP:
                return bottom - (right - left) / aspectRatio;
            case RIGHT:
                return left + (bottom - top) * aspectRatio;
            default:
                return top + (right - left) / aspectRatio;
        }
    }

    /**
     * True when the edge is outside the image or closer to its border than margin.
     */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    private float border(Rect rect) {
        switch (this) {
            case LEFT:
                return rect.left;
            case TOP:
                return rect.top;
            case RIGHT:
                return rect.right;
            default:
                return rect.bottom;
        }
    }

    /**
     * Moves the edge onto the image border and returns how far it moved.
     */
    public float snapToRect(Rect rect) {
        float old = coordinate;
        coordinate = border(rect);
        return coordinate - old;
    }

    /**
     * Whether snapping {@code edge} to the image (its opposite edge moving back by the same amount)
     * and deriving this edge from the ratio would put this edge outside the image.
     */
    public boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
        float offset = edge.border(imageRect) - edge.coordinate;
        float[] c = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        c[edge.ordinal()] += offset;
        c[(edge.ordinal() + 2) % 4] -= offset;
        float value = derive(c[0], c[1], c[2], c[3], aspectRatio);
        return this == LEFT || this == TOP ? value < border(imageRect) : value > border(imageRect);
    }
}
