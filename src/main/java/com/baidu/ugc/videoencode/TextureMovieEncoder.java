/*
 * Records a movie from GL-rendered frames plus microphone audio, scaling timestamps by an
 * adjustable speed. A caller with a current GL context calls startRecording. That allocates an
 * RGBA target texture, starts an encoder thread with a Looper and an audio thread, waits until the
 * handler exists, then posts the start message. Each drawFrame renders into the target texture and
 * posts its id, while onFrameAvailable releases the audio thread on the first frame and posts a
 * frame message that makes the encoder thread draw that texture onto the codec's input surface.
 * stopRecording posts a stop and then a quit message; the stop handler drains and releases the
 * video side, waits for the audio thread, then calls onStopped. Flags shared across threads are
 * guarded by startLock, frameLock and audioLock.
 */
package com.baidu.ugc.videoencode;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.media.AudioRecord;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.baidu.ugc.editvideo.faceunity.gles.EglCore;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.GlRenderable;
import com.baidu.ugc.editvideo.faceunity.gles.GlRenderer;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.model.EncodeError;
import com.baidu.ugc.capture.render.ArConfig;
import com.baidu.ugc.utils.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import org.vinuxproject.sonic.Sonic;

/**
 * Encode a movie from frames rendered into a GL texture, together with audio from the microphone.
 * <p>
 * The object wraps an encoder running on a dedicated thread. The various control messages may be sent from arbitrary
 * threads (typically the app UI thread). The encoder thread manages both sides of the video encoder (feeding and
 * draining); audio is recorded and encoded on a separate thread.
 */
@TargetApi(18)
public class TextureMovieEncoder {

    /**
     * Lower bound for setSpeed: any smaller value is raised to one third.
     */
    public static final float SPEED_THIRD = 1f / 3f;

    public static final float SPEED_HALF = 0.5f;

    public static final float SPEED_NORMAL = 1.0f;

    public static final float SPEED_DOUBLE = 2.0f;

    /**
     * Upper bound for setSpeed: any larger value is lowered to three.
     */
    public static final float SPEED_TRIPLE = 3.0f;


    private static final String TAG = "TextureMovieEncoder";
    private static final boolean DEBUG = false;
    /**
     * Public states written to the single state field; isState compares only the number, so
     * STATE_READY and the private STATE_FIRST_FRAME, both 1, match each other.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_INITIALIZED = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_STARTING = 4;
    public static final int STATE_RECORDING = 5;
    public static final int STATE_ERROR = 6;
    /**
     * Private states share the same state field; stopRecording writes STATE_STOPPING and the first
     * accepted frame writes STATE_FIRST_FRAME.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_FIRST_FRAME = 1;
    private static final int STATE_CONFIGURED = 2;
    private static final int STATE_FINISHED = 3;
    private static final int STATE_STOPPING = 4;
    private static final int STATE_RELEASED = 5;

    // 音频源候选列表
    private static final int[] AUDIO_SOURCES = {1, 0, 5, 7, 6};


    /**
     * Both are created by prepareEncoders on the encoder thread around one muxer. The video
     * encoder is drained and released there, while the audio encoder is fed, drained and released
     * by the audio thread.
     */
    private VideoEncoderCore videoEncoder;
    private AudioEncoderCore audioEncoder;

    public FirstFrameListener frameListener;

    /**
     * EGL core, renderer and drawer belong to the encoder thread: built in prepareEncoders,
     * rebuilt in handleSharedContext, released in releaseEncoders.
     */
    private

    EglCore eglCore;
    private GlRenderer renderer;

    private GLFrame textureDrawer;
    /**
     * Shared by both encoders; stopRecording asks it whether it has started to decide how to end
     * the streams.
     */
    private MovieMuxer muxer;

    /**
     * Set by the encoder thread under startLock once the handler exists and cleared when its
     * looper exits; callers wait on startLock for it.
     */
    private boolean handlerReady;

    /**
     * True from startRecording until the encoder thread's looper exits, so a second start while
     * threads live is rejected.
     */
    private boolean running;
    /**
     * Target texture made on the caller's GL thread; zero means drawFrame and encodeFrame do
     * nothing. stopRecording zeroes it and hands the old id to the stop message.
     */
    private int textureId;
    private int frameCount;

    private int state = STATE_STOPPING;
    /**
     * Offset added to scaled timestamps; while it is zero, timestamps are plain System.nanoTime in
     * microseconds with no speed scaling.
     */
    private volatile long startTimeNanos = 0;
    /**
     * Start point for getTimeUs scaling, set by startRecording.
     */
    private volatile long recordStartNanos = 0;
    /**
     * Start points picked lazily on the first scaled call of each timestamp function; zero means
     * not yet picked.
     */
    private volatile long videoBaseNanos = 0; // 变速基准，视频
    private volatile long audioBaseNanos = 0; // 变速基准，音频
    /**
     * Set at the end of handleStop, after the audio thread has finished.
     */
    private volatile boolean finished = false;
    /**
     * Set once the audio thread has an AudioRecorder; handleStop waits for audioDone only when
     * this is true.
     */
    private volatile boolean audioStarted = false;
    private Object startLock = new Object();

    /**
     * Read by the timestamp functions on every call, but by the audio thread's Sonic only once
     * when that thread starts.
     */
    private float speed = 1.0f;

    private EncoderConfig config = null;
    /**
     * Guards firstFrameReceived and encoderReady changes; the audio thread waits on it for the
     * first frame or a stop.
     */
    private final Object frameLock = new Object();
    private boolean firstFrameReceived = false;
    /**
     * Guards audioDone, which the audio thread sets on exit and handleStop waits for.
     */
    private final Object audioLock = new Object();
    private boolean audioDone = false;
    /**
     * Set in prepareEncoders once both encoders exist and cleared by handleStop; while false,
     * frame, texture and context messages are ignored.
     */
    private boolean encoderReady = false;
    /**
     * Ends the audio read loop, and also releases an audio thread still waiting for the first
     * frame.
     */
    private boolean stopRequested = false;


    /**
     * Written by the encoder thread, read from caller threads, hence volatile.
     */
    private volatile VideoEncoderHandler handler;

    /**
     * Holds the texture id carried by message 3 from drawFrame; encodeFrame draws this texture.
     */
    private int textureUnit;

    private int width, height;
    private Listener listener;
    /**
     * Last values returned by each timestamp function, used to keep each sequence from going
     * backwards.
     */
    private long lastVideoTimeUs = 0;
    private long lastAudioTimeUs = 0;
    private volatile long lastTimeUs = 0L;


    /**
     * Replaces the STATE_STOPPING initial value.
     */
    public TextureMovieEncoder() {
        state = STATE_INITIALIZED;
    }

    /**
     * Handles a request to stop recording.
     */
    private void handleStop(int texture) {
        ErrorLogger.info(TAG, "handleStopRecording");
        // Setting this and notifying frameLock lets an audio thread still waiting for the first
        // frame exit without opening the microphone.
        stopRequested = true;
        synchronized (frameLock) {
            // From here the handler drops any queued frame, texture or context message.
            encoderReady = false;
            frameLock.notifyAll();
        }

        try {
            // Final drain at end of stream; a failure is only printed so the release steps below
            // still run.
            videoEncoder.drain(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The target texture made by startRecording is deleted here, while this thread's shared
        // context is still current.
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        // Releases video encoder and GL objects on this thread, where the EGL context is current.
        releaseEncoders();

        ErrorLogger.warn(TAG, "handleStopRecording before stop success");
        // Blocks until the audio thread has written its end of stream and released the audio
        // encoder. If it never got a recorder, audioStarted stays false and this does not wait.
        synchronized (audioLock) {
            while (!audioDone && audioStarted) {
                try {
                    audioLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reset so the next recording waits again.
        audioDone = false;
        finished = true;
        if (listener != null) {
            // Called on the encoder thread.
            listener.onStopped();
        }
    }


    /**
     * 释放视频编码器及GL资源
     */
    private void releaseEncoders() {
        try {
            // Order is encoder, then renderer surface, drawer and EGL core; an exception logs and
            // skips the remaining steps. Fields are nulled so later checks see them as gone.
            videoEncoder.release();

            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
            if (textureDrawer != null) {
                textureDrawer.release(false);
                textureDrawer = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        }
    }

    /**
     * Returns true if recording has been started.
     * 
     * @return whether is running.
     */
    public boolean isRunning() {
        synchronized (startLock) {
            return running;
        }
    }

    /**
     * Tells the video recorder to stop recording.
     * <p>
     * Returns immediately; the encoder/muxer may not yet be finished creating the movie.
     */
    public void stopRecording() {
        // If a start is in progress, waits for the handler; if no encoder thread is running, there
        // is nothing to stop and it returns.
        synchronized (startLock) {
            while (!handlerReady) {
                if (!running) {
                    return;
                }
                try {
                    startLock.wait();
                } catch (InterruptedException ie) {
                }
            }
        }
        // Zeroing the id stops drawFrame and encodeFrame at once; the old id travels in the stop
        // message so the encoder thread can delete it.
        int texture = textureId;
        textureId = 0;

        // When the muxer has not started, end of stream is signalled to both encoders and the
        // audio loop is told to stop here, ahead of the stop message.
        if (muxer == null || !muxer.isStarted()) {
            stopRequested = true;
            if (videoEncoder != null) {
                videoEncoder.signalEndOfStream();
            }
            if (audioEncoder != null) {
                audioEncoder.signalEndOfStream();
            }

        }
        state = STATE_STOPPING;
        // stop recording, then quit the encoder looper
        handler.sendMessage(handler.obtainMessage(1, texture, 0));
        handler.sendMessage(handler.obtainMessage(5));
    }

    /**
     * 计算当前视频时间（微秒），视频直接从系统时间得到。倍速时以首次调用时的 system.nanotime 为基准 videoBaseNanos，
     * （now - 基准）/ speed + startTimeNanos；时间戳保证单调递增。
     */
    protected long getVideoTimeUs() {
        // At normal speed audio and video share getTimeUs and its single last value.
        if (speed == 1.0f) {
            return getTimeUs();
        }

        long videoNow = System.nanoTime(); // 当前时间
        // Example: speed 2, base picked at the first call, a call one second later gives
        // startTimeNanos plus 0.5 s, then divided by 1000 into microseconds.
        if (startTimeNanos != 0) {
            if (videoBaseNanos == 0) {
                videoBaseNanos = videoNow;
            }
            videoNow = (long) ((videoNow - videoBaseNanos) / speed) + startTimeNanos;
        }
        videoNow = videoNow / 1000;
        // Keeps the sequence from decreasing: a value below the last one is replaced by the last
        // plus 100 µs; an equal value is kept.
        if (videoNow < lastVideoTimeUs) {
            videoNow = lastVideoTimeUs + 100L;
        }
        lastVideoTimeUs = videoNow;
        return videoNow;
    }

    /**
     * Is encoding finished?
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Handles a request to start recording: creates the encoders for the given config. (Runs on the encoder thread.)
     * 
     * @param config 录制相关参数
     */
    private void handleStart(EncoderConfig config) {
        ErrorLogger.info(TAG, "handleStartRecording " + config);
        // Stored for encodeFrame, which takes its viewport size from it.
        this.config = config;
        frameCount = 0;
        EncodeError error = new EncodeError();

        // On failure the error is reported only once; notifyError calls stopRecording, which on
        // this thread posts stop and quit at once because the handler exists.
        if (prepareEncoders(config.sharedContext, config.width, config.height, config.frameRate, config.outputFile, error)) {
            stopRequested = false;
            if (listener != null) {
                listener.onStarted();
            }
        } else {
            if (state != STATE_ERROR) {
                state = STATE_ERROR;
                // 视频编码器初始化失败，停止录制
                String errorInfo = "开始录制编码错误" + config.toString() + " , 错误信息：" + error.message;
                notifyError(1111, errorInfo);
            }
        }
    }

    /**
     * Plain numeric comparison against the shared state field.
     */
    public boolean isState(int s) {
        return (state == s);
    }

    /**
     * Creates the target texture, starts the encoder and audio threads and asks the encoder thread to start
     * recording. (Call from non-encoder thread with a current GL context.)
     * 
     * @param config 录制相关参数
     */
    public void startRecording(EncoderConfig config) {
        // Needs a current GL context on the calling thread: the target texture is allocated at the
        // encode size with no pixel data, linear filtering and edge clamping.
        width = config.width;
        height = config.height;
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        textureId = texture[0];
        int mTextureType = GLES20.GL_TEXTURE_2D;
        GLES20.glBindTexture(mTextureType, textureId);
        GLES20.glTexParameteri(mTextureType, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(mTextureType, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(mTextureType, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(mTextureType, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(mTextureType, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(mTextureType, 0);

        ErrorLogger.info(TAG, "Encoder: startRecording()");
        state = STATE_RECORDING;
        // Timing bases restart for each recording, so each scaled clock picks its base again on
        // its first call.
        startTimeNanos = config.startTimeNanos; // 开始时间
        recordStartNanos = System.nanoTime(); // 录制开始时间
        videoBaseNanos = 0;
        audioBaseNanos = 0;
        synchronized (startLock) {
            // A second start while threads are alive is reported as error 1113 through
            // notifyError, which also stops the running session.
            if (running) {
                ErrorLogger.error(TAG, "Encoder thread already running");
                if (state != STATE_ERROR) {
                    state = STATE_ERROR;
                    String errorInfo = "录制编码调起错误" + config.toString();
                    notifyError(1113, errorInfo);
                }
                return;
            }
            running = true;
            stopRequested = false;
            synchronized (frameLock) {
                firstFrameReceived = false;
            }
            synchronized (audioLock) {
                audioDone = false;
            }
            // The audio thread starts now but blocks on frameLock until the first frame or a stop.
            new EncoderThread("TextureMovieVideoEncoder").start();
            new AudioThread().start();
            // wait releases startLock so the encoder thread can take it, create the handler and
            // notify.
            while (!handlerReady) {
                try {
                    startLock.wait();
                } catch (InterruptedException ie) {
                }
            }
        }
        // handleStart runs later on the encoder thread with this config.
        handler.sendMessage(handler.obtainMessage(0, config));
    }

    /**
     * Receives the texture id sent by drawFrame in message 3.
     */
    private void setTextureUnit(int unit) {
        textureUnit = unit;
    }

    /**
     * Handles a change of the shared EGL context.
     */
    private void handleSharedContext(EGLContext context) {
        ErrorLogger.info(TAG, "handleUpdatedSharedContext " + context);
        // The renderer's surface goes before the old core, then a new core shares the given
        // context, the renderer is made current on it, and the drawer program is rebuilt inside
        // it.
        if (renderer != null) {
            renderer.releaseEglSurface();
        }
        textureDrawer.release(false);
        // Release the EGLSurface and EGLContext.
        if (eglCore != null) {
            eglCore.release();
        }
        // Create a new EGLContext and recreate the window surface.
        eglCore = new EglCore(context, 1);
        if (renderer != null) {
            renderer.setEglCore(eglCore);
            renderer.makeCurrent();
        }
        textureDrawer =
                new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
    }

    /**
     * Same scaling as getVideoTimeUs but with its own base and last value, so the audio clock
     * starts at its own first call.
     */
    protected long getAudioTimeUs() {
        if (speed == 1.0f) {
            return getTimeUs();
        }
        long audioNow = System.nanoTime(); // 当前时间
        if (startTimeNanos != 0) {
            if (audioBaseNanos == 0) {
                audioBaseNanos = audioNow;
            }
            audioNow = (long) ((audioNow - audioBaseNanos) / speed) + startTimeNanos;
        }
        audioNow = audioNow / 1000;
        if (audioNow < lastAudioTimeUs) {
            audioNow = lastAudioTimeUs + 100L;
        }
        lastAudioTimeUs = audioNow;
        return audioNow;
    }

    /**
     * Tells the video recorder to refresh its EGL surface. (Call from non-encoder thread.)
     */
    public void updateSharedContext(EGLContext sharedContext) {
        // Message 4 is ignored by the handler until encoderReady is set.
        handler.sendMessage(handler.obtainMessage(4,
                sharedContext));
    }

    public void setFrameListener(FirstFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * Tells the video recorder that a new frame is available. (Call from non-encoder thread.)
     * <p>
     * This function sends a message and returns immediately.
     */
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames arriving before the encoder thread's handler exists are dropped.
        synchronized (startLock) {
            if (!handlerReady) {
                return;
            }
        }

        // 第一帧到达时唤醒音频线程并通知监听者
        synchronized (frameLock) {
            // Only the first frame after the encoders are ready counts. It wakes the audio thread,
            // so audio capture starts with the first video frame, and onReady runs on this thread
            // while frameLock is held.
            if (!firstFrameReceived && encoderReady) {
                firstFrameReceived = true;
                frameLock.notifyAll();
                state = STATE_FIRST_FRAME;
                if (frameListener != null) {
                    frameListener.onReady();
                }
            }
        }

        // Identity transform; the SurfaceTexture's own matrix is not used.
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);

        long timestamp = surfaceTexture.getTimestamp();
        // A zero timestamp marks an unusable frame, so it is dropped.
        if (timestamp == 0) {
            ErrorLogger.error(TAG, "HEY: got SurfaceTexture with timestamp of zero");
            return;
        }

        // The 64-bit timestamp is split into high bits in arg1 and low bits in arg2, then rebuilt
        // in the handler.
        handler.sendMessage(handler.obtainMessage(2,
                (int) (timestamp >> 32), (int) timestamp, transform));
    }

    /**
     * Runs on the caller's GL thread: renders into the target texture through a temporary
     * framebuffer at the encode size, then restores the caller's viewport.
     */
    public void drawFrame(GLFrame framdrawer, int texture, float[] transform) {
        if (textureId != 0) {
            int viewX[] = new int[4];
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewX, 0);

            int frameBuffer[] = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            // 绑定纹理
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
            GLES20.glViewport(0, 0, width, height);

            try {
                if (framdrawer != null) {
                    framdrawer.drawFrame(texture, transform);
                }
            } catch (Exception e) {
                // A drawing failure is reported as 1112, which also stops recording; the
                // framebuffer is still unbound and deleted below.
                notifyError(1112, "setTextureId错误" + "fuTex:" + texture + "---" + e.toString());
            }

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glViewport(viewX[0], viewX[1], viewX[2], viewX[3]);
            synchronized (startLock) {
                if (!handlerReady) {
                    return;
                }
            }

            // hand the rendered texture to the encoder thread
            handler.sendMessage(handler.obtainMessage(3, textureId, 0, null));
        }
    }

    /**
     * Two-texture variant of drawFrame; here drawing exceptions are not caught and reach the
     * caller.
     */
    public void drawFrame(GLFrame framdrawer, int texture, float[] transform, int texture2, float[] transform2) {
        if (textureId != 0) {
            int viewX[] = new int[4];
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewX, 0);

            int frameBuffer[] = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            // 绑定纹理
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
            GLES20.glViewport(0, 0, width, height);

            if (framdrawer != null) {
                framdrawer.drawFrame(texture, transform, texture2, transform2);
            }

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glViewport(viewX[0], viewX[1], viewX[2], viewX[3]);
            synchronized (startLock) {
                if (!handlerReady) {
                    return;
                }
            }

            // hand the rendered texture to the encoder thread
            handler.sendMessage(handler.obtainMessage(3, textureId, 0, null));
        }
    }

    /**
     * Handles notification of an available frame. 视频编码 <br>
     * drain --> draw
     */
    private void encodeFrame(float[] transform, long timestampNanos) {
        // textureId is zero after stopRecording, so late frames are skipped.
        if (textureId != 0) {
            try {
                // Pulls pending output from the codec before a new frame is pushed; a failure
                // reports 1110 once, but this frame is still drawn.
                videoEncoder.drain(false);
            } catch (Exception e) {
                ErrorLogger.logThrowable(e);
                if (state != STATE_ERROR) {
                    state = STATE_ERROR;
                    // 视频编码失败，停止录制
                    String errorInfo =
                            ("录制编码错误" + "transform:" + transform + "timestampNanos:" + timestampNanos + " , Exception : " + e.getMessage());
                    notifyError(1110, errorInfo);
                }
            }

            EncoderConfig config = this.config;
            // Viewport matches the codec surface size from the stored config.
            GLES20.glViewport(0, 0, config.width, config.height);

            // 锁定，保证生成帧并发
            synchronized (TextureMovieEncoder.class) {
                // Draws the texture id last set by message 3 with the transform from message 2.
                textureDrawer.drawFrame(textureUnit, transform);
            }

            GlRenderable renderable = renderer;
            if (renderable != null) {
                // Presentation time comes from the speed-scaled clock in µs times 1000, not from
                // the SurfaceTexture timestamp, which is used only in the error text.
                renderable.setPresentationTime(getVideoTimeUs() * 1000);
                // Swapping submits the drawn frame to the codec's input surface.
                renderable.swapBuffers();
            }
        }
    }

    /**
     * Creates a new encoder object (synchronously).
     */
    private boolean prepareEncoders(EGLContext sharedContext, int width, int height, int frameRate, File outputFile, EncodeError error) {
        // Builds the muxer, then both encoders on it, marks the encoders ready, then creates an
        // EGL core sharing the caller's context and a window surface on the codec input, made
        // current on this thread.
        boolean ret = false;

        try {
            muxer = new MovieMuxer(outputFile.toString());

            videoEncoder = new VideoEncoderCore(width, height, frameRate, muxer);
            audioEncoder = new AudioEncoderCore(muxer);
            encoderReady = true;

            // the renderer wrapper for the surface created from the codec to
            // render to
            eglCore = new EglCore(sharedContext, 1);
            renderer = new GlRenderer(eglCore, videoEncoder.getInputSurface(), true);
            renderer.makeCurrent();
            textureDrawer =
                    new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
            ret = true;
        } catch (IOException e) {
            if (error != null && !TextUtils.isEmpty(e.getMessage())) {
                error.message = e.getMessage();
            }
            ErrorLogger.logThrowable(e);
        } catch (IllegalStateException e) {
            if (error != null && !TextUtils.isEmpty(e.getMessage())) {
                error.message = e.getMessage();
            }
            ErrorLogger.logThrowable(e);
            encoderReady = false;
        } catch (RuntimeException e) {
            if (error != null && !TextUtils.isEmpty(e.getMessage())) {
                error.message = e.getMessage();
            }
            ErrorLogger.logThrowable(e);
            encoderReady = false;
        }
        return ret;
    }

    /**
     * 视频编码线程的消息处理
     */
    private static class VideoEncoderHandler extends Handler {
        /**
         * Weak reference, so queued messages do not keep the encoder alive; once it is collected,
         * messages are dropped.
         */
        private WeakReference<TextureMovieEncoder> encoderRef;

        public VideoEncoderHandler(TextureMovieEncoder encoder) {
            encoderRef = new WeakReference<TextureMovieEncoder>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            TextureMovieEncoder encoder = encoderRef.get();

            if (encoder == null) {
                ErrorLogger.error(TAG, "VideoEncoderHandler.handleMessage: encoder is null");
                return;
            }

            // Messages: 0 start with config, 1 stop with the texture in arg1, 2 frame with
            // timestamp halves and transform, 3 texture id, 4 shared context, 5 quit.
            switch (what) {
                case 0: // start recording
                    // 录制相关参数
                    encoder.handleStart((EncoderConfig) obj);
                    break;
                case 1: // stop recording
                    encoder.handleStop(msg.arg1);// 视频编码完毕
                    break;
                case 2: // frame available
                    // Frames that arrive before a successful start or after handleStop are
                    // dropped.
                    if (!encoder.encoderReady) {
                        return;
                    }
                    // Masking arg2 stops its sign extension from overwriting the high bits: arg1 1
                    // and arg2 -1 rebuild 0x1FFFFFFFF.
                    long timestamp = (((long) msg.arg1) << 32) | (((long) msg.arg2) & 0xffffffffL);

                    encoder.encodeFrame((float[]) obj, timestamp);
                    break;
                case 4: // update shared context
                    if (!encoder.encoderReady) {
                        return;
                    }
                    encoder.handleSharedContext((EGLContext) msg.obj);
                    break;
                case 3: // set texture unit
                    if (!encoder.encoderReady) {
                        return;
                    }
                    encoder.setTextureUnit(msg.arg1);
                    break;
                case 5: // quit
                    // Ends Looper.loop in EncoderThread.run.
                    Looper.myLooper().quit();
                    break;
                default:
                    // An unknown code throws on the encoder thread.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    /**
     * Encoder thread entry point. Establishes Looper/Handler and waits for messages.
     */
    private class EncoderThread extends Thread {
        public EncoderThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // The Looper must be prepared before the handler is created on this thread.
            Looper.prepare();

            // Creating the handler under startLock and calling notifyAll wakes callers blocked in
            // stopRecording and startRecording.
            synchronized (startLock) {
                handler = new VideoEncoderHandler(TextureMovieEncoder.this);
                handlerReady = true;
                startLock.notifyAll();
            }

            // Blocks here, handling messages, until message 5 quits the looper.
            Looper.loop();
            ErrorLogger.info(TAG, "Encoder thread exiting");
            // Cleared after the looper quits, so a new startRecording can start fresh threads.
            synchronized (startLock) {
                running = false;
                handlerReady = false;
                handler = null;
            }
        }
    }


    private class AudioThread extends Thread {
        @Override
        public void run() {
            // Urgent audio priority for the capture loop.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            // Mono stream at the configured sample rate; the speed is taken once here, so later
            // setSpeed calls do not change it.
            Sonic sonic = new Sonic(ArConfig.AUDIO_SAMPLE_RATE, 1);
            sonic.setSpeed(speed);
            boolean frameArrived;
            // Waits until the first video frame is accepted or a stop is requested.
            synchronized (frameLock) {
                while (!firstFrameReceived && !stopRequested) {
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                frameArrived = firstFrameReceived;
            }
            try {
                // If the wait ended by a stop, no recorder is made and the thread goes straight to
                // setting audioDone.
                AudioRecorder recorder = frameArrived ? new AudioRecorder() : null;

                if (recorder != null && recorder.createRecord() != null) {
                    try {
                        // Set before capture begins, so handleStop will wait for audioDone.
                        audioStarted = true;
                        ByteBuffer buf = ByteBuffer.allocateDirect(AudioRecorder.BUFFER_SIZE);
                        ByteBuffer encodedByteBuffer = ByteBuffer.allocateDirect(10240);
                        recorder.prepare();

                        recorder.start();

                        // If the recorder is not recording, error 1114 is reported and the outer
                        // finally still releases the recorder and audio encoder.
                        if (recorder.getState() == AudioRecord.RECORDSTATE_RECORDING) {
                            state = STATE_READY;
                        } else {
                            notifyError(1114, "音频开始录制失败 " + recorder.getState());
                            return;
                        }
                        try {
                            while (!stopRequested) {
                                buf.clear();
                                encodedByteBuffer.clear();
                                // Each pass reads PCM, feeds it to Sonic for speed change, pulls
                                // out whatever Sonic has ready, and encodes it; with no ready
                                // output nothing is encoded for that pass.
                                int length = recorder.read(buf, AudioRecorder.BUFFER_SIZE);
                                if (length > 0) {
                                    byte[] data = new byte[length];
                                    buf.get(data);
                                    sonic.putBytes(data, length);
                                    buf.position(length);
                                    buf.flip();
                                    int samplesAvailable = sonic.availableBytes();
                                    if (samplesAvailable > 0) {
                                        byte[] newData = new byte[samplesAvailable];
                                        sonic.receiveBytes(newData, samplesAvailable);
                                        encodedByteBuffer.put(newData);
                                        encodedByteBuffer.position(samplesAvailable);
                                        encodedByteBuffer.flip();
                                        // The timestamp is taken from the scaled audio clock at
                                        // encode time, not derived from the sample count.
                                        audioEncoder.encode(encodedByteBuffer, 0, samplesAvailable, getAudioTimeUs());
                                        audioEncoder.drain();
                                    }
                                }
                            }
                            // end of stream
                            audioEncoder.encode(null, 0, 0, getAudioTimeUs());
                            audioEncoder.drain();
                        } finally {
                            recorder.stop();
                        }
                    } finally {
                        recorder.release();
                        // The audio encoder is released on this thread, not by releaseEncoders.
                        audioEncoder.release();
                    }
                } else {
                    ErrorLogger.warn(TAG, "failed to initialize AudioRecord");
                }
            } catch (Exception e) {
                ErrorLogger.error(TAG, "AudioThread#run", e);
                ErrorLogger.logThrowable(e);

                // 音频编码出错，停止录制
                if (state != STATE_ERROR) {
                    state = STATE_ERROR;
                    String errorInfo = "结束音频编码错误" + e.getMessage();
                    notifyError(1115, errorInfo);
                }
            }
            // Always reached after a normal exit or a caught exception, releasing handleStop's
            // wait.
            synchronized (audioLock) {
                audioDone = true;
                audioLock.notifyAll();
            }
        }
    }


    /**
     * Encapsulates the information describing the recording session.
     */
    public static class EncoderConfig {
        /**
         * Immutable settings passed to the encoder thread in message 0.
         */
        final File outputFile;
        final int width;
        final int height;
        final int frameRate;
        final long startTimeNanos;
        final EGLContext sharedContext;

        public EncoderConfig(File outputFile, int width, int height, int fps, EGLContext sharedContext, long startTimeNanos) {
            this.outputFile = outputFile;
            this.width = width;
            this.height = height;
            frameRate = fps;
            // A null context falls back to the context current on the constructing thread, so
            // build the config on the GL thread.
            if (sharedContext != null) {
                this.sharedContext = sharedContext;
            } else {
                this.sharedContext = EGL14.eglGetCurrentContext();
            }
            this.startTimeNanos = startTimeNanos;
        }

        @Override
        public String toString() {
            return "EncoderConfig: " + width + "x" + height + " @" + frameRate + " to '" + outputFile.toString() + "' ctxt=" + sharedContext;
        }

    }

    /**
     * @param speed at {{@link #SPEED_NORMAL}, {@link #SPEED_DOUBLE}, {@link #SPEED_TRIPLE}, {@link #SPEED_THIRD},
     *        {@link #SPEED_HALF}} 设置倍速，超出范围时取边界值
     */
    public void setSpeed(float speed) {
        // Clamps to the range one third to three: 4 becomes 3 and 0.25 becomes 1/3; values in
        // between are kept as given.
        if (speed == this.speed) {
            return; // 相等
        }
        if (speed > SPEED_TRIPLE) {
            this.speed = SPEED_TRIPLE;
        } else if (speed < SPEED_THIRD) {
            this.speed = SPEED_THIRD;
        } else {
            this.speed = speed;
        }
    }

    /**
     * Stops first, then reports; it may run on the encoder thread, the audio thread or a caller
     * thread.
     */
    private void notifyError(int what, String msg) {
        stopRecording();
        if (listener != null) {
            listener.onError(what, msg);
        }
    }

    protected long getTimeUs() {
        long nowTime = System.nanoTime();
        if (startTimeNanos != 0) { // 变速基准0L, 用来计算音视频同步
            // startRecording sets this, so the lazy set applies only if a timestamp is asked for
            // before any start.
            if (recordStartNanos == 0) {
                recordStartNanos = nowTime;
            }
            // Same scaling, but based on recordStartNanos, which startRecording sets. Example:
            // speed 0.5 and 2 s elapsed gives 4 s past startTimeNanos.
            nowTime = (long) ((nowTime - recordStartNanos) / speed) + startTimeNanos;
        }
        nowTime /= 1000;
        // One last value serves both audio and video at normal speed, so their combined sequence
        // never decreases.
        if (nowTime < lastTimeUs) {
            nowTime = lastTimeUs + 100;
        }
        lastTimeUs = nowTime;
        return nowTime;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onStarted and onStopped are called on the encoder thread; onError is called on whichever
     * thread found the error.
     */
    public interface Listener {

        /**
         * 通知启动完毕
         */
        void onStarted();

        /**
         * 通知结束
         */
        @WorkerThread
        void onStopped();

        /**
         * 通知录制出错
         *
         * @param errorcode 错误码
         * @param msg 错误信息
         */
        void onError(int errorcode, String msg);
    }

    /**
     * 开始录制后第一帧到达时的回调
     */
    public interface FirstFrameListener {

        /**
         * 准备就绪
         */
        void onReady();
    }

}
