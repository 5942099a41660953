/*
 * Detection parameters that hold one texture object of type e_2, on top of those inherited from
 * DetectParams.
 */
package com.baidu.ar.core.detector;

import com.baidu.ar.gldraw2d.d.e_2;

public class FrameDetectParams extends DetectParams {

    private e_2 mTexture;

    public e_2 getTexture() {

        return mTexture;
    }

    public void setTexture(e_2 texture) {

        mTexture = texture;
    }
}
