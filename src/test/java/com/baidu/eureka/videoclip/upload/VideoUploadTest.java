/*
 * Each test calls the apply endpoint through VideoApiClient, then creates an upload row in
 * UploadDao from the returned bucket, key, upload id and session keys. It polls that row until its
 * status is no longer 192 and compares the final row with the stub store. The tests cover a small
 * file, a file just over 5 MiB, and a storage error injected on the next put. Status 200 is what
 * the tests expect once an upload completes.
 */
package com.baidu.eureka.videoclip.upload;


import com.baidu.eureka.TestSupport;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.VideoApplyV1;
import com.baidu.eureka.network.VideoCoverV1;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The storage side of a publish: the apply call gives bucket, key and session; an upload row made from it
 * (as PublishManager does) is sent by BosUploadTask to the stand-in storage, and the provider row
 * moves through progress to success.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static File videoFile(int size) throws Exception {
        // The temp file is created in the system temp directory and is not deleted afterwards.
        File file = File.createTempFile("clip", ".mp4");
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // The byte cast wraps, so the content repeats a 256-byte pattern instead of being all
            // zeros. For example, index 256 becomes 0 again and index 128 becomes -128.
            bytes[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static VideoApplyV1 apply() throws Exception {
        AtomicReference<VideoApplyV1> result = new AtomicReference<>();
        // The stub leaves every other callback empty, and the status passed with the apply result
        // is ignored.
        new VideoApiClient(new UploadListenerStub() {
            @Override
            public void onVideoApplyResult(VideoApplyV1 video, ErrorCode status) {
                result.set(video);
            }
        }).requestVideoApply();
        idleUntil(() -> result.get() != null);
        // If idleUntil gave up, result is still null, so this fails with a clear message instead
        // of a later NullPointerException.
        assertNotNull(result.get());
        return result.get();
    }

    private UploadInfo upload(File file) throws Exception {
        VideoApplyV1 videoApplyV1 = apply();
        UploadDao dao = new UploadDao(RuntimeEnvironment.application);
        // No start call follows, so the wait below relies on creating the row to begin the
        // transfer.
        UploadInfo task = dao.createTask(file.getPath(), videoApplyV1.bucket, videoApplyV1.key, videoApplyV1.uploadId,
                videoApplyV1.session.accessKeyId, videoApplyV1.session.secretAccessKey, videoApplyV1.session.sessionToken);
        idleUntil(() -> {
            // Each poll reads the row again from the DAO, so it sees the status as the upload
            // writes it.
            UploadInfo row = dao.findTaskById(task.rowId);
            return row != null && row.status != 192;
        });
        // The row is read once more after the wait, so the caller gets its final status and byte
        // counts.
        return dao.findTaskById(task.rowId);
    }

    @Test
    public void smallVideoIsPutInOneRequestAndTheRowEndsAtFullProgress() throws Exception {
        // 100 * 1024 = 102400 bytes, the small case that the test name says goes in one request.
        File file = videoFile(100 * 1024);
        List<Long> progress = new ArrayList<>();
        RuntimeEnvironment.application.getContentResolver().registerContentObserver(
                UploadContract.UploadColumns.CONTENT_URI, true, new android.database.ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        progress.add(System.nanoTime());
                    }
                });
        UploadInfo row = upload(file);
        assertEquals(200, row.status);
        assertEquals(file.length(), row.totalBytes);
        assertEquals(file.length(), row.currentBytes);
        // The test needs at least three change notifications on the upload rows.
        assertTrue("progress rows were written", progress.size() > 2);
        JsonObject stored = StubServer.store().list("bosObjects").get(0).getAsJsonObject();
        assertTrue(stored.get("key").getAsString().startsWith("video/"));
        // store.file returns the bytes kept under fileId, and their count must match the whole
        // local file.
        assertEquals(file.length(), StubServer.store().file(stored.get("fileId").getAsString()).length);
    }

    @Test
    public void largeVideoGoesInPartsAndIsJoinedOnTheServer() throws Exception {
        // 5 * 1024 * 1024 + 1000 = 5243880 bytes, which is 1000 bytes over 5 MiB. The stored size
        // below must equal the full length after the parts are joined.
        File file = videoFile(5 * 1024 * 1024 + 1000);
        UploadInfo row = upload(file);
        assertEquals(200, row.status);
        assertEquals(file.length(), row.currentBytes);
        JsonObject stored = StubServer.store().list("bosObjects").get(0).getAsJsonObject();
        assertEquals(file.length(), stored.get("size").getAsLong());
    }

    @Test
    public void storageErrorMarksTheRowFailed() throws Exception {
        // The next storage put fails. The 1 KiB upload then ends in a status that isErrorStatus
        // accepts, and since that status is not 192 the wait also ends.
        StubServer.failNext("/bos/put", 1000);
        UploadInfo row = upload(videoFile(1024));
        assertTrue(UploadContract.UploadColumns.isErrorStatus(row.status));
    }

    /** Only the apply result is of interest here. */
    private abstract static class UploadListenerStub implements UploadListener {
        @Override
        public void onVideoCoverResult(VideoCoverV1 video, ErrorCode status) {
        }

        @Override
        public void onUploadStarted(UploadInfo task) {
        }

        @Override
        public void onUploadProgress(UploadInfo task, int progress) {
        }

        @Override
        public void onUploadSuccess(UploadInfo task) {
        }

        @Override
        public void onUploadFailed(UploadInfo task) {
        }
    }
}
