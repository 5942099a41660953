/*
 * Wraps a particle engine as a render-surface effect that the slideshow player drives. Frame
 * callbacks feed the player's current position to the engine, render callbacks make it draw, and
 * surface changes pass the view size and the reversing flag. Callers add, update and query
 * particles through thin delegations. reverseTouchTimes rewrites every recorded touch timing into
 * the mirrored timeline using the player's duration. Effect-load results are kept as the current
 * effect type and forwarded to an optional listener.
 */
package com.baidu.ugc.reverse;

import com.baidu.ugc.ContextHolder;
import com.baidu.ugc.editvideo.editvideo.particle.ParticleEffect;
import com.baidu.ugc.editvideo.editvideo.particle.ParticleEngine;
import com.baidu.ugc.editvideo.editvideo.particle.PositionContainer;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.magicmusic.EffectType;
import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.capture.callback.EffectLoadCallback;
import com.baidu.ugc.preview.SlideshowController;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.ListUtils;

import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ParticleEffectController implements EffectLoadCallback, EffectSurface {

    /**
     * Holds the particle effects and does all drawing; it is created in the constructor from the
     * application context, so it is set for the object's whole life.
     */
    private ParticleEngine particleController;
    private SlideshowController.PlayerControl player;
    private EffectLoadCallback listener;
    private EffectType effectType;
    /**
     * Reaches the engine only in onSurfaceChanged, so a change takes effect there at the next
     * surface change; onRender also reads it.
     */
    private boolean reversing;

    public ParticleEffectController(SlideshowController.PlayerControl player) {
        this.player = player;
        particleController = new ParticleEngine(ContextHolder.getContext());
    }

    public void setListener(EffectLoadCallback listener) {
        this.listener = listener;
    }

    public void setReversing(boolean reversing) {
        this.reversing = reversing;
    }

    public void addParticle(int pointId, float x, float y, int start, int end) {
        particleController.addParticle(pointId, x, y, start, end);
    }

    public List<ParticleEffect> getParticleEffects() {
        return particleController.getParticleEffects();
    }

    public void start() {
        particleController.start();
    }

    public void stop() {
        particleController.stop();
    }

    // 手势轨迹倒放
    public void reverseTouchTimes() {
        List<ParticleEffect> effects = getParticleEffects();
        if (ListUtils.isListEmpty(effects)) {
            return;
        }

        // Each time is mirrored as duration minus time, so in a 10000 ms video a touch held from
        // 1000 to 3000 ms becomes 7000 to 9000 ms; start and end swap roles so start stays below
        // end. Running this twice restores the original times.
        int duration = (int) player.getDuration();
        for (ParticleEffect effect : effects) {
            List<PositionContainer> touchList = effect.mTouchList;
            if (touchList == null || touchList.size() <= 0) {
                continue;
            }
            for (PositionContainer positionContainer : touchList) {
                // The old start is saved first because startTime is overwritten before endTime is
                // computed from it.
                int startTime = positionContainer.startTime;
                positionContainer.startTime = duration - positionContainer.endTime;
                positionContainer.endTime = duration - startTime;
                for (int i = 0; i < positionContainer.playTime.size(); i++) {
                    int value = duration - positionContainer.playTime.get(i);
                    positionContainer.playTime.set(i, value);
                }
                // Mirroring flips the order of the play times, so the list is reversed afterwards;
                // for a 10000 ms duration [1000, 2000] becomes [9000, 8000] and then [8000, 9000].
                Collections.reverse(positionContainer.playTime);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The view size and the reversing flag are pushed together, so the engine picks up the
        // flag as it stands at this surface change.
        particleController.setViewSize(width, height);
        particleController.setReversing(reversing);
    }

    @Override
    public void onSeekFrame(int frameIndex) {

    }

    @Override
    public void onTouchEvent(float x, float y, float dx, float dy) {
    }

    public void setParticleEffects(List<ParticleEffect> effects) {
        particleController.setParticleEffects(effects);
    }

    /**
     * Counts touch segments, across all effects, whose half-open range [startTime, endTime)
     * contains time, and answers true once three match; with segments 0–500, 200–800 and 400–900,
     * time 450 gives true and time 850 matches only one.
     */
    public boolean isMultiTouchAt(int time) {
        List<ParticleEffect> effects = getParticleEffects();
        if (ListUtils.isListEmpty(effects)) {
            return false;
        }
        // The counter is not reset per effect, so matches from different effects add up toward the
        // threshold.
        int index = 0;
        for (ParticleEffect effect : effects) {
            List<PositionContainer> touchList = effect.mTouchList;
            if (touchList == null || touchList.size() <= 0) {
                continue;
            }
            for (PositionContainer positionContainer : touchList) {
                if (positionContainer.startTime <= time && time < positionContainer.endTime) {
                    index++;
                }
                // Checked after each segment so the scan stops at the third match instead of
                // walking the remaining lists.
                if (index >= 3) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onFrame(int frame, float[] matrix) {
        // The engine positions particles from the player's playback position, narrowed to an int,
        // on every frame.
        particleController.updatePosition((int) player.getCurrentPosition());
    }

    public boolean isActiveAt(int time) {
        return particleController.isActiveAt(time);
    }

    @Override
    public void onViewportChanged(Viewport viewport) {
    }

    @Override
    public void onRecordStateChanged(boolean recording) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    public void updateParticle(int pointId, float x, float y, int start, int end) {
        particleController.updateParticle(pointId, x, y, start, end);
    }

    public int getParticleCount() {
        return particleController.getParticleCount();
    }

    public void reset() {
        particleController.reset();
    }

    /**
     * Any exception from the engine is logged and swallowed, so callers never see a failure here.
     */
    public void applyEffectType(EffectType effectType) {
        try {
            particleController.applyEffectType(effectType);
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
    }

    public void updateSize(float ratio, float scale, int size, int standard) {
        particleController.updateSize(ratio, scale, size, standard);
    }

    /**
     * Keeps the loaded type so getEffectType can return it, then forwards the effect to the
     * listener if one is set.
     */
    @Override
    public void onLoaded(BaseEffect effect) {
        effectType = effect.effectType;
        if (listener != null) {
            listener.onLoaded(effect);
        }
    }

    public void updateParticleAt(int pointId, float x, float y, int start, int end) {
        particleController.updateParticleAt(pointId, x, y, start, end);
    }

    /**
     * Null until the first onLoaded call; setEffectType does not change this value.
     */
    public EffectType getEffectType() {
        return effectType;
    }

    @Override
    public void onRender(GLFrame srcFrame, GLFrame dstFrame) {
        // The source and destination frames are not used; the engine draws on its own each render.
        particleController.draw();
        if (!reversing) {
            BaseEffect effect = new BaseEffect();
            if (effectType != null) {
                effect.effectType = effectType;
            } else {
                effect.effectType = EffectType.PARTICLE_HEART;
            }
        }

    }

    /**
     * Goes only to the engine and leaves the effectType field untouched, which only onLoaded sets.
     */
    public void setEffectType(EffectType effectType) {
        particleController.setEffectType(effectType);
    }
}
