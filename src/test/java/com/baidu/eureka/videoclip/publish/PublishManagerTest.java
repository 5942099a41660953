package com.baidu.eureka.videoclip.publish;

import android.graphics.Bitmap;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.ugc.api.CaptureFacade;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A publish task applies for storage, uploads the video (provider rows and progress),
 * uploads the three covers and publishes; the stand-in server then holds the video at the top of
 * the user's videos, and the draft is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishManagerTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        CaptureFacade.init(RuntimeEnvironment.application);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.application.getCacheDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 7);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** A video file the platform retriever knows: its duration and a frame at time 0. */
    static File video(String name, int size, long durationMs) throws Exception {
        File file = file(name, size);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0,
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        return file;
    }

    static File cover() throws Exception {
        File file = new File(RuntimeEnvironment.application.getCacheDir(), "cover.jpeg");
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void publishTaskUploadsAndPublishesTheVideo() throws Exception {
        int before = StubServer.store().list("videos").size();
        Draft draft = new Draft("", "", "", "");
        draft.setFilePath(file("clip.mp4", 300 * 1024).getPath());
        draft.setSourcePath(cover().getPath());
        draft.setTitle("银河系的形成过程");
        draft.setCoverPath("一段介绍");
        draft.setCaptureDraftName("");

        PublishManager.getInstance().startTask(draft);

        idleUntil(() -> StubServer.store().list("videos").size() > before);
        JsonArray videos = StubServer.store().list("videos");
        assertEquals(before + 1, videos.size());
        JsonObject video = videos.get(0).getAsJsonObject();
        assertEquals("银河系的形成过程", video.get("title").getAsString());
        // the description goes as the publish call's desc (it once went as the draft's entity type)
        assertEquals("一段介绍", video.getAsJsonObject("question").get("headLine").getAsString());
        // the user's own video list (the classroom's grid) now holds it
        int celebrityId = video.getAsJsonObject("celebrity").get("celebrityId").getAsInt();
        java.util.concurrent.atomic.AtomicReference<com.baidu.eureka.network.PersonalVideoListV1> list =
                new java.util.concurrent.atomic.AtomicReference<>();
        com.baidu.eureka.network.HttpHelper.request(
                com.baidu.eureka.network.HttpHelper.api().personalVideoListV1("", 20, celebrityId), list::set, e -> { });
        idleUntil(() -> list.get() != null);
        assertEquals(video.get("videoId").getAsInt(), list.get().videoList.get(0).videoId);
        JsonObject stored = StubServer.store().list("bosObjects").get(0).getAsJsonObject();
        assertEquals(300 * 1024, stored.get("size").getAsInt());
        // the published draft is removed from the database
        idleUntil(() -> PublishDraftManager.getInstance().getDraftsByPublished(false).isEmpty());
        assertTrue(PublishDraftManager.getInstance().getDraftsByPublished(false).isEmpty());
    }
}
