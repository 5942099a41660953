package com.baidu.ugc.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.baidu.ugc.R;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureCallback;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity;
import com.baidu.ugc.record.CameraRecordManager;
import com.baidu.ugc.storage.CachePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 59: the local video picker's camera cell (CaptureFacade.startCaptureWithDefaults) opens the
 * recording screen through the plugin invoker; a take from the stand-in camera, then "finish",
 * opens the preview, whose "next" hands the file to the capture callback (the publish form).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureRecordingTest {
    static String readyPath;

    static class ReadyCallback implements CaptureCallback {
        @Override
        public void onVideoReady(Context context, String videoPath) {
            readyPath = videoPath;
        }
    }

    @Test
    public void cameraCellRecordsAndPreviewHandsFileOn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CaptureFacade.getInstance().startCaptureWithDefaults(app);
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(UgcVideoCaptureActivity.class.getName(), capture.getComponent().getClassName());

        // room for the merge (the screen asks for 50 MB)
        ShadowStatFs.registerStats(CachePaths.getUgcCaptureDir(), 100000, 100000, 100000);
        UgcVideoCaptureActivity activity = Robolectric.buildActivity(UgcVideoCaptureActivity.class, capture).setup().get();
        CameraRecordManager camera = (CameraRecordManager) activity.camera;
        camera.startRecord();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        camera.stopRecord();
        activity.findViewById(R.id.ugc_capture_record_save_btn).performClick();

        Intent preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(preview);
        String path = preview.getStringExtra(PublishVideoPreviewActivity.EXTRA_PATH);
        assertTrue(new File(path).exists());

        UgcSdk.getInstance().setCaptureCallback(new ReadyCallback());
        PublishVideoPreviewActivity previewActivity = Robolectric.buildActivity(PublishVideoPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.next_step).performClick();
        assertEquals(path, readyPath);
    }
}
