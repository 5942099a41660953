/*
 * Pulls frames from an offscreen renderer fed by a slideshow player, runs them through the filter
 * list in order, and draws the final texture with a 2D program. setSize stores the size and calls
 * init, which rebuilds the program and resets the offscreen renderer to that size, so setSize must
 * run before draw. Playback-time and seek callbacks forward to the first ArEffectProcessor in the
 * list, keeping it aligned with the player's position.
 */
package com.baidu.ugc.beauty;

import android.opengl.GLES20;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.preview.SlideshowController;
import com.baidu.ugc.preview.animation.FrameSeekListener;
import com.baidu.ugc.preview.animation.PlaybackTimeListener;
import com.baidu.ugc.beauty.render.ArEffectProcessor;
import com.baidu.ugc.beauty.render.BeautyFilter;
import com.baidu.ugc.render.offscreen.OffscreenRenderer;

import java.util.List;

/**
 * Adapts player output to video filters
 */
public class FilterPipeline extends BaseRenderer implements PlaybackTimeListener, FrameSeekListener{
    private SlideshowController.Player sourceListener;
    private List<BeautyFilter> effects;
    private OffscreenRenderer frameBuffer;
    private GLFrame glProgram;

    /**
     * The player becomes the frame source of the offscreen renderer, and this object registers for
     * its time and seek callbacks.
     */
    public FilterPipeline(SlideshowController.Player sourceListener) {
        this.sourceListener = sourceListener;
        frameBuffer = new OffscreenRenderer();
        frameBuffer.setFrameCallback(sourceListener);
        frameBuffer.addListener(this);
    }

    public void setEffects(List<BeautyFilter> effects) {
        this.effects = effects;
    }

    @Override
    public void release() {
        super.release();
        frameBuffer.release();

        if (glProgram != null) {
            glProgram.setEnabled(false);
            glProgram = null;
        }
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    @Override
    public void init() {
        glProgram = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        // Releasing before re-enabling makes a resize start the offscreen renderer from fresh
        // state at the new size.
        frameBuffer.release();
        frameBuffer.setEnabled(true);
        frameBuffer.setTextures(frame, glProgram);
        frameBuffer.setSize(width, height);
    }

    @Override
    public void draw(int time) {
        int input = frameBuffer.process();
        // 0 means no frame is ready, so the target is left untouched for this call.
        if (input == 0) {
            return;
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (effects != null) {
            // Each filter's output texture becomes the next filter's input, and all of them
            // receive the same transform.
            for (BeautyFilter effect : effects) {
                input = effect.process(input, frameBuffer.getTransformTexture());
            }
        }
        glProgram.draw(input, frameBuffer.getTransformTexture());
    }

    @Override
    public void onPlaybackTime(long time) {
        if (effects != null) {
            for (BeautyFilter effect : effects) {
                if (effect instanceof ArEffectProcessor) {
                    ((ArEffectProcessor)effect).seek(sourceListener.getCurrentIndex(), time);
                    return;
                }
            }
        }
    }


    @Override
    public void onFrameSeek(int index, long time) {
        if (effects != null) {
            for (BeautyFilter effect : effects) {
                if (effect instanceof ArEffectProcessor) {
                    ((ArEffectProcessor)effect).seek(index, time);
                    return;
                }
            }
        }
    }
}
