package com.baidu.eureka.login.cropper.util;

/**
 * Width, height and width-to-height ratio of the crop window, as the handles ask for them.
 */
public class GeometryUtils {

    /**
     * The ratio (width / height) of the rectangle the four coordinates describe.
     */
    public static float calculateDistance(float left, float top, float right, float bottom) {
        return (right - left) / (bottom - top);
    }

    public static float calculateWidth(float top, float bottom, float targetAspectRatio) {
        return (bottom - top) * targetAspectRatio;
    }

    public static float calculateHeight(float left, float right, float targetAspectRatio) {
        return (right - left) / targetAspectRatio;
    }
}
