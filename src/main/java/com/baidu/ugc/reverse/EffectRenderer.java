/*
 * Draws each frame with the effect active at the current playback position, and records effects
 * the user applies live. A selected effect becomes currentEffect, starting and ending at the
 * position. Its end grows as playback advances, and onTypeSelected closes it. With no live effect,
 * drawFrame looks up a stored effect for the position or draws the frame plainly.
 * reverseEffectTimes mirrors the stored ranges over the video duration, and scale and translate
 * arrive through onTransformChanged before each draw.
 */
package com.baidu.ugc.reverse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.magicmusic.EffectLookup;
import com.baidu.ugc.editvideo.magicmusic.EffectType;
import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.EffectDrawer;
import com.baidu.ugc.editvideo.magicmusic.opengl.program.BlurProgram;
import com.baidu.ugc.editvideo.magicmusic.opengl.program.FlashProgram;
import com.baidu.ugc.editvideo.magicmusic.opengl.program.GlitchProgram;
import com.baidu.ugc.editvideo.magicmusic.opengl.program.ShakeProgram;
import com.baidu.ugc.editvideo.magicmusic.opengl.program.SplitProgram;
import com.baidu.ugc.editvideo.magicmusic.opengl.program.WaveProgram;
import com.baidu.ugc.editvideo.magicmusic.opengl.program.ZoomProgram;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.capture.callback.EffectErrorCallback;
import com.baidu.ugc.capture.callback.EffectTypeCallback;
import com.baidu.ugc.preview.SlideshowController.PlayerControl;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.ListUtils;

public class EffectRenderer implements EffectTypeCallback, EffectSurface {
    private PlayerControl playerControl;
    private EffectTypeCallback typeCallback;
    /**
     * Effect being applied live, or null when none is. It is volatile so a write from a selection
     * callback is seen by the next drawFrame.
     */
    private volatile BaseEffect currentEffect;
    /**
     * Effect most recently drawn or selected; it is passed to errorCallback when drawing fails.
     */
    private BaseEffect lastEffect;
    private List<BaseEffect> effects;
    //特效开始时游标位置
    private long effectStartTime;
    private EffectErrorCallback errorCallback;
    private GLFrame frame2d;
    private GLFrame extFrame;
    private int playbackState;
    private float scaleX, scaleY;
    private float translateX, translateY;

    public EffectRenderer(PlayerControl playerControl) {
        this.playerControl = playerControl;
        effects = new CopyOnWriteArrayList<>();
    }

    /**
     * Releases the shared programs of all seven effect types; called on pause and on destroy.
     */
    private void releaseEffects() {
        ShakeProgram.release();
        GlitchProgram.release();
        FlashProgram.release();
        SplitProgram.release();
        ZoomProgram.release();
        BlurProgram.release();
        WaveProgram.release();
    }

    /**
     * 设置特效的响应
     */
    public void setTypeCallback(EffectTypeCallback callback) {
        typeCallback = callback;
    }


    // 按视频时长把每个特效的起止时间反转
    public void reverseEffectTimes() {
        // Maps [start, end] to [duration − end, duration − start]. With a 10000 ms video, [2000,
        // 3000] becomes [7000, 8000], and a second call restores the original times.
        List<BaseEffect> effects = getEffects();
        if (ListUtils.isListEmpty(effects)) {
            return;
        }
        for (BaseEffect e : effects) {
            int startTime = e.startTime;
            // The original start was saved first, because it is still needed after startTime is
            // overwritten.
            e.startTime = (int) (playerControl.getDuration() - e.endTime);
            e.endTime = (int) (playerControl.getDuration() - startTime);
        }
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        releaseEffects();
    }

    @Override
    public void onDestroy() {
        releaseEffects();
    }

    public void setErrorCallback(EffectErrorCallback callback) {
        errorCallback = callback;
    }

    public List<BaseEffect> getEffects() {
        return effects;
    }

    public void setEffects(List<BaseEffect> effects) {
        this.effects = effects;
    }

    @Override
    public void initDrawers(GLFrame displayFrame, GLFrame textureFrame) {
        this.frame2d = textureFrame;
        this.extFrame = displayFrame;
    }

    @Override
    public void drawFrame(int textureId, float[] transformMatrix) {
        if (playerControl == null) {
            return;
        }
        try {
            int currentPos = (int) playerControl.getCurrentPosition();
            // A live effect takes priority; otherwise the stored effect covering this position, if
            // any, is drawn.
            if (currentEffect == null) {
                lastEffect = EffectLookup.findEffect(currentPos, effects);
                if (lastEffect == null) {
                    // Plain frame: external or 2D drawer by playback state, with the current scale
                    // and translate.
                    if (playbackState == EffectMode.MODE_NORMAL) {
                        extFrame.setTransform(scaleX, scaleY, translateX, translateY);
                        extFrame.drawFrame(textureId, transformMatrix);
                    } else {
                        frame2d.setTransform(scaleX, scaleY, translateX, translateY);
                        frame2d.drawFrame(textureId, transformMatrix);
                    }
                } else {
                    float progress = 0;
                    if (lastEffect.duration != 0) {
                        // Progress loops once per duration from the effect start. Start 1000,
                        // duration 400 and position 1900 give (900 % 400) / 400 = 0.25; a zero
                        // duration keeps 0.
                        progress = (float) ((currentPos - lastEffect.startTime) % lastEffect.duration) / (lastEffect.duration * 1f);
                    }
                    EffectDrawer.setTransform(scaleX, scaleY, translateX, translateY);
                    EffectDrawer.draw(textureId, EffectDrawer.VERTEX_COORDS, EffectDrawer.TEXTURE_COORDS, transformMatrix, lastEffect, progress);
                }
            } else {
                float progress = 0;
                if (currentEffect.duration != 0) {
                    progress = (float) ((System.currentTimeMillis() - effectStartTime) % currentEffect.duration) / (currentEffect.duration * 1f);
                }
                // Forward playback stretches the end of the live effect to the current position.
                if (currentPos >= currentEffect.endTime) {
                    currentEffect.endTime = currentPos;
                } else if (currentPos < currentEffect.startTime) {
                    currentEffect = (BaseEffect) currentEffect.clone();
                    currentEffect.startTime = currentPos;
                    currentEffect.endTime = currentPos;
                    effects.add(currentEffect);
                }
                EffectDrawer.setTransform(scaleX, scaleY, translateX, translateY);
                EffectDrawer.draw(textureId, EffectDrawer.VERTEX_COORDS, EffectDrawer.TEXTURE_COORDS, transformMatrix, currentEffect, progress);
            }
        } catch (Exception e) {
            // Any failure while drawing is logged and reported with lastEffect, and the draw for
            // this frame is abandoned.
            ErrorLogger.log(e);
            if (errorCallback != null) {
                errorCallback.onError(e, lastEffect);
            }
        }
    }

    @Override
    public void onEffectSelected(BaseEffect effect) {
        if (effect == null || playerControl == null) {
            return;
        }
        // Looping is turned off whenever an effect is selected, even if the effect is not started
        // below.
        playerControl.setLooping(false);
        // Recording starts only when the player reports that it cannot seek forward.
        if (!playerControl.canSeekForward()) {
            // Starts 100 ms before the position, clamped at 0: position 1200 gives 1100, and
            // position 50 gives 0.
            effectStartTime = playerControl.getCurrentPosition() - 100;
            if (effectStartTime < 0) {
                effectStartTime = 0;
            }
            currentEffect = effect;
            lastEffect = effect;
            currentEffect.startTime = (int) effectStartTime;
            currentEffect.endTime = currentEffect.startTime;
            // Added at once with zero length; drawFrame grows its end while it stays live.
            effects.add(currentEffect);
            if (typeCallback != null) {
                typeCallback.onEffectSelected(effect);
            }
        }
    }

    @Override
    public void onTypeSelected(EffectType type) {
        // Ends the live effect; without one, the call is not forwarded to typeCallback.
        if (currentEffect == null || playerControl == null) {
            return;
        }
        // The final end is the later of the recorded end and the current position.
        if (currentEffect.endTime < playerControl.getCurrentPosition()) {
            currentEffect.endTime = (int) playerControl.getCurrentPosition();
        }
        effectStartTime = 0;
        currentEffect = null;
        if (typeCallback != null) {
            typeCallback.onTypeSelected(type);
        }
    }

    @Override
    public void onTypeDeselected(EffectType type) {
        // Forwarded only when a player is set.
        if (playerControl == null) {
            return;
        }

        if (typeCallback != null) {
            typeCallback.onTypeDeselected(type);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

    }

    @Override
    public void onPlaybackStateChanged(int state) {
        playbackState = state;
    }

    /**
     * MainRenderer sets its transform right before drawFrame and 1, 1, 0, 0 right after.
     */
    @Override
    public void onTransformChanged(float scaleX, float scaleY, float translateX, float translateY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public void setViewport(Viewport viewport) {

    }

    @Override
    public void onRecordingStateChanged(boolean isRecording) {

    }
}
