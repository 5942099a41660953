/*
 * Feeds a TextureMovieEncoder from per-frame run() calls. prepare creates the encoder and copies
 * in the current speed and listeners, so those setters must come first. Each run starts recording
 * when the encoder reports state 2, using the output size, bitrate and surface-texture timestamp.
 * It then hands the encoder to the frame consumer every frameInterval-th frame, and onProgress
 * sets that interval from the speed. stop ends recording and returns the output path.
 */
package com.baidu.ugc.record;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.baidu.ugc.capture.callback.EffectProgressCallback;
import com.baidu.ugc.videoencode.TextureMovieEncoder;
import com.baidu.ugc.capture.render.SurfaceCallback;
import com.baidu.ugc.capture.render.task.ArTaskCallback;
import com.baidu.ugc.utils.ErrorLogger;

import java.io.File;

public class VideoRecorder implements EffectProgressCallback, ArTaskCallback {

    private TextureMovieEncoder encoder;
    private int frameCount;
    private int width = 720;
    private int height = 1280;
    private int bitrate = 16777216;
    private String outputPath;
    private SurfaceTexture surfaceTexture;
    private SurfaceCallback frameConsumer;
    /**
     * 1 passes every frame to the consumer; 2 passes every other frame.
     */
    private int frameInterval = 1;
    private TextureMovieEncoder.FirstFrameListener encoderListener;
    private TextureMovieEncoder.Listener encoderCallback;
    private float speed = 1.0F;

    public void setPreviewHolder(SurfaceHolder previewHolder) {
    }

    /**
     * Accepts only sides drawn both from {544, 960} or both from {720, 1280}, e.g. 960x544 or
     * 720x720; any other pair is silently ignored.
     */
    public void setSize(int width, int height) {
        if ((width == 544 || width == 960) && (height == 544 || height == 960)
            || (width == 720 || width == 1280) && (height == 1280 || height == 720)) {
            this.width = width;
            this.height = height;
        }

    }

    @Override
    public void run() {
        // Counted before the interval check, so with interval 2 the consumer gets frames 2, 4, 6
        // and so on.
        frameCount++;
        try {
            if (encoder != null && encoder.isState(2)) {
                File file = new File(outputPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // Recording begins at the surface texture's current timestamp, after any missing
                // parent directories are created.
                encoder.startRecording(new TextureMovieEncoder.EncoderConfig(file, width, height, bitrate, null, surfaceTexture.getTimestamp()));
            }
            if (encoder != null && frameCount % frameInterval == 0) {
                if (frameConsumer != null) {
                    frameConsumer.onSurfaceReady(encoder, surfaceTexture);
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log("VideoRecorder", t.toString());
        }
    }

    public void fitToAspect(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            // The current width seeds the result, so the outcome depends on earlier setSize or
            // fitToAspect calls.
            int targetWidth = width;
            // Example: width 720 and a 1080x1920 video give height 1920*720/1080 = 1280, so
            // 720x1280. A 1920x1080 video gives height 405, which the else branch makes 1280x720.
            // Equal sides are left unchanged. Non-positive input changes nothing.
            height = (int) (videoHeight * targetWidth * 1.0F / videoWidth);
            int targetHeight = height;
            // 将较长边按 720 等比缩放，并向下对齐到 16 的倍数
            if (targetHeight > targetWidth) {
                // Alignment example: width 720 and a 1080x2340 video give height 1560, and 1560 %
                // 16 = 8, so the result is 720x1552.
                int alignMargin = targetHeight * 720 / targetWidth % 16;
                targetHeight = targetHeight * 720 / targetWidth - alignMargin;
                targetWidth = 720;
            } else if (targetHeight < targetWidth) {
                int alignMargin = targetWidth * 720 / targetHeight % 16;
                targetWidth = targetWidth * 720 / targetHeight - alignMargin;
                targetHeight = 720;
            }
            width = targetWidth;
            height = targetHeight;
        }
    }

    public int getHeight() {
        return height;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getWidth() {
        return width;
    }

    public boolean isStopped() {
        return encoder == null || encoder.isFinished();
    }

    public boolean start() {
        // Only reports whether the encoder is in state 1; it needs prepare to have set an encoder.
        return encoder.isState(1);
    }

    public String stop() {
        if (encoder != null) {
            encoder.stopRecording();
            // Detaches the first-frame listener; the output path is returned even without an
            // encoder.
            encoder.setFrameListener(null);
        }
        return outputPath;
    }

    public void setEncoderListener(TextureMovieEncoder.FirstFrameListener encoderListener) {
        this.encoderListener = encoderListener;
    }

    public void setEncoderCallback(TextureMovieEncoder.Listener encoderCallback) {
        this.encoderCallback = encoderCallback;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setFrameConsumer(SurfaceCallback frameConsumer) {
        this.frameConsumer = frameConsumer;
    }

    public void prepare(String path) {
        this.outputPath = path;
        try {
            // Each call builds a new encoder; setters used afterwards do not reach it.
            encoder = new TextureMovieEncoder();
            encoder.setSpeed(speed);
            encoder.setFrameListener(encoderListener);
            encoder.setListener(encoderCallback);
        } catch (Throwable t) {
            ErrorLogger.log("VideoRecorder", t.toString());
        }
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public void onProgress(float speed) {
        this.speed = speed;
        // Speeds within 0.01 of 3.0 (e.g. 2.995) halve the frames sent to the consumer; every
        // other speed sends all frames. The stored speed reaches only encoders created later by
        // prepare.
        if (Math.abs(this.speed - 3.0F) < 0.01F) {
            frameInterval = 2;
        } else if (Math.abs(this.speed - 2.0F) < 0.01F) {
            frameInterval = 1;
        } else {
            frameInterval = 1;
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
