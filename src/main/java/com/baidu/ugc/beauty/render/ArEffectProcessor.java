/*
 * Runs textures through an effect engine as one beauty-filter stage. The constructor sets the
 * engine up with the SDK context, and applyEffect stores an entity and hands it to the engine.
 * process then renders each input texture through the engine at the filter's width and height. The
 * last applied entity is kept so onResume can apply it again, and release frees the engine.
 */
package com.baidu.ugc.beauty.render;

import com.baidu.minivideo.effect.core.entity.AEffect;
import com.baidu.minivideo.effect.core.entity.AEffectEntity;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;

import javax.microedition.khronos.opengles.GL10;

/**
 * 纯ar特效滤镜
 */
public class ArEffectProcessor extends BaseBeautyFilter {

    private com.baidu.minivideo.effect.core.EffectEngine engine;
    private AEffectEntity effectEntity;

    public ArEffectProcessor() {
        engine = new com.baidu.minivideo.effect.core.EffectEngine();
        engine.setup(UgcSdk.getContext());
    }

    @Override
    public void onInputTextures(GLFrame glFrame, GLFrame glFrame1) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int i, int i1) {

    }

    public void setEffect(AEffectEntity entity) {
        applyEffect(entity, 1);
    }

    public void resetTime() {
        // Seeks the engine to time 0 with a duration of 0.
        engine.seek(0, 0L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the remembered entity after resume, with a view count of 1.
        if (effectEntity != null) {
            setEffect(effectEntity);
        }
    }

    public void applyEffect(AEffectEntity entity, int viewcount) {
        if(entity == null) return;

        this.effectEntity = entity;

        // Only view counts above 1 are written to every effect in the entity. setEffect passes 1,
        // so it leaves each effect's own count unchanged.
        if (entity != null && viewcount > 1) {
            for (AEffect aEffect : entity.effects) {
                aEffect.setViewCount(viewcount);
            }
        }
        engine.setEffect(entity);
    }

    @Override
    public int process(int texture, float[] textureMatrix) {
        // The flag is 1 when getOutputCount() is 0 and 0 otherwise.
        int key_key = getOutputCount() == 0 ? 1 : 0;
        return engine.process(texture, textureMatrix, key_key, width, height, null);
    }

    public void seek(int timeStamp, long duration) {
        engine.seek(timeStamp, duration);
    }

    @Override
    protected void release() {
        engine.release();
    }
}
