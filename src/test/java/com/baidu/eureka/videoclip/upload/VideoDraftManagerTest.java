/*
 * Builds a zero-filled video and a small JPEG cover in the cache directory and places both in a
 * Draft tagged "init_lesson". The draft goes to the singleton VideoDraftManager, and the test
 * waits up to 20 seconds for its listener to report. Success is then checked against the first
 * "bosObjects" entry in the stub store and against the fields the manager fills on the draft.
 */
package com.baidu.eureka.videoclip.upload;

import android.os.Looper;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.ugc.api.CaptureFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson video is uploaded to storage with its three covers and reported back to the form. */
@RunWith(RobolectricTestRunner.class)
public class VideoDraftManagerTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        CaptureFacade.init(RuntimeEnvironment.application);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void lessonVideoAndCoversAreUploaded() throws Exception {
        File video = new File(RuntimeEnvironment.application.getCacheDir(), "lesson.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 200 * 1024 = 204800 zero bytes; the same number is checked later as the stored
            // object size.
            out.write(new byte[200 * 1024]);
        }
        File cover = new File(RuntimeEnvironment.application.getCacheDir(), "lesson.jpeg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A 64×36 ARGB_8888 bitmap compressed to JPEG at quality 90 gives a readable cover
            // file.
            android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Draft draft = new Draft("", "", "", "");
        draft.setFilePath(video.getPath());
        // The cover file goes in as the draft's source path, and the video as its file path.
        draft.setSourcePath(cover.getPath());
        draft.setTag("init_lesson");

        // The listener writes the outcome while the loop below reads it, so an AtomicReference
        // carries it between them.
        AtomicReference<String> outcome = new AtomicReference<>();
        // The listener is registered before submitCoverTask so that a fast callback is not missed.
        VideoDraftManager.getInstance().setListener(new VideoDraftManager.DraftListener() {
            @Override
            public void onSuccess(Draft d) {
                outcome.set("success");
            }

            @Override
            public void onFailure(Draft d) {
                outcome.set("failure");
            }
        });
        VideoDraftManager.getInstance().submitCoverTask(draft);
        // Each pass advances the main looper's clock by 10 ms to run posted work, and it also
        // sleeps 10 ms of real time so work on other threads can progress. The loop gives up after
        // 20000 ms.
        long end = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        // If neither callback came within the 20 seconds, the outcome is still null and fails
        // here.
        assertEquals("success", outcome.get());
        assertEquals(200 * 1024, StubServer.store().list("bosObjects").get(0).getAsJsonObject().get("size").getAsInt());
        assertFalse(draft.getResultUrl().isEmpty());
        assertFalse(draft.getExtra().isEmpty());
        assertFalse(draft.getVid().isEmpty());
        // After a successful submit, the draft must also be locked.
        assertTrue(draft.isLocked());
    }
}
