/*
 * Runs the publish pipeline for a draft on a cached thread pool and reports its outcome to one
 * listener on the main thread. A DraftCoverTask saves the draft locked, sends the apply request,
 * uploads the video file with the returned credentials, then sends three cover variants and waits
 * until all three results arrive before reporting. Each step reports failure through the manager,
 * which posts to the DraftListener. deleteDraft removes a draft's files.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.VideoApplyV1;
import com.baidu.eureka.network.VideoCoverV1;
import com.baidu.eureka.videoclip.VideoFrameExtractor;
import com.baidu.eureka.videoclip.cover.CoverImageWriter;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.utils.FileUtils3;

import timber.log.Timber;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoDraftManager {

    /**
     * Acts as the listener of its own VideoApiClient, so apply, upload and cover results all call
     * back into this task, which moves on to the next step.
     */
    public static class DraftCoverTask implements Runnable, UploadListener {
        private CountDownLatch latch;
        private VideoDraftManager manager;
        private Draft draft;
        private Context appContext = AppConfig.application.getApplicationContext();
        private VideoApiClient apiClient;

        public DraftCoverTask(VideoDraftManager manager, Draft draft) {
            this.manager = manager;
            this.draft = draft;
            apiClient = new VideoApiClient(this);
        }

        /**
         * Success after the cover uploads requires the draft's result URL, extra and vid all to be
         * non-empty.
         */
        private boolean hasCoverUrls() {
            return !TextUtils.isEmpty(draft.getResultUrl()) &&
                    !TextUtils.isEmpty(draft.getExtra()) && !TextUtils.isEmpty(draft.getVid());
        }

        /**
         * Writes frame 0 to a time-stamped JPEG in the cover directory and points the draft's
         * source path at it; when the directory is missing or any step throws, failure is reported
         * and the source path is left unchanged.
         */
        private void generateDefaultCover() {
            try {
                VideoFrameExtractor extractor = new VideoFrameExtractor(draft.getFilePath());
                Bitmap frame = extractor.getFrame(0L);
                File coverDir = PublishDraftManager.getSelectCoverDir();
                if (coverDir != null) {
                    String name = "default_" + System.currentTimeMillis() + ".jpeg";
                    final File coverFile = new File(coverDir, name);
                    CoverImageWriter.write(frame, coverFile);
                    draft.setSourcePath(coverFile.getAbsolutePath());
                    PublishDraftManager.saveCover(draft);
                } else {
                    manager.notifyFailure(draft);
                }
            } catch (Exception e) {
                manager.notifyFailure(draft);
                e.printStackTrace();
            }
        }

        /**
         * The latch counts the three cover requests; await has no timeout, so this thread blocks
         * until all three results arrive or it is interrupted.
         */
        private void uploadCoverImages() {
            this.latch = new CountDownLatch(3);
            try {
                // 判断封面是否存在，不存在则生成默认封面
                File file = new File(draft.getSourcePath());
                // When generating the default cover fails, the file is rebuilt from the unchanged
                // source path and the three uploads still run.
                if (!file.exists()) {
                    generateDefaultCover();
                    file = new File(draft.getSourcePath());
                }
                apiClient.uploadCover(file, "square");
                apiClient.uploadCover(file, "horizontal");
                apiClient.uploadCover(file, "vertical");
                latch.await();
                // When the URLs are missing, failure is reported from here.
                if (hasCoverUrls()) {
                    manager.notifySuccess(draft);
                } else {
                    manager.notifyFailure(draft);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                manager.notifyFailure(draft);
            }
        }

        private void startApply() {
            apiClient.requestVideoApply();
        }

        @Override
        public void onVideoCoverResult(VideoCoverV1 result, ErrorCode errorCode) {
            // Only non-empty fields are copied, and the vertical URL also becomes the share URL.
            // The countdown runs on success and failure alike, so a failed request still releases
            // the wait.
            if (result != null && errorCode == ErrorCode.SUCCESS) {
                if (!TextUtils.isEmpty(result.verticalUrl)) {
                    draft.setVerticalUrl(result.verticalUrl);
                    draft.setShareUrl(result.verticalUrl);
                }
                if (!TextUtils.isEmpty(result.horizontalUrl)) {
                    draft.setHorizontalUrl(result.horizontalUrl);
                }
                if (!TextUtils.isEmpty(result.squareUrl)) {
                    draft.setSquareUrl(result.squareUrl);
                }
                if (!TextUtils.isEmpty(result.verticalSrc)) {
                    draft.setVerticalSrc(result.verticalSrc);
                }
                if (!TextUtils.isEmpty(result.horizontalSrc)) {
                    draft.setHorizontalSrc(result.horizontalSrc);
                }
                if (!TextUtils.isEmpty(result.squareSrc)) {
                    draft.setSquareSrc(result.squareSrc);
                }
            } else {
                manager.notifyFailure(draft);
            }
            latch.countDown();
        }

        @Override
        public void onUploadFailed(UploadInfo info) {
            manager.notifyFailure(draft);
        }

        @Override
        public void run() {
            // The draft is saved locked with status 0 before any network call.
            draft.setLocked(true);
            draft.setStatus(0);
            PublishDraftManager.saveVideo(draft);
            startApply();
        }

        @Override
        public void onVideoApplyResult(VideoApplyV1 videoApplyV1, ErrorCode errorCode) {
            // The media id is stored on the draft before the file upload starts.
            if (videoApplyV1 != null && errorCode == ErrorCode.SUCCESS) {
                draft.setMediaId(videoApplyV1.mediaId);
                startBosUpload(videoApplyV1);
            } else {
                manager.notifyFailure(draft);
            }
        }

        @Override
        public void onUploadSuccess(UploadInfo info) {
            // Upload fields are applied only from a VideoUploadInfo, but the cover uploads run
            // either way, and this call blocks the calling thread until they finish.
            if (info instanceof VideoUploadInfo) {
                draft.applyUploadInfo(info);
            }
            uploadCoverImages();
        }

        private void startBosUpload(VideoApplyV1 videoApplyV1) {
            // Passes false for isMainThread, so the loader is not asked for main-thread delivery.
            apiClient.startUpload(appContext, videoApplyV1, draft.getFilePath(), false);
        }

        @Override
        public void onUploadProgress(UploadInfo info, int percent) {
            // nop
        }

        @Override
        public void onUploadStarted(UploadInfo info) {
            // nop
        }
    }

    public interface DraftListener {
        void onSuccess(Draft draft);
        void onFailure(Draft draft);
    }

    /**
     * A cached pool runs each submitted task at once on an idle or new thread, so several drafts
     * can be processed in parallel.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private static VideoDraftManager instance;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public DraftListener listener;


    private VideoDraftManager() {}

    /**
     * The listener is read when the posted runnable runs on the main thread; with no listener set,
     * the event is dropped.
     */
    private void notifyFailure(final Draft draft) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onFailure(draft);
            }
        });
    }

    private void notifySuccess(final Draft draft) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onSuccess(draft);
            }
        });
    }

    public void submitCoverTask(Draft draft) {
        DraftCoverTask task = new DraftCoverTask(this, draft);
        executor.execute(task);
    }

    /**
     * Creates the single instance on first use.
     */
    public static VideoDraftManager getInstance() {
        if (instance == null) {
            synchronized (VideoDraftManager.class) {
                if (instance == null) {
                    instance = new VideoDraftManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null draft is ignored. For a local file the capture draft and video file are removed; the
     * source-path file is deleted for every draft. An exception is logged and ends the method,
     * skipping any later deletes.
     */
    public void deleteDraft(Draft draft) {
        if (draft == null) {
            return;
        }
        Timber.d("run delete draft %d", draft.getId());
        try {
            if (draft.isLocalFile()) {
                String draftId = draft.getDraftId();
                CaptureFacade.removeDraft(draftId);
                FileUtils3.deleteFile(draft.getFilePath());
            }
            FileUtils3.deleteFile(draft.getSourcePath());
        } catch (Exception e) {
            Timber.e("delete draft failed %s", e.getMessage());
            e.printStackTrace();
        }
    }

    public void setListener(DraftListener listener) {
        this.listener = listener;
    }
}
