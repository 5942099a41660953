/*
 * Publishes video drafts. Each draft gets a PublishTask that runs on a shared cached thread pool,
 * asks the server for an upload slot and records the file upload in the upload database. Once that
 * upload succeeds, the task uploads three cover images and sends the publish request. Upload
 * progress is not polled: a ContentObserver on the upload table triggers UpdateRunner, which folds
 * bursts of change events into progress passes that write the percentage into the draft database
 * and start the cover-and-publish step. Server replies return through the task's PublishCallback
 * methods, which either mark the draft failed with status 1 or delete the draft and its files on
 * success.
 */
package com.baidu.eureka.videoclip.publish;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.network.CreateLessonVideoV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.VideoApplyV1;
import com.baidu.eureka.network.VideoCoverV1;
import com.baidu.eureka.network.VideoPublishV1;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.videoclip.VideoFrameExtractor;
import com.baidu.eureka.videoclip.cover.CoverImageWriter;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.eureka.videoclip.upload.UploadContract;
import com.baidu.eureka.videoclip.upload.UploadDao;
import com.baidu.eureka.videoclip.upload.UploadInfo;
import com.baidu.eureka.videoclip.upload.UploadQueue;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.api.PublishStatistics;
import com.baidu.ugc.utils.FileUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发布管理器
 */
public class PublishManager {

    /**
     * 上传管理器
     */
    private UploadDao uploadDao;

    /**
     * Tasks in display order, newest first, because startTask inserts at index 0. A copy-on-write
     * list lets a progress pass iterate while other threads add or remove tasks without
     * ConcurrentModificationException; each loop sees the snapshot taken when it started.
     */
    private List<PublishTask> tasks = new CopyOnWriteArrayList<>();

    /**
     * 发布线程池
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Created lazily in getInstance and kept for the life of the process.
     */
    private static PublishManager instance;

    /**
     * One runner is reused for every progress pass. Its coordination flags are static, so at most
     * one pass runs at a time.
     */
    private UpdateRunner runner = new UpdateRunner();

    /**
     * Stays null until AppConfig.application is set, and while it is null, observer registration
     * and dumpUploadRecords do nothing.
     */
    private Context context;

    /**
     * Non-null exactly while registered with the content resolver; registerObserver and
     * unregisterObserver check it to avoid double registration or unregistration.
     */
    private UploadObserver observer;

    /**
     * 发布监听器
     */
    private PublishListener listener;

    /**
     * Turns every change under the upload URI into a scheduleUpdate call; selfChange is ignored.
     */
    private class UploadObserver extends ContentObserver {

        public UploadObserver() {
            // The no-argument Handler binds to the Looper of the constructing thread, so onChange
            // is delivered on the thread that first called registerObserver, and that thread needs
            // a Looper.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // No database work happens here, only a request for a pass, so the Handler's thread is
            // not held up by updateProgress.
            PublishManager.getInstance().scheduleUpdate();
        }
    }

    /**
     * Coalesces progress passes. scheduleUpdate sets scheduled and submits the runner only when it
     * is not running, and run loops while new requests keep arriving. Example: three change events
     * during one updateProgress call leave a single scheduled flag, so exactly one more pass
     * follows instead of three.
     */
    public static class UpdateRunner implements Runnable {

        // 需要更新当前任务进度
        private static boolean scheduled;

        // 更新当前任务进度线程运行中
        private static boolean running;

        /**
         * Both flags are read and written under the UpdateRunner class lock, the same lock
         * scheduleUpdate takes. A request made just as this loop exits is therefore never lost:
         * either the loop still sees scheduled, or scheduleUpdate sees running false and submits a
         * new run.
         */
        @Override
        public void run() {
            while (true) {
                synchronized (UpdateRunner.class) {
                    if (!scheduled) {
                        running = false;
                        return;
                    }
                    // Clearing the flag before the pass means a change that arrives during
                    // updateProgress triggers another iteration rather than being dropped.
                    scheduled = false;
                    running = true;
                }
                // 更新数据库中正在发布草稿上传进度
                PublishManager.getInstance().updateProgress();
            }
        }
    }

    /**
     * uploadDao is set only here. If AppConfig.application is still null at first use, it
     * stays null for the life of the singleton, and every task then fails through
     * handleMissingUploader.
     */
    private PublishManager() {
        initContext();
        if (context != null) {
            uploadDao = new UploadDao(context);
        }
    }

    private void initContext() {
        // Only the first call that finds a non-null application sets the context; later calls keep
        // it.
        if (AppConfig.application != null && context == null) {
            context = AppConfig.application.getApplicationContext();
        }
        if (AppConfig.application == null) {
            Timber.e("publish manager application is null!!");
        }
    }

    /**
     * 获取上传管理器
     */
    @NonNull
    private UploadDao getUploadDao() {
        // Despite the NonNull mark, this returns null when the singleton was built without a
        // context. PublishTask guards against that through handleMissingUploader.
        return uploadDao;
    }

    private void notifyIdle() {
        // The field is copied to a local, so an unregisterListener call between the null check and
        // the call cannot cause a NullPointerException.
        PublishListener listener = this.listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    /**
     * 注册上传进度监听者
     */
    private void registerObserver() {
        // Retries getting the context in case the application was set after the singleton was
        // created.
        initContext();
        // 注册全局跨进程事件（上传进度管理数据库变更）监听器，进度变更时更新当前数据库中任务进度
        if (context != null && observer == null) {
            observer = new UploadObserver();
            // Descendant notifications are on (true), so changes to single rows under the upload
            // URI also trigger a pass.
            context.getContentResolver().registerContentObserver(UploadContract.UploadColumns.CONTENT_URI, true, observer);
        }
    }

    /**
     * 安排更新
     */
    private void scheduleUpdate() {
        // Setting running here, before execute, closes the gap before the runner thread starts, so
        // a second call cannot submit a second runner.
        synchronized (UpdateRunner.class) {
            UpdateRunner.scheduled = true;
            if (!UpdateRunner.running) {
                UpdateRunner.running = true;
                executor.execute(runner);
            }
        }
    }

    /**
     * 取消注册上传进度监听者
     */
    private void unregisterObserver() {
        initContext();
        if (context != null && observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            // Clearing the field lets a later startTask register again.
            observer = null;
        }
    }

    /**
     * 更新数据库中正在发布草稿上传进度
     */
    private void updateProgress() {
        // Collects whether any draft changed, so the listener hears once per pass rather than once
        // per task.
        boolean hasChange = false;
        for (PublishTask task : tasks) {
            if (task == null || task.draft == null) {
                Timber.e("updateProgress task or draft is null");
                // A null entry ends the whole pass, so tasks after it are not updated until the
                // next change event.
                return;
            }
            // 不是发布中的任务不需要更新进度
            if (task.draft.getStatus() != 0) {
                continue;
            }
            // Draft.getLastModified()返回的是上传管理任务id
            long taskId = task.draft.getLastModified();
            // Info cached on the draft is used first; only when it is absent are the upload queue
            // and then the database asked.
            UploadInfo info = task.draft.getProgressInfo();
            if (info == null) {
                // 从数据库中取出任务
                info = UploadQueue.getInstance().getTask(taskId);
                if (info != null) {
                    task.draft.setProgressInfo(info);
                } else if (uploadDao != null) {
                    // The queue forgets an upload once it ends, often before this pass runs: its
                    // row holds the outcome (a snapshot, so it is not kept).
                    info = uploadDao.findTaskById(taskId);
                }
            }
            if (info != null) {
                // A totalBytes of zero or less skips the percentage, which avoids dividing by zero
                // before the size is known.
                if (info.totalBytes > 0) {
                    // 更新数据库中任务上传进度
                    int progress = (int) ((double) info.currentBytes / (double) info.totalBytes * 100.0);
                    // The field is written only when the value differs from draft.getQuality(), so
                    // repeated events with the same byte count cause no database write.
                    if (progress != task.draft.getQuality()) {
                        task.draft.setProgress(progress);
                        // 更新草稿编号为id的进度值
                        PublishDraftManager.getInstance().updateField("fl_progress",
                                String.valueOf(progress), task.draft.getId());
                        hasChange = true;
                    }
                }
                // 上传任务失败，视频发布失败
                if (UploadContract.UploadColumns.isErrorStatus(info.status)) {
                    // Status 1 makes the check above skip this task on later passes; hasChange is
                    // set below, so the listener is told.
                    updateStatus(task.draft, 1);
                    Timber.e("video upload failed, error " + info.status);
                } else {
                    if (!UploadContract.UploadColumns.isSuccessStatus(info.status)) {
                        // Uploads still in progress leave here, so hasChange is set for them only
                        // when the percentage changed.
                        continue;
                    }
                    // 视频上传成功，开始发布视频
                    if (task.draft.getQuality() != 100) {
                        // The cover-and-publish step waits until getQuality() reads 100.
                        continue;
                    }
                    if (!TextUtils.isEmpty(task.draft.vid)) {
                        // A non-empty vid means cover results already arrived, so the step is not
                        // started a second time.
                        continue;
                    }
                    // 防止多次启动发布
                    if (task.draft.getStatus() != 0) {
                        continue;
                    }
                    // Dropping the cached info makes any later pass look the upload up again
                    // instead of reusing this success snapshot.
                    task.draft.setProgressInfo(null);
                    Timber.i("video upload success");
                    // Runs on the runner thread. startUpload blocks in uploadCover until three
                    // cover callbacks have counted down, and change events that arrive meanwhile
                    // wait for the loop.
                    task.startUpload();
                }
                hasChange = true;
            }
        }
        if (hasChange) {
            // onIdle fires once per pass that changed progress or status.
            notifyIdle();
        }
    }

    /**
     * Adds every unpublished draft to the task list without starting it or registering the upload
     * observer; startTask does both for one draft. It takes the same class lock that startTask and
     * removeTask use around list changes.
     */
    public void resumeUnfinished() {
        synchronized (PublishManager.class) {
            // 获取所有未发布的草稿
            List<Draft> undone = PublishDraftManager.getInstance().getDraftsByPublished(false);
            for (Draft draft : undone) {
                addTaskIfAbsent(draft);
            }
        }
    }

    public static PublishManager getInstance() {
        // Double-checked creation under the class lock, so concurrent first calls build one
        // instance.
        if (instance == null) {
            synchronized (PublishManager.class) {
                if (instance == null) {
                    instance = new PublishManager();
                }
            }
        }
        return instance;
    }

    /**
     * Counts every tracked task, whatever its status.
     */
    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * 获取视频全路径
     *
     * @param fileName 文件名
     */
    private static String getLocalVideoPath(String fileName) {
        // Videos go to a Video folder under the public DCIM directory. A failed mkdirs is only
        // logged.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Video");
        if (!appDir.exists() && !appDir.mkdirs()) {
            Timber.d("failed to create directory");
        }
        File file = new File(appDir.getPath() + File.separator + fileName);
        return file.getAbsolutePath();
    }

    /**
     * 获取视频持续时间
     *
     * @param path 视频全路径
     */
    private static long getVideoDuration(String path) {
        // Returns 0 when the file cannot be read or has no duration entry, since parseLong(null)
        // throws and the exception is caught.
        long duration = 0L;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(durationStr);
        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        }
        return duration;
    }

    /**
     * 存入草稿
     *
     * @param draft 草稿
     */
    public long saveDraft(Draft draft) {
        // Status 4 keeps the stored draft outside updateProgress, which only handles status 0, and
        // no task is started.
        draft.setStatus(4);
        return PublishDraftManager.getInstance().insertDraft(draft);
    }

    /**
     * 保存视频到系统相册
     *
     * @param context 上下文
     * @param draft 草稿
     */
    static void saveToGallery(Context context, Draft draft) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String time = simpleDateFormat.format(new Date());
            // The name is "BK" plus the local time in yyyyMMdd_HHmmss form plus ".mp4".
            String fileName = "BK" + time + ".mp4";
            String localPath = getLocalVideoPath(fileName);
            // The copy and the MediaStore insert run on the io scheduler, and the result is handed
            // to SaveToGalleryObserver on the main thread, so the caller returns at once.
            Observable.create((ObservableOnSubscribe<Uri>) emitter -> {
                try {
                    // 复制到本地相册目录
                    FileUtils.copyFile(draft.getFilePath(), localPath);
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
                    values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.Video.VideoColumns.DATA, localPath);
                    // The duration is read from the copied file, not the original.
                    values.put(MediaStore.Video.VideoColumns.DURATION, getVideoDuration(localPath));
                    Uri videoUri = null;
                    // Without a context the file is still copied, but no gallery row is created.
                    if (context != null) {
                        videoUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    emitter.onNext(videoUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(null);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveToGalleryObserver());
        } catch (Exception e) {
            Timber.e("save video local failed %s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 添加如果不存在
     *
     * @param task 草稿
     */
    private void addTaskIfAbsent(Draft draft) {
        // Identity is the draft id, so another Draft object with the same id reuses the existing
        // task.
        PublishTask publishTask = findTask(draft);
        if (publishTask == null) {
            publishTask = new PublishTask(this, draft);
            tasks.add(publishTask);
        }
    }

    private PublishTask findTask(Draft draft) {
        for (PublishTask publishTask : tasks) {
            // Returns the first task whose draft id matches, or null.
            if (publishTask.draft.getId() == draft.getId()) {
                return publishTask;
            }
        }
        return null;
    }

    /**
     * Starts or restarts a draft. It reuses or creates the task, makes sure the upload observer is
     * registered, and submits the task on every call, so two calls for the same draft run its run
     * method twice.
     */
    public void startTask(Draft draft) {
        PublishTask task = findTask(draft);
        if (task == null) {
            task = new PublishTask(this, draft);
            synchronized (PublishManager.class) {
                // Index 0 puts the newest task first for getTaskDraft.
                tasks.add(0, task);
                if (tasks.size() > 0) {
                    registerObserver();
                }
            }
            PublishListener listener = this.listener;
            if (listener != null) {
                // Only newly created tasks announce onDraftAdded.
                listener.onDraftAdded(draft);
            }
        } else {
            synchronized (PublishManager.class) {
                if (tasks.size() > 0) {
                    registerObserver();
                }
            }
        }
        // Id -1 marks a draft not yet stored; run inserts it and assigns the real id.
        if (draft.getId() == -1) {
            CaptureUtils.postPendingQuestion();
        }
        executor.execute(task);
    }

    /**
     * 打印日志记录，每次记录均获取数据库中的数据，需谨慎使用
     */
    public void dumpUploadRecords() {
        if (context == null) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(UploadContract.UploadColumns.CONTENT_URI, null, null, null, null);
        try {
            new UploadInfo.UploadInfoCursor(cursor);
            // On an empty table isAfterLast is already true, so nothing is logged.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_name"));
                String objectKey = cursor.getString(cursor.getColumnIndexOrThrow("object_key"));
                String uploadId = cursor.getString(cursor.getColumnIndexOrThrow("upload_id"));
                long totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
                long currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
                String localFilePath = cursor.getString(cursor.getColumnIndexOrThrow("local_file_path"));
                int bosErrorCode = cursor.getInt(cursor.getColumnIndexOrThrow("bos_error_code"));
                String bosErrorMsg = cursor.getString(cursor.getColumnIndexOrThrow("bos_error_msg"));
                String curEtag = cursor.getString(cursor.getColumnIndexOrThrow("current_part_etag"));
                int curPartNO = cursor.getInt(cursor.getColumnIndexOrThrow("current_part_number"));
                int curPartSize = cursor.getInt(cursor.getColumnIndexOrThrow("current_part_size"));
                Timber.i(String.format("id: %d\nstatus: %d\nbucket: %s\nobjectId: %s\nuploadId: %s"
                                + "\ntotalBytes: %d\ncurrentBytes: %d\nlocalFilePath: %s\nbosErrorCode: %d\nbosErrorMsg: %s"
                                + "\ncurEtag: %s\ncurPartNO: %d\ncurPartSize: %d\n",
                        id,
                        status,
                        bucketName,
                        objectKey,
                        uploadId,
                        totalBytes,
                        currentBytes,
                        localFilePath,
                        bosErrorCode,
                        bosErrorMsg,
                        curEtag,
                        curPartNO,
                        curPartSize
                ));
                cursor.moveToNext();
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close();
        }
    }

    /**
     * 更新发布状态并通知监听器
     */
    private void finishWithStatus(Draft draft, int status) {
        // Unlike updateStatus, this also notifies the listener.
        updateStatus(draft, status);
        notifyIdle();
    }

    /**
     * 删除草稿
     */
    public void deleteDraft(Draft draft) {
        if (draft == null) {
            return;
        }

        Timber.d("run delete draft %d", draft.getId());
        try {
            // 停止发布任务
            removeTask(draft);
            // 删除草稿
            PublishDraftManager.getInstance().deleteDrafts(String.valueOf(draft.getId()));
            if (uploadDao != null) {
                // The upload row id comes from getLastModified, the same id updateProgress uses.
                uploadDao.deleteByIds(draft.getLastModified());
            }
            // 删除本地文件
            if (draft.isLocalFile()) {
                // Only local drafts lose their video file and capture draft; the source path is
                // deleted for every draft.
                CaptureFacade.removeDraft(draft.getDraftId());
                FileUtils.deleteFile(draft.getFilePath());
            }
            FileUtils.deleteFile(draft.getSourcePath());
            if (listener != null) {
                Timber.d("onRemoveDraft");
                listener.onDraftRemoved(draft);
            }
        } catch (Exception e) {
            // Any exception skips the remaining steps, for example the file deletions and the
            // listener call.
            Timber.e("delete draft failed %s", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Removing during the loop is allowed because the copy-on-write iterator walks a snapshot.
     * Only the first match is removed, and an empty list unregisters the observer until the next
     * startTask.
     */
    private void removeTask(Draft draft) {
        for (PublishTask task : tasks) {
            if (task.draft.getId() == draft.getId()) {
                synchronized (PublishManager.class) {
                    // 移除任务，同时移除数据库观察者
                    tasks.remove(task);
                    if (tasks.size() == 0) {
                        unregisterObserver();
                    }
                }
                break;
            }
        }
    }

    public void unregisterListener() {
        listener = null;
    }

    /**
     * Writes the status to memory and to fl_publish_status. Only a change to 1 on an enabled draft
     * disables it and records statistic 2, so repeated failures are recorded once until the draft
     * is enabled again.
     */
    private void updateStatus(Draft draft, int status) {
        draft.setStatus(status);
        PublishDraftManager.getInstance().updateField("fl_publish_status",
                String.valueOf(status), draft.getId());
        if (draft.isEnabled()) {
            if (status == 1) {
                draft.setEnabled(false);
                PublishStatistics.record(2);
            }
        }
    }

    public Draft getTaskDraft(int position) {
        // Positions follow the task order, newest first; an out-of-range position throws
        // IndexOutOfBoundsException.
        return tasks.get(position).draft;
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }

    public void clearDraftCache() {
        // Clears the draft store only; the task list is untouched.
        PublishDraftManager.getInstance().clearAll();
    }

    /**
     * onIdle is also called from pool threads (task runs and progress passes), so implementations
     * must not assume the main thread.
     */
    public interface PublishListener {

        /**
         * 空闲
         */
        void onIdle();

        void onDraftAdded(Draft draft);

        void onDraftRemoved(Draft draft);

    }

    /**
     * One draft's way through apply, upload, covers and publish: run picks where to resume, and
     * the presenter callbacks move it on. The draft object is shared with the manager's progress
     * passes.
     */
    public static class PublishTask implements Runnable, PublishCallback {

        private static final String TAG = "PublishTask";

        private PublishManager publishManager;

        private Draft draft;

        private UploadDao uploadDao;

        private Context context;

        /**
         * AppConfig.application must be non-null here, because its context is read directly.
         * uploadDao is copied from the manager and may be null.
         */
        public PublishTask(PublishManager publishManager, Draft draft) {
            this.publishManager = publishManager;
            uploadDao = publishManager.getUploadDao();
            this.draft = draft;
            context = AppConfig.application.getApplicationContext();
            uploader = new VideoPublishPresenter(this);
        }

        /**
         * When there is no upload database, this marks the draft failed, notifies, shows a toast
         * and returns true; callers must stop at once.
         */
        private boolean handleMissingUploader() {
            if (uploadDao == null) {
                publishManager.finishWithStatus(draft, 1);
                if (context != null) {
                    ToastUtils.showShort(context, R.string.bos_upload_manager_null);
                }
                return true;
            }
            return false;
        }

        private boolean isInfoComplete() {
            // The three values checked here are the ones updateDraftFields stores as
            // fl_square_src, fl_horizontal_src and fl_vertical_src. When all are present, only the
            // publish request remains.
            return !TextUtils.isEmpty(draft.getResultUrl())
                    && !TextUtils.isEmpty(draft.getExtra())
                    && !TextUtils.isEmpty(draft.getVid());
        }

        /**
         * Fallback when the chosen cover file is missing. The frame at time 0 is written as
         * default_ plus the current milliseconds plus .jpeg in the select-cover dir, then stored
         * as the source path and in fl_cover_path. Failures set status 1 without notifying the
         * listener.
         */
        private void generateDefaultCover() {
            try {
                VideoFrameExtractor extractor = new VideoFrameExtractor(draft.getFilePath());
                Bitmap bitmap = extractor.getFrame(0L);
                File coverDir = PublishDraftManager.getSelectCoverDir();
                if (coverDir != null) {
                    File cover = new File(coverDir, "default_" + System.currentTimeMillis() + ".jpeg");
                    CoverImageWriter.writeBitmap(bitmap, cover);
                    draft.setSourcePath(cover.getAbsolutePath());
                    PublishDraftManager.saveCover(draft);
                    PublishDraftManager.getInstance().updateField("fl_cover_path",
                            draft.getSourcePath(), draft.getId());
                } else {
                    publishManager.updateStatus(draft, 1);
                    Timber.tag(TAG).e("failed to get default cover");
                }
            } catch (Exception e) {
                publishManager.updateStatus(draft, 1);
                Timber.tag(TAG).e("failed to get default cover " + e.getMessage());
                e.printStackTrace();
            }
        }

        private void publishLesson() {
            Timber.tag(TAG).d("lessonPublish " + draft.getCachePath() + " " + draft.getTag()
                    + " " + draft.getDuration() + " " + draft.getCreateTime() + ", tag " + draft.syncTagsJson());
            // The lesson request puts tag names before the same fields the normal request sends;
            // its reply arrives in onCreateLessonVideoResult.
            uploader.createLessonVideo(draft.getTagsNames(), draft.getCachePath(), draft.getTitle(),
                    draft.getTag(),
                    draft.getDuration(),
                    draft.getResultUrl(),
                    draft.getExtra(),
                    draft.getVid(),
                    draft.getCreateTime(),
                    draft.getCoverPath(),
                    draft.getUploadState(),
                    draft.getWordsJson());
        }

        private void publishNormal() {
            Timber.tag(TAG).d("normalPublish " + draft.getCachePath() + " " + draft.getTag()
                    + " " + draft.getDuration() + " " + draft.getCreateTime());
            // The reply arrives in onVideoPublishResult.
            uploader.publishVideo(draft.getCachePath(),
                    draft.getTitle(),
                    draft.getTag(),
                    draft.getDuration(),
                    draft.getResultUrl(),
                    draft.getExtra(),
                    draft.getVid(),
                    draft.getCreateTime(),
                    draft.getCoverPath(),
                    draft.getUploadState(),
                    draft.getWordsJson());
        }

        private void publishByType() {
            // Only the exact tag "lesson" selects the lesson request; a null, empty or other tag
            // publishes as normal.
            if (TextUtils.isEmpty(draft.getTag()) || !draft.getTag().equals("lesson")) {
                publishNormal();
            } else {
                publishLesson();
            }
        }

        private void resumeUpload() {
            Timber.tag(TAG).d("resumeUpload");
            if (handleMissingUploader()) {
                return;
            }
            // Passes the draft's cached upload info to uploadDao.deleteTask after the
            // missing-database check.
            uploadDao.deleteTask(draft.getUploadTask());
        }

        private void pauseBriefly() {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The volatile flag, changed only inside synchronized blocks, makes a second concurrent
         * uploadCover call return at once instead of uploading covers twice.
         */
        private volatile boolean coverUploading = false;

        /**
         * A new latch is made for each cover round; onVideoCoverResult counts down whichever latch
         * is current.
         */
        private CountDownLatch uploadLatch;

        private void uploadCover() {
            Timber.tag(TAG).d("uploadCover");
            synchronized (this) {
                if (coverUploading) {
                    return;
                } else {
                    Timber.tag(TAG).d("uploadCover begin");
                    coverUploading = true;
                }
            }
            Timber.tag(TAG).d("uploadCover set true");
            // The count of 3 must match the three uploadCover calls below, because each cover
            // callback, success or failure, counts down exactly once.
            uploadLatch = new CountDownLatch(3);
            try {
                String coverUrl = draft.getSourcePath();
                File imageFile = new File(coverUrl);
                if (!imageFile.exists()) {
                    generateDefaultCover();
                    // generateDefaultCover replaces the source path, so the path is read again.
                    coverUrl = draft.getSourcePath();
                    imageFile = new File(coverUrl);
                }
                // 需要上传3张缩略图
                uploader.uploadCover(imageFile, "square");
                uploader.uploadCover(imageFile, "horizontal");
                uploader.uploadCover(imageFile, "vertical");
                Timber.tag(TAG).d("uploadCover before await");
                // Returns only after three countDown calls from onVideoCoverResult.
                uploadLatch.await();
                Timber.tag(TAG).d("uploadCover after await");
                // Stores whatever cover results arrived, even after a failed cover; the publish
                // request goes out only when all three values are present.
                updateDraftFields(draft);
                if (isInfoComplete()) {
                    publishByType();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Interruption marks the draft failed without notifying the listener.
                publishManager.updateStatus(draft, 1);
                Timber.tag(TAG).e("failed to upload cover, thread interrupted");
            } finally {
                synchronized (this) {
                    // Reset in finally so that a later round can upload covers again.
                    coverUploading = false;
                    Timber.tag(TAG).d("uploadCover set false");
                }
            }
        }

        private void updateDraftFields(Draft draft) {
            // Keys and values pair by position: fl_cover_url gets getUploadUrl, fl_square_src gets
            // getResultUrl, fl_horizontal_src gets getExtra, and fl_vertical_src gets getVid. Both
            // lists must keep the same order.
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();
            keys.add("fl_cover_url");
            keys.add("fl_square_src");
            keys.add("fl_horizontal_src");
            keys.add("fl_vertical_src");
            values.add(draft.getUploadUrl());
            values.add(draft.getResultUrl());
            values.add(draft.getExtra());
            values.add(draft.getVid());
            PublishDraftManager.getInstance().updateFields(keys, values, draft.getId());
        }

        private boolean isUploadDone(UploadInfo task) {
            // Null info counts as not done.
            return task != null && UploadContract.UploadColumns.isSuccessStatus(task.status);
        }

        private boolean hasAllUploadFields(Draft draft, UploadInfo task) {
            // Resuming needs the local cache path plus the full temporary credentials and target;
            // any empty value sends run to a fresh apply.
            return draft != null
                    && task != null
                    && !TextUtils.isEmpty(draft.getCachePath())
                    && !TextUtils.isEmpty(task.accessKeyId)
                    && !TextUtils.isEmpty(task.secretAccessKey)
                    && !TextUtils.isEmpty(task.sessionToken)
                    && !TextUtils.isEmpty(task.bucketName)
                    && !TextUtils.isEmpty(task.objectKey);
        }

        /**
         * Created in the constructor with this task as callback; all server calls go through it.
         */
        private VideoPublishPresenter uploader;

        private void applyVideo() {
            Timber.tag(TAG).d("videoApply");
            uploader.applyVideo();
        }

        public void startUpload() {
            // Called from a progress pass once the upload succeeded. The cover round blocks before
            // uploader.startPublish is called.
            uploadCover();
            uploader.startPublish();
        }

        @Override
        public void run() {
            Timber.tag(TAG).d("upload begin");
            // Id -1 means the draft was never stored.
            if (draft.getId() == -1) {
                // 新添任务
                draft.setEnabled(true);
                draft.setStatus(0);
                PublishDraftManager.saveVideo(draft);
                // insertDraft returns the new row id, which replaces -1 so later field updates
                // reach this row.
                long id = PublishDraftManager.getInstance().insertDraft(draft);
                Timber.d("run new task %d", id);
                draft.setId(id);
                Timber.tag(TAG).d("new draft " + id);
                publishManager.notifyIdle();
                // A new draft always starts with an apply request.
                applyVideo();
            } else {
                // 已有任务
                Timber.tag(TAG).d("update draft " + draft.getId());
                // From here on the draft already exists in storage.
                if (handleMissingUploader()) {
                    return;
                }
                // With enabled false, a failure during this run does not record statistic 2 in
                // updateStatus.
                draft.setEnabled(false);
                // 修改任务为发布中
                publishManager.finishWithStatus(draft, 0);
                if (!isInfoComplete()) {
                    // Draft.getLastModified()返回的是上传管理任务id
                    long id = draft.getLastModified();
                    // Id -1 means no upload row was ever made.
                    if (id == -1) {
                        applyVideo();
                    } else {
                        UploadInfo info = draft.getUploadTask();
                        if (info == null) {
                            info = uploadDao.findTaskById(id);
                            if (info != null) {
                                draft.setUploadInfo(info);
                            }
                        }
                        // A finished upload goes straight to covers, a partial one with complete
                        // credentials resumes, and anything else requests a new upload slot.
                        if (isUploadDone(info)) {
                            uploadCover();
                        } else if (hasAllUploadFields(draft, info)) {
                            resumeUpload();
                        } else {
                            applyVideo();
                        }
                    }
                } else {
                    // All three cover results are present, so upload and covers are skipped.
                    publishByType();
                }
            }
        }

        @Override
        public void onVideoApplyResult(VideoApplyV1 videoApplyV1, ErrorCode code) {
            Timber.tag(TAG).d("onVideoApply " + code.getErrorNo());
            // Success needs both a SUCCESS code and a non-null body.
            if (code == ErrorCode.SUCCESS && videoApplyV1 != null) {
                Timber.tag(TAG).d("onVideoApply " + videoApplyV1.mediaId);
                draft.setMediaId(videoApplyV1.mediaId);
                // After setMediaId, the value stored in fl_media_id is draft.getCachePath().
                PublishDraftManager.getInstance().updateField("fl_media_id",
                        draft.getCachePath(), draft.getId());
                uploadVideo(videoApplyV1);
            } else {
                publishManager.finishWithStatus(draft, 1);
                if (context != null) {
                    ToastUtils.showShort(context, R.string.failed_apply_video);
                }
                if (videoApplyV1 == null) {
                    Timber.tag(TAG).e("failed to apply video, videoApplyV1 is null");
                } else {
                    Timber.tag(TAG).e("failed to apply video, error " + code.getErrorNo());
                }
            }
        }

        /**
         * Reuses the draft's upload row when it has one, refilling it with the new bucket, key,
         * upload id and temporary credentials. Otherwise it creates a row and links it to the
         * draft.
         */
        private void uploadVideo(VideoApplyV1 videoApplyV1) {
            Timber.tag(TAG).d("uploadVideo");

            if (handleMissingUploader()) {
                return;
            }

            UploadInfo task = draft.getUploadTask();
            // 明确不知道上传管理在什么时候删除记录，所以这里要判断处理
            if (task != null) {
                uploadDao.populateTask(task
                        , draft.getFilePath()
                        , videoApplyV1.bucket               // 分配好的bucket
                        , videoApplyV1.key                  // 分配好的key
                        , videoApplyV1.uploadId             // 分配好的uploadId用于分片上传
                        , videoApplyV1.session.accessKeyId        // 分配好的临时AK
                        , videoApplyV1.session.secretAccessKey    // 分配好的临时SK
                        , videoApplyV1.session.sessionToken);     // 分配好的会话令牌token
            } else {
                task = uploadDao.createTask(draft.getFilePath()
                        , videoApplyV1.bucket               // 分配好的bucket
                        , videoApplyV1.key                  // 分配好的key
                        , videoApplyV1.uploadId             // 分配好的uploadId用于分片上传
                        , videoApplyV1.session.accessKeyId        // 分配好的临时AK
                        , videoApplyV1.session.secretAccessKey    // 分配好的临时SK
                        , videoApplyV1.session.sessionToken);     // 分配好的会话令牌token
                draft.setUploadRowId(task.rowId);
                draft.setUploadInfo(task);
            }

            // Persists the row id in fl_video_upload_id, whichever branch supplied the task.
            PublishDraftManager.getInstance().updateField("fl_video_upload_id",
                    String.valueOf(task.rowId), draft.getId());
        }

        @Override
        public void onVideoCoverResult(VideoCoverV1 videoCoverV1, ErrorCode code) {
            // Each reply copies only its non-empty fields into the draft, so three replies for
            // different shapes add up, and an empty field never wipes an earlier value.
            Timber.tag(TAG).d("onUploadVideoCover " + code.getErrorNo());
            if (code == ErrorCode.SUCCESS && videoCoverV1 != null) {
                Timber.tag(TAG).d("onUploadVideoCover " + videoCoverV1.verticalSrc);
                if (!TextUtils.isEmpty(videoCoverV1.verticalUrl)) {
                    draft.setVerticalUrl(videoCoverV1.verticalUrl);
                }
                if (!TextUtils.isEmpty(videoCoverV1.verticalSrc)) {
                    draft.setVerticalSrc(videoCoverV1.verticalSrc);
                }
                if (!TextUtils.isEmpty(videoCoverV1.horizontalSrc)) {
                    draft.setHorizontalSrc(videoCoverV1.horizontalSrc);
                }
                if (!TextUtils.isEmpty(videoCoverV1.squareSrc)) {
                    draft.setSquareSrc(videoCoverV1.squareSrc);
                }
                if (!TextUtils.isEmpty(videoCoverV1.squareUrl)) {
                    draft.setSquareUrl(videoCoverV1.squareUrl);
                }
            } else {
                // A failed cover marks the draft failed and notifies, but uploadCover still waits
                // for all three replies.
                publishManager.finishWithStatus(draft, 1);
                if (context != null) {
                    ToastUtils.showShort(context, R.string.failed_upload_cover);
                }
                if (videoCoverV1 == null) {
                    Timber.tag(TAG).e("failed to upload cover, videoCoverV1 is null");
                } else {
                    Timber.tag(TAG).e("failed to upload cover, error " + code.getErrorNo());
                }
            }
            Timber.tag(TAG).d("countDown");
            // Counting down on every path, success or failure, is what lets uploadCover's await
            // return.
            uploadLatch.countDown();
        }

        @Override
        public void onVideoPublishResult(VideoPublishV1 videoPublishV1, ErrorCode code) {
            Timber.tag(TAG).d("onPublish " + code.getErrorNo());
            // Success needs a SUCCESS code, a non-null body and publishRet equal to 1; anything
            // else is a failure.
            if (code != ErrorCode.SUCCESS || videoPublishV1 == null || videoPublishV1.publishRet != 1) {
                // 小视频发布失败
                publishManager.finishWithStatus(draft, 1);
                // The generic failure toast always shows; auditing and repeat codes add a second,
                // more specific toast.
                ToastUtils.showShort(context, R.string.failed_publish);
                if (code == ErrorCode.VIDEO_AUDITING) {
                    ToastUtils.showShort(context, R.string.video_auditing);
                } else if (code == ErrorCode.VIDEO_REPEAT) {
                    ToastUtils.showShort(context, R.string.cannot_repeat);
                } else if (code != ErrorCode.SUCCESS) {
                    Timber.tag(TAG).e("failed to publish, error " + code.getErrorNo());
                } else if (videoPublishV1 == null) {
                    Timber.tag(TAG).e("failed to publish, videoPublishV1 is null");
                } else {
                    Timber.tag(TAG).e("publishRet is " + videoPublishV1.publishRet);
                }
            } else {
                // 小视频发布成功
                if (draft.isPublished()) {
                    // Only drafts whose isPublished is true are copied to the gallery.
                    saveToGallery(context, draft);
                }
                // Success removes the task, draft row, upload row and files, then records
                // statistic 1.
                publishManager.deleteDraft(draft);
                PublishStatistics.record(1);
            }
        }

        @Override
        public void onCreateLessonVideoResult(CreateLessonVideoV1 createLessonVideoV1, ErrorCode code) {
            // Applies the same success rule and failure handling as onVideoPublishResult, for
            // lesson videos.
            if (code != ErrorCode.SUCCESS || createLessonVideoV1 == null || createLessonVideoV1.publishRet != 1) {
                // 课视频发布失败
                publishManager.finishWithStatus(draft, 1);
                ToastUtils.showShort(context, R.string.failed_publish);
                if (code == ErrorCode.VIDEO_AUDITING) {
                    ToastUtils.showShort(context, R.string.video_auditing);
                } else if (code == ErrorCode.VIDEO_REPEAT) {
                    ToastUtils.showShort(context, R.string.cannot_repeat);
                } else if (code != ErrorCode.SUCCESS) {
                    Timber.tag(TAG).e("failed to publish, error " + code.getErrorNo());
                } else if (createLessonVideoV1 == null) {
                    Timber.tag(TAG).e("failed to publish, videoPublishV1 is null");
                } else {
                    Timber.tag(TAG).e("publishRet is " + createLessonVideoV1.publishRet);
                }
            } else {
                // 课视频发布成功
                if (draft.isPublished()) {
                    saveToGallery(context, draft);
                }
                publishManager.deleteDraft(draft);
                PublishStatistics.record(1);
            }
        }
    }

}
