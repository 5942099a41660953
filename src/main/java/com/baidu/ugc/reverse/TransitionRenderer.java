/*
 * Draws each preview frame with time-ranged transition effects that mix two images: the frame
 * passed into drawFrame, and the player's latest frame. initDrawers creates an OES texture and a
 * SurfaceTexture and hands them to the drawer set through setPlayerControl, so setPlayerControl
 * must come first. drawFrame latches the player frame, reads the player position, and picks an
 * effect. It either extends the effect being held between onEffectSelected and onTypeSelected, or
 * looks up a recorded effect in the effects list. drawEffect copies the player frame into an
 * offscreen texture and composes both images by effect type. onPause, onDestroy and
 * onSurfaceChanged free the GL objects, which later calls recreate.
 */
package com.baidu.ugc.reverse;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.baidu.ugc.resource.DimenHolder;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.editvideo.magicmusic.EffectLookup;
import com.baidu.ugc.editvideo.magicmusic.EffectType;
import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;
import com.baidu.ugc.editvideo.player.VideoMediaPlayer;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.capture.callback.EffectTypeCallback;
import com.baidu.ugc.preview.PreviewContract;
import com.baidu.ugc.preview.SlideshowController;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.FileUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 负责特效渲染相关的渲染工作
 * 完成所有特效切换需要的相关操作
 */
public class TransitionRenderer implements EffectTypeCallback, EffectSurface, PreviewContract.PlayerEventListener {


    /**
     * 大小屏特效中小窗口的高度
     */
    private int screenHeightPx = FileUtils.dimenToPx(DimenHolder.DimenIds.ds360);

    /**
     * Source of the playback position and seek state, fixed by the constructor; drawFrame and the
     * selection callbacks do nothing while it is null.
     */
    private SlideshowController.PlayerControl playerControl;
    /**
     * Receives the SurfaceTexture and the forwarded lifecycle calls; drawFrame returns at once
     * while it is null.
     */
    private SlideshowController.PlayerControl drawer;


    /**
     * Recorded effects searched by position each frame. The constructor's CopyOnWriteArrayList
     * lets the selection callbacks and drawFrame append to it while it is being iterated;
     * setEffects can replace it with any list.
     */
    private List<BaseEffect> effects;


    //辅助类
    private GLFrame baseDrawer;
    /**
     * effectDrawer draws the final image and also allocates the offscreen textures; baseDrawer
     * draws the OES texture into the offscreen frame.
     */
    private GLFrame effectDrawer;
    /**
     * slideDrawer mixes two frames by a progress value and blurDrawer draws the TRAN_REPEAT
     * buffer; both are built in initDrawers.
     */
    private GLFrame slideDrawer;
    private GLFrame blurDrawer;

    //记录通知effectPlayer effect的开始位置，
    private long effectStartPosition;
    //播放器需要的textureMatrix
    private float[] textureMatrix;


    //渲染视图的尺寸
    private int viewWidth;
    /**
     * Set by onSurfaceChanged; also the pixel size of both offscreen textures.
     */
    private int viewHeight;

    //这里是滤镜的正常视频帧
    private int[] frameBufferIds = new int[1];
    /**
     * Zero means the offscreen player frame is not allocated; renderVideoFrame creates it lazily
     * and releaseFrameBuffers sets it back to zero.
     */
    private int frameTexture;
    private int frameBuffer;
    //timeRepeat的中间缓冲帧
    private int[] repeatBufferIds = new int[1];
    /**
     * Same lazy scheme for the intermediate buffer used only by TRANSITION_TRAN_REPEAT.
     */
    private int repeatTexture;
    private int repeatBuffer;
    //这里是视频实际使用的view范围
    private Viewport viewport;

    /**
     * Filled by onVideoSizeChanged; while both are zero, effect drawing is skipped entirely.
     */
    private int videoWidth;
    private int videoHeight;

    @Override
    public void setViewport(Viewport viewport) {
        // drawEffect applies this viewport before every effect, so it must be set before the first
        // effect frame or drawEffect fails on null.
        this.viewport = viewport;
    }

    //下面的变量是需要surface的
    private int cameraTextureId;
    /**
     * Wraps cameraTextureId; the player decodes into it and drawFrame latches its newest image
     * each frame.
     */
    private SurfaceTexture surfaceTexture;
    private EffectTypeCallback effectListener;
    private VideoMediaPlayer.OnInfoListener infoListener;


    public TransitionRenderer(SlideshowController.PlayerControl playerControl) {
        this.playerControl = playerControl;
        effects = new CopyOnWriteArrayList<>();
        textureMatrix = new float[16];
    }


    /**
     * Copies the player's latest frame into frameTexture, scaled to the view, so effects can
     * sample it as a plain 2D texture.
     */
    private void renderVideoFrame() {
        if (videoHeight == 0 && videoWidth == 0) {
            return;
        }
        // The texture is allocated at the current view size; after onSurfaceChanged frees it, the
        // next call recreates it at the new size.
        if (frameTexture == 0) {
            frameTexture = effectDrawer.createTexture();
            //设置画面大小
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, viewWidth, viewHeight, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glGenFramebuffers(1, frameBufferIds, 0);
            frameBuffer = frameBufferIds[0];
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // The texture is reattached on every call, so the framebuffer always targets the current
        // frameTexture.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture, 0);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Landscape video, or portrait narrower than 9:16, scales width; other portrait shapes
        // scale height. For a 1080x1920 view, 1920x1080 video gives wScale
        // 1080*1080/(1920*1920)=0.316, 720x1600 gives wScale 1.25, and 720x720 gives hScale
        // 720*1920/(720*1080)=1.78.
        float wScale = 1;
        float hScale = 1;
        if (videoWidth > videoHeight) {
            wScale = (float) videoHeight * viewWidth * 1.f / (videoWidth * viewHeight);
        } else if ((float) videoWidth * 1.f / videoHeight < 0.5625f) {
            wScale = (float) videoHeight * viewWidth * 1.f / (videoWidth * viewHeight);
        } else {
            hScale = (float) videoWidth * viewHeight * 1.f / (videoHeight * viewWidth);
        }


        baseDrawer.setAlpha(1f);
        baseDrawer.setScale(wScale, hScale);
        // Draws with the player's transform, then resets textureMatrix to identity. Every later
        // draw of frameTexture passes textureMatrix, and the offscreen copy is already upright.
        baseDrawer.drawFrame(cameraTextureId, textureMatrix);
        Matrix.setIdentityM(textureMatrix, 0);
        // Resets the scale so baseDrawer's later draws are not left shrunk or stretched.
        baseDrawer.setScale(1, 1);
        // Returns to the default framebuffer so the effect draws that follow reach the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Frees the slide program, SurfaceTexture, OES texture and offscreen buffers; initDrawers has
     * to run again before frames can be latched.
     */
    private void releaseResources() {
        if (slideDrawer != null) {
            slideDrawer.release(false);
            slideDrawer = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (cameraTextureId != 0) {
            int[] textureIds = {cameraTextureId};
            GLES20.glDeleteTextures(1, textureIds, 0);
            cameraTextureId = 0;
        }
        releaseFrameBuffers();
    }

    /**
     * Deletion is keyed on the texture id. Resetting it to zero makes renderVideoFrame and the
     * TRAN_REPEAT case reallocate on next use.
     */
    private void releaseFrameBuffers() {
        if (frameTexture != 0) {
            GLES20.glDeleteFramebuffers(1, frameBufferIds, 0);
            int[] texture = {frameTexture};
            GLES20.glDeleteTextures(1, texture, 0);
            frameTexture = 0;
        }
        if (repeatTexture != 0) {
            GLES20.glDeleteFramebuffers(1, repeatBufferIds, 0);
            int[] texture = {repeatTexture};
            GLES20.glDeleteTextures(1, texture, 0);
            repeatTexture = 0;
        }
    }

    /**
     * 设定播放器控制接口
     */
    public void setPlayerControl(SlideshowController.PlayerControl drawer) {
        this.drawer = drawer;
    }

    /**
     * Forwards to the drawer, then frees all GL objects; onPause does the same, while onResume
     * only forwards and recreates nothing itself.
     */
    @Override
    public void onDestroy() {
        if (drawer != null) {
            drawer.onDestroy();
        }
        releaseResources();
    }

    @Override
    public void onPause() {
        if (drawer != null) {
            drawer.onPause();
        }
        releaseResources();
    }

    @Override
    public void onResume() {
        if (drawer != null) {
            drawer.onResume();
        }
    }

    @Override
    public void onRecordingStateChanged(boolean isRecording) {
        //do nothing
    }

    /**
     * The offscreen textures are sized to the old view, so they are dropped here and rebuilt at
     * width x height on the next effect frame.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        releaseFrameBuffers();
    }

    public void setEffectListener(EffectTypeCallback effectListener) {
        this.effectListener = effectListener;
    }

    public List<BaseEffect> getEffects() {
        return effects;
    }

    /**
     * The given list becomes the one drawFrame searches and the selection callbacks append to.
     */
    public void setEffects(List<BaseEffect> effects) {
        this.effects = effects;
    }

    /**
     * Needs a current GL context. It creates the OES texture and the SurfaceTexture around it and
     * passes that to the drawer, which must already be set.
     */
    @Override
    public void initDrawers(GLFrame baseDrawer, GLFrame effectDrawer) {
        this.baseDrawer = baseDrawer;
        this.effectDrawer = effectDrawer;
        slideDrawer = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D_SLIDE));
        blurDrawer = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D_X_BLUR));
        cameraTextureId = baseDrawer.createOesTexture();
        surfaceTexture = new SurfaceTexture(cameraTextureId);
        drawer.setSurfaceTexture(surfaceTexture);
    }

    /**
     * textureId and transform describe the caller's frame; the player frame comes from
     * surfaceTexture.
     */
    @Override
    public void drawFrame(int textureId, float[] transform) {
        if (playerControl == null || drawer == null) {
            return;
        }
        try {
            // Latches the newest player frame into cameraTextureId and its transform into
            // textureMatrix, which renderVideoFrame consumes.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(textureMatrix);
            //获取当前视频位置
            int position = (int) playerControl.getCurrentPosition();

            //首先判定当前长按的情况

            BaseEffect baseEffect;
            // A held effect grows with playback: with startTime 1900 and position 2500, endTime
            // becomes 2500.
            if (currentEffect != null) {
                //上一次手指在按住
                //如果触摸的效果直接渲染
                //手离开时终止
                if (position >= currentEffect.endTime) {
                    currentEffect.endTime = position;
                } else if (position < currentEffect.startTime) {
                    //说明发生seek或者拖拽，被跨过去了
                    currentEffect = (BaseEffect) currentEffect.clone();
                    currentEffect.startTime = position;
                    currentEffect.endTime = position;
                    effects.add(currentEffect);
                }
                drawEffect(textureId, transform, position, currentEffect);
            } else {
                // With nothing held, the recorded effect covering this position is drawn, or the
                // plain frame if there is none.
                baseEffect = EffectLookup.findEffect(position, effects);
                //说明当前没有触摸，且没有效果
                if (baseEffect == null) {
                    effectDrawer.drawFrame(textureId, transform);
                } else {
                    drawEffect(textureId, transform, position, baseEffect);
                }
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onTypeDeselected(EffectType type) {
        if (effectListener != null) {
            effectListener.onTypeDeselected(type);
        }
    }

    @Override
    public void onPrepared(VideoMediaPlayer player) {
        // The player only supplies frames for effects, so it is muted.
        player.setVolume(0, 0);
    }

    @Override
    public void onTransformChanged(float x, float y, float width, float height) {
        //ignore
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        //ignore
    }

    @Override
    public void onCompletion(VideoMediaPlayer player) {
        //ignore
    }

    @Override
    public void onBufferingUpdate(VideoMediaPlayer player, int percent) {
        //ignore
    }

    @Override
    public void onError(VideoMediaPlayer mp, int what, int extra, Exception e) {
        //ignore
    }


    /**
     * 这里完成特效的动画帧
     */
    private void drawEffect(int textureId, float[] transform, int position, BaseEffect baseEffect) {
        if (videoHeight == 0 && videoWidth == 0) {
            return;
        }
        //渲染视频到帧缓冲
        renderVideoFrame();
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        //根据effect的进度进行相应的渲染
        float key = 0;
        switch (baseEffect.effectType) {
            case TRANSITION_ONE:
                effectDrawer.drawFrame(textureId, transform);
                break;
            case TRANSITION_TWO:
                effectDrawer.drawFrame(frameTexture, textureMatrix);
                break;
            case TRANSITION_TRAN_LEFT:
                // Slide driven by 1 minus progress. For the first 30 percent only the incoming
                // frame shows; after that, key/0.7 is raised to the fourth power and clamped to
                // 0..1. For example, progress 0.65 gives key 0.35, then 0.5, then 0.0625.
                float interval = (position - baseEffect.startTime) * 1.f / baseEffect.duration;
                key = interval;
                key = 1 - key;

                if (key / 1f > 0.7) {
                    effectDrawer.drawFrame(textureId, transform);
                    return;
                }
                key = key / 0.7f;
                if (key > 0) {
                    key = (float) Math.pow(key, 4);
                } else {
                    key = 0;
                }
                if (key > 1.f) {
                    key = 1;
                }
                slideDrawer.setProgress(key);
                slideDrawer.drawTwoFrames(textureId, transform, frameTexture, textureMatrix);
                return;
            case TRANSITION_TRAN_RIGHT:
                // Mirror of the left slide: below 30 percent progress only the player frame shows.
                // Progress 0.35 gives 0.5 and then 0.0625, and progress of 0.7 or more clamps to
                // 1.
                interval = (position - baseEffect.startTime) * 1.f / baseEffect.duration;
                key = interval;

                if (key / 1f < 0.3) {
                    effectDrawer.drawFrame(frameTexture, textureMatrix);
                    return;
                }
                key = key / 0.7f;
                if (key > 0) {
                    key = (float) Math.pow(key, 4);
                } else {
                    key = 0;
                }
                if (key > 1.f) {
                    key = 1;
                }
                slideDrawer.setProgress(key);
                slideDrawer.drawTwoFrames(textureId, transform, frameTexture, textureMatrix);
                return;
            case TRANSITION_ALPHA_ONE:
                // On white, the player frame is drawn opaque, then the incoming frame is drawn
                // over it with alpha rising from 0 to 1 over the duration. Alpha is reset so later
                // draws are opaque.
                GLES20.glClearColor(1, 1, 1, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                //上一个视频跟白色直接进行alpha合成
                key = (position - baseEffect.startTime) * 1.f / baseEffect.duration;
                if (key > 1) {
                    key = 1;
                }
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                effectDrawer.drawFrame(frameTexture, textureMatrix);
                effectDrawer.setAlpha(key);
                effectDrawer.drawFrame(textureId, transform);
                GLES20.glDisable(GLES20.GL_BLEND);
                effectDrawer.setAlpha(1.f);
                return;
            // The reverse of ALPHA_ONE: the incoming frame goes underneath and the player frame
            // fades in over it.
            case TRANSITION_ALPHA_TWO:
                GLES20.glClearColor(1, 1, 1, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                key = (position - baseEffect.startTime) * 1.f / baseEffect.duration;
                if (key > 1) {
                    key = 1;
                }
                effectDrawer.drawFrame(textureId, transform);
                effectDrawer.setAlpha(key);
                effectDrawer.drawFrame(frameTexture, textureMatrix);
                GLES20.glDisable(GLES20.GL_BLEND);
                effectDrawer.setAlpha(1.f);
                return;
            case TRANSITION_ALPHA_REPEAT:
                GLES20.glClearColor(1, 1, 1, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // temp is the fraction into the current cycle and the quotient counts whole
                // cycles, so alpha ping-pongs. With duration 500, elapsed 1200 gives 0.4 and
                // elapsed 700 gives |1-0.4|=0.6.
                float temp = (position - baseEffect.startTime) % baseEffect.duration;
                temp = temp / baseEffect.duration;
                key = (position - baseEffect.startTime) / baseEffect.duration;
                key = Math.abs(key % 2 - temp);
                effectDrawer.drawFrame(textureId, transform);

                effectDrawer.setAlpha(key);
                effectDrawer.drawFrame(frameTexture, textureMatrix);
                GLES20.glDisable(GLES20.GL_BLEND);
                effectDrawer.setAlpha(1.f);
                return;
            case TRANSITION_BOTH_SCREEN:
                GLES20.glClearColor(0, 0, 0, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                //左右两半各画一个画面，垂直居中
                float radio = 1.f * viewHeight / viewWidth;
                GLES20.glViewport(0, (int) ((viewHeight - (int) (viewWidth * radio / 2)) / 2), viewWidth / 2, (int) (viewWidth * radio / 2));
                effectDrawer.drawFrame(textureId, transform);

                GLES20.glViewport(viewWidth / 2, (int) ((viewHeight - (int) (viewWidth * radio / 2)) / 2), viewWidth / 2, (int) (viewWidth * radio / 2));
                effectDrawer.drawFrame(frameTexture, textureMatrix);
                return;
            case TRANSITION_SHADOW:
                GLES20.glClearColor(1, 1, 1, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // Fixed 70/30 blend that ignores progress.
                effectDrawer.setAlpha(0.7f);
                effectDrawer.drawFrame(textureId, transform);
                effectDrawer.setAlpha(0.3f);
                effectDrawer.drawFrame(frameTexture, textureMatrix);
                GLES20.glDisable(GLES20.GL_BLEND);
                effectDrawer.setAlpha(1.f);
                return;
            case TRANSITION_BIG_SMALL_SCREEN:
                GLES20.glClearColor(0, 0, 0, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

                GLES20.glViewport(0, 0, viewWidth, viewHeight);
                effectDrawer.drawFrame(textureId, transform);
                //左上角的小窗口，按视频比例计算宽度
                int smallWidth = (int) (((float) screenHeightPx / videoHeight) * videoWidth);
                GLES20.glViewport(0, this.viewHeight - screenHeightPx, smallWidth, screenHeightPx);
                effectDrawer.drawFrame(frameTexture, textureMatrix);
                return;
            case TRANSITION_TRAN_REPEAT:
                // Same ping-pong key as ALPHA_REPEAT. The slide mix is rendered into
                // repeatTexture, then blurDrawer draws it to the screen with the same key.
                temp = (((position - baseEffect.startTime)) % (baseEffect.duration)) * 1.f / baseEffect.duration;
                key = (((position - baseEffect.startTime)) / (baseEffect.duration)) % 2 - temp;
                key = Math.abs(key);
                if (repeatTexture == 0) {
                    repeatTexture = effectDrawer.createTexture();
                    //设置画面大小
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, viewWidth, viewHeight, 0,
                            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                    GLES20.glGenFramebuffers(1, repeatBufferIds, 0);
                    repeatBuffer = repeatBufferIds[0];
                }
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, repeatBuffer);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, repeatTexture, 0);
                // Cleared to transparent so areas the slide leaves undrawn stay transparent in the
                // buffer.
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                slideDrawer.setProgress(key);
                slideDrawer.drawTwoFrames(textureId, transform, frameTexture, textureMatrix);
                // repeatTexture is a plain 2D texture, so it is drawn with the identity matrix.
                Matrix.setIdentityM(textureMatrix, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                blurDrawer.setProgress(key);
                blurDrawer.drawFrame(repeatTexture, textureMatrix);
                return;
            default:
                effectDrawer.drawFrame(textureId, transform);
                return;

        }
    }

    /**
     * The effect being held, non-null from onEffectSelected until onTypeSelected. Being volatile,
     * a write from one thread is visible to drawFrame on another.
     */
    private volatile BaseEffect currentEffect = null;

    @Override
    public void onEffectSelected(BaseEffect baseEffect) {
        if (baseEffect != null && playerControl != null && drawer != null) {
            // Selection is ignored while the player reports it can seek forward.
            if (playerControl.canSeekForward()) {
                return;
            }
            // The effect starts 100 before the current position, floored at 0 (position 60 gives
            // 0), as a zero-length record that drawFrame then lengthens.
            effectStartPosition = playerControl.getCurrentPosition() - 100;
            if (effectStartPosition < 0) {
                effectStartPosition = 0;
            }
            currentEffect = baseEffect;
            currentEffect.startTime = (int) effectStartPosition;
            currentEffect.endTime = currentEffect.startTime;
            effects.add(currentEffect);
            if (effectListener != null) {
                effectListener.onEffectSelected(baseEffect);
            }
        }
    }


    /**
     * Ends the held effect: endTime is brought up to the current position and duration is capped
     * to the held length. With duration 1000 held from 1900 to 2500, duration becomes 600.
     */
    @Override
    public void onTypeSelected(EffectType effectType) {
        if (currentEffect == null || playerControl == null || drawer == null) return;
        if (currentEffect.endTime < playerControl.getCurrentPosition()) {
            currentEffect.endTime = (int) playerControl.getCurrentPosition();
        }
        if (currentEffect.duration > currentEffect.endTime - currentEffect.startTime) {
            currentEffect.duration = (int) (currentEffect.endTime - currentEffect.startTime);
        }
        effectStartPosition = 0;
        // Clearing it sends drawFrame back to looking up recorded effects.
        currentEffect = null;

        if (effectListener != null) {
            effectListener.onTypeSelected(effectType);
        }
    }

    @Override
    public void onVideoSizeChanged(int w, int h) {
        // These sizes drive the scaling in renderVideoFrame and the small-window width; both zero
        // disables effects.
        this.videoWidth = w;
        this.videoHeight = h;
    }

    @Override
    public void onInfo(VideoMediaPlayer mp, int what, int extra) {
        // Player info events are only relayed to the listener set through setInfoListener.
        if (infoListener != null) {
            infoListener.onInfo(mp, what, extra);
        }
    }

    public void setInfoListener(VideoMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }
}
