/*
 * Drives the capture flow from start to end under Robolectric. Starting a freedom capture opens
 * the local video picker, and its first grid cell opens UgcVideoCaptureActivity. Two taps on the
 * record button make a take, the save button leads to the preview, and the preview's next step
 * opens the publish form with the path and entity type carried along. Robolectric records started
 * intents rather than starting them, so each screen is built by hand from the intent the one
 * before it sent. The other tests try parts of the same flow alone: the beauty panel in permission
 * test mode, the recorder's portrait size, the renderer's choice of drawer and the progress bar's
 * growth.
 */
package com.baidu.ugc.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.eureka.MediaStoreRows;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.Lemma;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.videoclip.local.LocalVideoActivity;
import com.baidu.eureka.videoclip.publish.VideoPublishActivity;
import com.baidu.ugc.R;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity;
import com.baidu.ugc.record.VideoRecorder;
import com.baidu.ugc.reverse.DefaultRenderer;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.ui.widget.RecordProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A capture started from the home's edit dialog opens the local video picker, whose camera
 * cell opens the recording screen through the facade and the plugin invoker; a take from the
 * stand-in camera, then "finish", opens the preview, whose "next" opens the publish form.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureRecordingTest {

    /** The device's media store, empty. */
    public static class NoVideos extends MediaStoreRows {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // An empty cursor with the caller's columns leaves the picker with no local videos, so
            // the grid's first child is the camera cell.
            return new MatrixCursor(projection);
        }
    }

    @Test
    public void cameraCellRecordsAndPreviewHandsFileOn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before any screen starts; the permission test below shows
        // that without them the capture screen makes no camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers NoVideos under the MediaStore authority, so the picker's queries reach it
        // instead of a real media store.
        Robolectric.setupContentProvider(NoVideos.class, MediaStore.AUTHORITY);
        CaptureFacade.init(app); // as MainActivity does when it starts
        CelebrityInfoV2 info = new CelebrityInfoV2();
        info.lemma = new Lemma();
        info.lemma.lemmaId = 7;
        info.lemma.lemmaTitle = "Lemma";
        CaptureUtils.startFreedomCapture(app, info);
        // getNextStartedActivity pops the intent the call recorded; nothing was really started, so
        // the next line builds the picker from it.
        Intent picker = shadowOf(app).getNextStartedActivity();
        LocalVideoActivity pickerActivity = Robolectric.buildActivity(LocalVideoActivity.class, picker).setup().get();
        RecyclerView grid = pickerActivity.findViewById(com.baidu.eureka.R.id.recycler_view);
        // RecyclerView makes its children only when laid out, so without this measure and layout
        // getChildAt(0) would be null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        grid.getChildAt(0).performClick();
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(UgcVideoCaptureActivity.class.getName(), capture.getComponent().getClassName());

        // room for the merge (the screen asks for 50 MB)
        ShadowStatFs.registerStats(CachePaths.getUgcCaptureDir(), 100000, 100000, 100000);
        UgcVideoCaptureActivity activity = Robolectric.buildActivity(UgcVideoCaptureActivity.class, capture).setup().get();
        // the record button: a tap starts a take on the camera, a second tap ends it
        View record = activity.findViewById(R.id.ugc_capture_record_start_layout);
        assertTrue(record.isEnabled());
        record.performClick();
        // Moving the paused main looper on by 5 seconds runs any delayed work from the first tap
        // before isRecording is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.camera.isRecording());
        record.performClick();
        ShadowLooper.idleMainLooper();
        // The test treats getRecordType() as the path of the file the take wrote.
        assertTrue(new File(activity.camera.getRecordType()).exists());
        activity.findViewById(R.id.ugc_capture_record_save_btn).performClick();

        // The save finishes off the main thread. The loop sleeps and drains the main looper up to
        // 100 times, about 2 seconds, until the preview intent shows up; until then
        // getNextStartedActivity gives null.
        Intent preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(preview);
        String path = preview.getStringExtra(PublishVideoPreviewActivity.EXTRA_PATH);
        assertTrue(new File(path).exists());

        PublishVideoPreviewActivity previewActivity = Robolectric.buildActivity(PublishVideoPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.next_step).performClick();
        // The intent is read from the preview activity's shadow because that activity, not the
        // application, started it.
        Intent publish = shadowOf(previewActivity).getNextStartedActivity();
        assertEquals(VideoPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(path, publish.getStringExtra(VideoPublishActivity.EXTRA_PATH));
        // typeFreedom ties the publish form back to startFreedomCapture at the start of the test.
        assertEquals(CaptureUtils.typeFreedom, publish.getStringExtra(VideoPublishActivity.EXTRA_ENTITY_TYPE));
    }

    @Test
    public void filterPanelOpensInPermissionTestModeBeforeCameraExists() {
        // permission test mode (type 1): the permissions are asked for, not yet granted, so no
        // camera exists while the page can be used
        UgcSdk.StartData data = new UgcSdk.StartData();
        data.permissionTestType = 1;
        // The start data goes on the SDK singleton before the activity is built, so setup already
        // sees permission test mode.
        UgcSdk.getInstance().setStartData(data);
        UgcVideoCaptureActivity activity = Robolectric.buildActivity(UgcVideoCaptureActivity.class).setup().get();
        assertNull(activity.camera);
        activity.findViewById(R.id.ugc_capture_beautify_container).performClick();
        // Opening the beauty panel has to show a dialog even though activity.camera is null.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recorderKeepsAPortraitVideoPortrait() {
        VideoRecorder recorder = new VideoRecorder();
        // 1080 by 1920 is 9:16; the recorder brings it down to 720 by 1280, which keeps 9:16 and
        // the portrait orientation.
        recorder.fitToAspect(1080, 1920);
        assertEquals(720, recorder.getWidth());
        assertEquals(1280, recorder.getHeight());
    }

    @Test
    public void rendererDrawsARotatedFrameWithThe2dFrame() {
        final List<String> drawn = new ArrayList<>();
        DefaultRenderer renderer = new DefaultRenderer();
        renderer.initDrawers(new GLFrame(null) {
            @Override
            public void drawFrame(int textureId, float[] texMatrix) {
                drawn.add("ext");
            }
        }, new GLFrame(null) {
            @Override
            public void drawFrame(int textureId, float[] texMatrix) {
                drawn.add("2d");
            }
        });
        renderer.setViewport(new Viewport());
        // a frame set with rotation 90 is a 2D texture, as MainRenderer draws it itself
        renderer.onPlaybackStateChanged(90);
        // Texture id 5 and the zeroed matrix are arbitrary because neither drawer uses them. The
        // expected list shows the 2D drawer ran exactly once and the "ext" one never did.
        renderer.drawFrame(5, new float[16]);
        assertEquals("[2d]", drawn.toString());
    }

    @Test
    public void progressBarGrowsWhileATakeRuns() {
        RecordProgressBar bar = new RecordProgressBar(RuntimeEnvironment.getApplication());
        // With a maximum of 10 and a width of 100, 2 seconds of idling should bring the bar to 2 /
        // 10 × 100 = 20 pixels.
        bar.setMaxDuration(10);
        bar.layout(0, 0, 100, 6);
        bar.startSegment();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final float[] right = {0};
        // This canvas only keeps the largest right edge passed to drawRect, so the test can read
        // how far the bar drew without any pixels.
        bar.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float r, float bottom, Paint paint) {
                right[0] = Math.max(right[0], r);
            }
        });
        // The 1 pixel tolerance allows for rounding in how far the bar has moved.
        assertEquals(20f, right[0], 1f);
    }
}
