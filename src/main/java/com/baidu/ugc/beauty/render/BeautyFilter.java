/*
 * Contract for a GL texture stage driven as an effect player: callers set size, rotation and
 * optional frame bytes, then pass textures through process.
 */
package com.baidu.ugc.beauty.render;

import com.baidu.ugc.capture.render.EffectPlayer;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;

import javax.microedition.khronos.opengles.GL10;

public interface BeautyFilter extends EffectPlayer {

    void setSize(int width, int height);

    void setRotation(int rotation);

    void onInputTextures(GLFrame oes, GLFrame texture);

    void setFrameBytes(byte[] data);

    int process(int textures, float[] matrix);

    void onSurfaceChanged(GL10 unused, int width, int height);

    int getOutputCount();

}
