/*
 * Declares callbacks for toggling a feature by type and passing camera, orientation and sharing
 * state.
 */
package com.baidu.ar.core.abilities;

public interface IMdl {
    void enableMdl(boolean enable, int type);

    void notifyFrontCamera(boolean isForntCam);

    void notifyOrientationChange(int jniOri);

    void notifyIsSharing(boolean isSharing);
}
