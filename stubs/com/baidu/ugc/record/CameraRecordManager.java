// Stand-in for the capture SDK's camera recorder (camera, GL preview, hardware encoders and face
// beauty, none of which can be had). It keeps the states the capture screen asks for and plays
// the device's part through the RecordController the screen registers: a preview that is up
// enables the record controls, startRecord() (the record button's tap) reports a started take,
// stopRecord() writes the take's file (a test-pattern mp4 of the take's length, made by the host's
// ffmpeg, /usr/bin/ffmpeg, which .ci/run installs) and reports it finished. Like a device's, the
// take's reports come later on the main thread, so the screen's save, preview and publish steps
// can follow.
package com.baidu.ugc.record;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.baidu.ugc.camera.RecordManager;
import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.ui.activity.BaseActivity;

import java.io.File;
import java.io.IOException;

public class CameraRecordManager extends RecordManager implements RecordCamera {
    private int cameraId;
    private RecordController controller;
    private boolean initialized;
    private boolean previewing;
    private boolean recording;
    private boolean released;
    private boolean captureStopped;
    private String dir;
    private String lastFile;
    private int takes;
    private long takeStart;

    public CameraRecordManager(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void init(BaseActivity ac, int width, int height, int maxDuration, int minDuration, boolean silentVideo, String filePath) {
        dir = filePath;
        new File(dir).mkdirs();
        initialized = true;
        readSettings();
    }

    /**
     * The device starts a take.
     */
    @Override
    public boolean startRecord() {
        if (recording) {
            return false;
        }
        recording = true;
        takeStart = SystemClock.uptimeMillis();
        report(() -> {
            controller.setRecording(true);
            controller.onRecordStart();
        });
        return true;
    }

    /**
     * The device ends the take: its file is written and the take reported finished.
     */
    @Override
    public boolean stopRecord() {
        if (!recording) {
            return false;
        }
        recording = false;
        File file = new File(dir, "take_" + (++takes) + "_" + System.currentTimeMillis() + ".mp4");
        String seconds = String.valueOf(Math.max(1, SystemClock.uptimeMillis() - takeStart) / 1000f);
        try {
            int code = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "testsrc=size=180x320:rate=15", "-f", "lavfi", "-i", "sine", "-t", seconds,
                    "-pix_fmt", "yuv420p", "-f", "mp4", file.getPath()).start().waitFor();
            if (code != 0) {
                throw new IOException("ffmpeg exit " + code);
            }
        } catch (IOException | InterruptedException e) {
            report(() -> controller.onRecordError(1, e.getMessage()));
            return true;
        }
        lastFile = file.getAbsolutePath();
        report(() -> controller.onRecordFinish());
        return true;
    }

    /** A report to the screen, later on the main thread (none once the camera is gone). */
    private void report(Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (controller != null && !released) {
                call.run();
            }
        });
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void setRecordCallback(RecordController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public boolean isFrontCamera() {
        return cameraId == 1;
    }

    /**
     * True while a take runs.
     */
    @Override
    public boolean isFlashOn() {
        return recording;
    }

    @Override
    public void onDestroy() {
        recording = false;
        previewing = false;
        released = true;
    }

    @Override
    public void startPreview() {
        previewing = true;
        captureStopped = false;
        reportLoad(true);
    }

    @Override
    public void attachPreview(ViewGroup container, GLSurfaceView view) {
    }

    @Override
    public void stopPreview() {
        previewing = false;
    }

    @Override
    public void switchCamera() {
        cameraId = cameraId == 1 ? 0 : 1;
    }

    @Override
    public void stopCapture() {
        recording = false;
        previewing = false;
        captureStopped = true;
    }

    @Override
    public boolean isPreviewing() {
        return previewing;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    /**
     * The file of the last finished take.
     */
    @Override
    public String getRecordType() {
        return lastFile;
    }

    @Override
    public String getCameraName() {
        return isFrontCamera() ? "front" : "back";
    }

    /**
     * The preview is up: the screen may record.
     */
    @Override
    public void onLoaded() {
        if (controller != null) {
            controller.setRecording(true);
        }
    }

    @Override
    public boolean isCaptureStopped() {
        return captureStopped;
    }

    @Override
    public void attachEffect(EffectSurface surface, String followType) {
    }
}
