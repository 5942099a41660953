/*
 * Detection parameters that carry a texture id, which is -1 until set. FrameDetector.detect reads
 * its pixels from this texture.
 */
package com.baidu.ar.core.detector;

public class PixelDetectParams extends DetectParams {

    private int mTextureId = -1;

    public int getTextureId() {

        return mTextureId;
    }

    public void setTextureId(int textureId) {

        mTextureId = textureId;
    }
}
