/*
 * Renders each frame in one of two ways: as a small blended overlay image in a corner when
 * flipped, or through a beauty filter stage followed by an optional timed effect. init runs a
 * certificate check through the app's event listener. When isFaceEnabled is false and the check
 * passes, init loads a beautification item into the static handle array, and release destroys it.
 * draw sets filter parameters on that item and beautifies the input texture, or else uses a lazily
 * created ImageRenderer, then draws a plain copy or the effect active at that time into the output
 * texture. The handles are static, so init and release on any instance affect every other
 * instance.
 */
package com.baidu.ugc.beauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.ugc.AppHolder;
import com.baidu.ugc.UgcEventListener;
import com.baidu.ugc.editvideo.editvideo.particle.ParticleEffect;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.GlMatrix;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.editvideo.magicmusic.EffectLookup;
import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.EffectRenderer;
import com.baidu.ugc.capture.bean.EffectItem;
import com.baidu.ugc.utils.FileUtils2;
import com.faceunity.wrapper.faceunity;

import java.util.List;

/**
 * Beauty effect renderer
 */
class FaceBeautyRenderer extends BaseRenderer{
    private List<BaseEffect> baseEffects;
    private List<ParticleEffect> particleEffects;
    private GLFrame glProgram;
    /**
     * Selects the corner overlay path in both init and draw instead of the beauty path.
     */
    private boolean flipped = false;
    private boolean certified;
    private boolean faceEnabled = false;
    private ImageRenderer fallbackRenderer;
    private Context context;
    private Bitmap overlayBitmap;
    private int imageTexture;
    private EffectItem beautyConfig;
    //FaceUnity
    static int[] itemHandles = new int[3];
    static int faceItemHandle;
    static int effectItemHandle;
    static int stickerItemHandle;

    /**
     * A null config leaves beautyConfig null, which draw treats as the "origin" filter.
     */
    public FaceBeautyRenderer(Context context, EffectItem config, boolean flipped, int width, int height) {
        this.flipped = flipped;
        this.context = context;
        if (config != null) {
            this.beautyConfig = config;
        }
        setSize(width, height);
    }

    /**
     * Same as the other constructor, but also forwards isSlow and the handler to the base class
     * setSize.
     */
    public FaceBeautyRenderer(Context context, EffectItem config, boolean flipped, int width, int height, boolean isSlow, Handler mHandler) {
        this.flipped = flipped;
        this.context = context;
        if (config != null) {
            this.beautyConfig = config;
        }
        setSize(width, height,isSlow,mHandler);
    }

    public void setBaseEffects(List<BaseEffect> effects) {
        this.baseEffects = effects;
    }


    public void setParticleEffects(List<ParticleEffect> effects) {
        this.particleEffects = effects;
    }

    @Override
    public void init() {
        super.init();

        faceEnabled = AppHolder.get().isFaceEnabled();

        UgcEventListener eventListener = null;
        if (AppHolder.get() != null) {
            eventListener = AppHolder.get().getEventListener();
        }
        boolean isPass = false;
        int rt = 0;
        if (eventListener != null) {
            rt = eventListener.checkCertificate("video_muxer");
            isPass = eventListener.checkCertificateValid(rt);
        }

        // With no event listener, isPass stays false, so certified is true only when a listener
        // exists, the result code is not 2 and the validity check passes.
        if (rt == 2 || !isPass) {
            certified = false;
        } else {
            certified = true;
        }

        glProgram = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        if (!faceEnabled && certified) {
            // The package is read only while slot 0 is zero, so a second instance reuses the
            // static handle created by the first.
            if (itemHandles[0] == 0) {
                byte[] data = FileUtils2.getPathSize(AppHolder.get().getAssetPath("face_beautification"));
                if (data != null) {
                    faceItemHandle = faceunity.fuCreateItemFromPackage(data);
                    itemHandles[0] = faceItemHandle;
                }
            }
            // If the package data was null, faceItemHandle stays 0 and slot 0 stays empty.
            itemHandles[0] = faceItemHandle;
        }

        // The overlay texture is created only when flipped and a bitmap is set; otherwise
        // imageTexture stays 0.
        if (flipped && overlayBitmap != null) {
            imageTexture = glProgram.createTexture();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, overlayBitmap, 0);
        }
    }

    @Override
    public void release() {
        super.release();

        if (glProgram != null) {
            glProgram.setEnabled(false);
            glProgram = null;
        }
        // Uses the same condition as init, so items are destroyed only by an instance that could
        // have created them. Zeroing the statics lets a later init reload them.
        if (!faceEnabled && certified) {
            faceunity.fuDestroyItem(effectItemHandle);
            effectItemHandle = itemHandles[1] = 0;
            faceunity.fuDestroyItem(faceItemHandle);
            faceItemHandle = itemHandles[0] = 0;
            faceunity.fuOnDeviceLost();
        }

        if (fallbackRenderer != null) {
            fallbackRenderer.release();
        }
    }

    @Override
    public void draw(int time) {
        super.draw(time);

        if (flipped) {
            frame.setSize(inputTextureId, outputTextureId);
            // Overlay sizes are scaled from a 375-unit reference width, multiplying before
            // dividing to keep integer precision. At 1080x1920, renderSize is 1080, w=195, h=109
            // and x=46, so y=1920-109-46=1765. Because GL's origin is bottom-left, this puts the
            // box near the top-left corner with a margin of x.
            final int renderSize = Math.min(width, height);
            int w = 68* renderSize/375;
            int h = 38* renderSize/375;
            int x = 16* renderSize/375;
            int y = height - h - x;
            GLES20.glViewport(x, y, w, h);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_BLEND);
            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends the overlay as premultiplied alpha over
            // what is already drawn.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            glProgram.draw(imageTexture, GlMatrix.DEFAULT, true);
            GLES20.glDisable(GLES20.GL_BLEND);
            // reset viewport back
            GLES20.glViewport(0, 0, width, height);

        } else {
            int texture = inputTextureId;
            if (!faceEnabled&&certified) {
                if (beautyConfig != null && !TextUtils.isEmpty(beautyConfig.getValue())) {
                    faceunity.fuItemSetParam(faceItemHandle, "filter_name",beautyConfig.getValue());
                    // "cruz" and "blackwhite" are always applied at full level 1.0, and every
                    // other filter uses the configured level.
                    if (!beautyConfig.getValue().equals("cruz") && !beautyConfig.getValue().equals("blackwhite")) {
                        faceunity.fuItemSetParam(faceItemHandle, "filter_level", beautyConfig.getLevel());
                    }else {
                        faceunity.fuItemSetParam(faceItemHandle, "filter_level", 1.0);
                    }
                } else {
                    faceunity.fuItemSetParam(faceItemHandle, "filter_name", "origin");
                }
                //美型效果置为0
                faceunity.fuItemSetParam(faceItemHandle, "color_level", 0.0);
                faceunity.fuItemSetParam(faceItemHandle, "blur_level", 0.0);
                faceunity.fuItemSetParam(faceItemHandle, "cheek_thinning", 0.0);
                faceunity.fuItemSetParam(faceItemHandle, "eye_enlarging", 0.0);
                faceunity.fuItemSetParam(faceItemHandle, "face_shape", 0.0);
                faceunity.fuItemSetParam(faceItemHandle, "face_shape_level", 0.0);
                faceunity.fuItemSetParam(faceItemHandle, "red_level", 0.0);

                int cntFaces = 1;
                int isTracking = 0;
                // The call detects one face with tracking mode 0, and the texture it returns
                // replaces the input for the rest of draw.
                texture = faceunity.fuBeautifyImage(inputTextureId, cntFaces, width, height,
                        isTracking, itemHandles);
            } else {
                // Created once at the size current at that moment; later size changes do not reach
                // it.
                if (fallbackRenderer == null) {
                    fallbackRenderer = new ImageRenderer();
                    fallbackRenderer.setSize(width, height);
                    fallbackRenderer.setRotation(0);
                }
                // Only type 2 configs set a tag, and the tag and onResume are reapplied on every
                // frame.
                if (beautyConfig != null && beautyConfig.getType() == 2) {
                    fallbackRenderer.setTag(beautyConfig.getTag());
                    fallbackRenderer.onResume();
                }
                texture = fallbackRenderer.render(inputTextureId, outputTextureId);
            }
            // A null result means no effect covers this time, so the texture is copied straight to
            // the output.
            BaseEffect effect = EffectLookup.findEffect(time, baseEffects);

            if (effect == null) {
                glProgram.draw(texture, outputTextureId);
            } else {
                int length = effect.duration;
                float aniTime = 0;
                // avoid divide zero issue
                if (length != 0) {
                    // Gives the looping progress through the effect as a fraction in [0,1). For
                    // example, startTime 1000, duration 400 and time 1500 give 500 % 400 = 100, so
                    // aniTime is 0.25.
                    aniTime = (time - effect.startTime) % length / (1.0f * length);
                }
                EffectRenderer.drawEffect(
                        texture,
                        EffectRenderer.paramA,
                        EffectRenderer.paramB, outputTextureId, effect, aniTime);            }
        }
    }
}
