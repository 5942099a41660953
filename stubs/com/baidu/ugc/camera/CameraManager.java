// Stand-in for the capture SDK's camera device access (android.hardware.Camera behind it):
// focus and zoom requests are kept, no device is driven.
package com.baidu.ugc.camera;

public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();
    private int zoom;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void focusAt(int x, int y, int width, int height) {
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getZoom() {
        return zoom;
    }
}
