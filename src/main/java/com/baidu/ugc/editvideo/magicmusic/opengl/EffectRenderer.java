/*
 * Maps a magic-music effect and a playback progress onto one of the shared effect renderers, and
 * keeps two shared direct buffers holding the quad's vertex and texture coordinates. applyEffect
 * dispatches on the effect type to a helper that turns progress into a percentage between the
 * effect's start and end values. The helper then hands the texture, buffers, matrix and percentage
 * to the matching singleton's apply. updateVertices rewrites the static vertex buffer in place, so
 * every later caller that passes vertexBuffer draws with the new geometry.
 */
package com.baidu.ugc.editvideo.magicmusic.opengl;

import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.effect.HorizontalTranslationEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.effect.ScaleBigEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.effect.ScaleSmallEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.effect.SoulOutEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.effect.VerticalTranslationEffect;
import com.baidu.ugc.editvideo.magicmusic.opengl.effect.WhiteBlackEffect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class EffectRenderer {

    /**
     * Direct, native-order storage with 4 bytes per float, the layout GL vertex attribute pointers
     * read; it is sized from VERTEX_COORDS (8 floats, 32 bytes), which is also exactly what
     * updateVertices writes.
     */
    public static FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(ShaderHelper.VERTEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    public static FloatBuffer textureBuffer;

    static {
        // Rewinding to 0 after the put lets GL and the next put start at the first float.
        vertexBuffer.put(ShaderHelper.VERTEX_COORDS).position(0);

        textureBuffer = ByteBuffer.allocateDirect(ShaderHelper.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // The texture buffer is filled from RotationUtils for the NORMAL rotation with the two
        // flags as given, not from TEXTURE_COORDS, whose length only sets the size, so the
        // returned array must not be longer than it.
        float[] textureCords = RotationUtils.getTextureCoords(Rotation.NORMAL, false, true);
        textureBuffer.put(textureCords).position(0);
    }


    /**
     * Builds a quad in VERTEX_COORDS order (bottom-left, bottom-right, top-left, top-right) scaled
     * by the two ratios, shifts it, and overwrites the shared vertexBuffer that every renderer may
     * be handed.
     */
    public static void updateVertices(float widthRatio, float heightRatio, float xShift, float yShift) {
        float[] vertices = new float[8];
        vertices[0] = widthRatio * -1.0f;
        vertices[1] = -1.0f * heightRatio;
        vertices[2] = widthRatio * 1.0f;
        vertices[3] = vertices[1];
        vertices[4] = vertices[0];
        vertices[5] = heightRatio * 1.0f;
        vertices[6] = vertices[2];
        vertices[7] = vertices[5];

        // Even indices are x values and get the full xShift; indices 1 and 3 are the bottom edge's
        // y and get the full yShift, while 5 and 7, the top edge, get half of it. Example:
        // widthRatio 0.5, heightRatio 1, xShift 0.2 and yShift 0.4 give x values -0.3 and 0.7,
        // bottom y -0.6 and top y 1.2, so the height drops from 2 to 1.8 as the quad moves.
        for (int i = 0; i < vertices.length; i += 1) {
            if (i % 2 == 0) {
                vertices[i] += xShift;
            } else {
                if (i == 1 || i == 3) {
                    vertices[i] += yShift;
                } else {
                    // the upper edge moves by only half of the vertical shift
                    vertices[i] = (float) ((double) vertices[i] + yShift / 2.0);
                }
            }
        }
        // put writes from the current position, which the static block and each earlier call leave
        // at 0, so the 8 floats replace the whole buffer; the rewind then readies it for drawing.
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
    }

    private static void applyTranslationEffect(int inputTexture, FloatBuffer vertex, FloatBuffer texture, float[] mvpMatrix, BaseEffect effect, float progress) {
        // Linear interpolation of progress between startPercentage and endPercentage, done in
        // double and narrowed to float: start 0.2, end 1.0 and progress 0.5 give 0.6; a progress
        // outside 0..1 goes past the ends.
        float percentage = (float) (((double) effect.endPercentage - effect.startPercentage) * progress
                + effect.startPercentage);

        // applyEffect only sends the two translation types here, so the default branch is never
        // taken from there.
        switch (effect.effectType) {
            case HORIZONTAL_TRANSLATION:
                HorizontalTranslationEffect.getInstance().apply(
                        inputTexture,
                        vertex,
                        texture,
                        mvpMatrix,
                        percentage
                );
                break;
            case VERTICAL_TRANSLATION:
                VerticalTranslationEffect.getInstance().apply(
                        inputTexture,
                        vertex,
                        texture,
                        mvpMatrix,
                        percentage
                );
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same interpolation as applyTranslationEffect and feeds the scale-up or scale-down
     * renderer.
     */
    private static void applyScaleEffect(int inputTexture, FloatBuffer vertex, FloatBuffer texture, float[] mvpMatrix, BaseEffect effect, float progress) {
        float percentage = (float) (((double) effect.endPercentage - effect.startPercentage) * progress
                + effect.startPercentage);

        switch (effect.effectType) {
            case SCALE_BIG:
                ScaleBigEffect.getInstance().apply(
                        inputTexture,
                        vertex,
                        texture,
                        mvpMatrix,
                        percentage
                );
                break;
            case SCALE_SMALL:
                ScaleSmallEffect.getInstance().apply(
                        inputTexture,
                        vertex,
                        texture,
                        mvpMatrix,
                        percentage
                );
                break;
            default:
                break;
        }
    }

    /**
     * Always draws with the soul-out renderer; the effect type is not checked again here.
     */
    private static void applySoulOutEffect(int inputTexture, FloatBuffer vertex, FloatBuffer texture, float[] mvpMatrix, BaseEffect effect, float progress) {
        float percentage = (float) (((double) effect.endPercentage - effect.startPercentage) * progress
                + effect.startPercentage);

        SoulOutEffect.getInstance().apply(
                inputTexture,
                vertex,
                texture,
                mvpMatrix,
                percentage
        );
    }

    /**
     * A null effect, or a type not listed below, returns without drawing anything.
     */
    public static void applyEffect(int inputTexture, FloatBuffer vertex, FloatBuffer texture, float[] mvpMatrix, BaseEffect effect, float progress) {
        if (effect == null) {
            return;
        }

        switch (effect.effectType) {
            case HORIZONTAL_TRANSLATION:
            case VERTICAL_TRANSLATION:
                applyTranslationEffect(inputTexture, vertex, texture, mvpMatrix, effect, progress);
                break;
            case SCALE_BIG:
            case SCALE_SMALL:
                applyScaleEffect(inputTexture, vertex, texture, mvpMatrix, effect, progress);
                break;
            case SOUL_OUT:
                applySoulOutEffect(inputTexture, vertex, texture, mvpMatrix, effect, progress);
                break;
            // The black-and-white pass ignores progress and the effect's percentages.
            case WHITE_BLACK:
                applyWhiteBlackEffect(inputTexture, vertex, texture, mvpMatrix);
                break;
            default:
                break;
        }
    }

    private static void applyWhiteBlackEffect(int inputTexture, FloatBuffer vertex, FloatBuffer texture, float[] mvpMatrix) {
        WhiteBlackEffect.getInstance().apply(
                inputTexture,
                vertex,
                texture,
                mvpMatrix
        );
    }
}
