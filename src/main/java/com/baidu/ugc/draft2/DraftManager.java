/*
 * A process-wide singleton that holds the in-memory draft state (the loaded list, the draft being
 * edited and its backup copy) and sends changes to DraftStore. Most operations take a useSync
 * flag. True calls the store on the caller's thread and fires no callback. False packs the
 * arguments into a Bundle and sends them to a DraftHandler on the IO HandlerThread, which later
 * posts a notifier to mainHandler so DraftCallback methods run on the main looper. The fields
 * drafts, currentDraft, backupDraft and callback are package-visible because the handler and the
 * notifiers read and write them from both threads without locking.
 */
package com.baidu.ugc.draft2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.ugc.StartDataFactory;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureHost;
import com.baidu.ugc.draft.DraftStore;
import com.baidu.ugc.drafs.model.VideoDraftBean;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.utils.FileUtils3;
import com.baidu.ugc.utils.Mp4Utils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DraftManager {

    /**
     * Field selectors for setDraftField; their values overlap the MSG_ codes, but the two sets are
     * only used in separate switches.
     */
    public static final int CREATE_DRAFT_NAME = 0x01;
    public static final int SET_USER_ID = 0x02;
    public static final int SET_TEMP_DATA = 0x03;
    public static final int SET_MUSIC_DATA = 0x04;
    public static final int SET_VISIBILITY = 0x05;
    public static final int SET_RESUME_ROUTE = 0x06;
    /**
     * Message codes switched on in DraftHandler.handleMessage; each must stay distinct within this
     * set.
     */
    public static final int MSG_CREATE_DRAFT = 0x01;
    public static final int MSG_DELETE_DRAFT = 0x02;
    public static final int MSG_SAVE_DRAFT = 0x03;
    public static final int MSG_LOAD_DRAFT = 0x04;
    public static final int MSG_LOAD_LIST = 0x05;
    public static final int MSG_CLEAR_DRAFTS = 0x06;
    public static final int MSG_BACKUP_DRAFT = 0x07;
    public static final int MSG_SET_BACKUP = 0x08;
    public static final int MSG_BACKUP_ALL = 0x09;
    public static final int MSG_QUERY_DRAFT = 0x0A;
    /**
     * Column values; MSG_BACKUP_ALL passes BACKUP_ACTIVE to deleteWhere on the backup column, and
     * setBackupFromCurrent marks the cloned backup with it.
     */
    public static final int VISIBILITY_HIDDEN = 0;
    public static final int VISIBILITY_VISIBLE = 1;
    public static final int BACKUP_NONE = 0;
    public static final int BACKUP_ACTIVE = 1;
    /**
     * savePathToDraft, publishDraft and saveDraftAsVisible set RESUME_PAGE_DRAFT; createOrGetDraft
     * passes RESUME_PAGE_NONE as the resume route.
     */
    public static final int RESUME_PAGE_NONE = 0;
    public static final int RESUME_PAGE_DRAFT = 1;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    private static volatile DraftManager instance;
    /**
     * 已有草稿列表
     */
    ArrayList<VideoDraftBean> drafts = new ArrayList<VideoDraftBean>();
    /**
     * 当前草稿
     */
    VideoDraftBean currentDraft;
    /**
     * Called directly on sync paths and from the IO thread otherwise.
     */
    DraftStore draftStore;
    /**
     * A clone of the draft being edited, flagged BACKUP_ACTIVE by setBackupFromCurrent;
     * MSG_BACKUP_DRAFT inserts whatever this field holds when the message runs.
     */
    VideoDraftBean backupDraft;
    /**
     * 回调对象，完成草稿相关请求后回调结果
     */
    DraftCallback callback;
    /**
     * IO线程
     */
    private HandlerThread ioThread;
    /**
     * Every async request goes through this single handler, so requests run in the order they were
     * sent.
     */
    private Handler ioHandler;
    /**
     * Handler on the main looper that the notifiers are posted to.
     */
    Handler mainHandler;

    private DraftManager() {
        // The constructor runs only through getInstance, so the IO thread is started once per
        // process.
        draftStore = DraftStore.getInstance();
        initThread();
    }

    /**
     * Scans only the top level of the cache root. It deletes each file ending in .temp, and each
     * .mp4 file whose duration Mp4Utils reports as 0; directories are left alone. MSG_BACKUP_ALL
     * calls it last on the IO thread, and any exception silently ends the scan.
     */
    final void cleanTempFiles() {
        try {
            String tempPath = CachePaths.getCacheRootPath();
            if (TextUtils.isEmpty(tempPath)) {
                return;
            }

            File workpath = new File(tempPath);
            File[] childs = workpath.listFiles();
            // listFiles returns null when the path is not a readable directory.
            if (childs == null || childs.length == 0) {
                return;
            }

            for (File f : childs) {
                if (!f.isDirectory() && f.getAbsolutePath().endsWith(".temp")) {
                    f.delete();
                } else if (!f.isDirectory()
                        && f.getAbsolutePath().endsWith(".mp4")) {
                    int result = Mp4Utils.getDuration(f.getAbsolutePath());
                    if (result == 0) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化任务线程
     */
    private void initThread() {
        // The thread must be started before getLooper, which blocks until the looper exists.
        ioThread = new HandlerThread("IO");
        ioThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        ioHandler = new DraftHandler(this, ioThread.getLooper());
    }

    /**
     * Takes one draft name or a comma-separated list: "a,b," from removeSelectedDrafts removes the
     * folders for a and b.
     */
    static void deleteFiles(final String draftName) {
        deleteFilesByPaths(draftName);
    }

    /**
     * The outer check avoids taking the lock once the instance exists; the inner check stops two
     * threads that both saw null from building two managers.
     */
    public static DraftManager getInstance() {
        if (instance == null) {
            synchronized (DraftManager.class) {
                if (instance == null) {
                    instance = new DraftManager();
                }
            }
        }
        return instance;
    }

    public void setCurrentDraft(final VideoDraftBean bean) {
        currentDraft = bean;
    }

    public VideoDraftBean getBackupDraft() {
        return backupDraft;
    }

    /**
     * Returns the host's user id, or an empty string when no SDK callback is registered; no
     * directory path is built here.
     */
    public String getDraftDir() {
        String userId = "";

        CaptureHost sdkCallback = UgcSdk.getInstance().getUgcSdkCallback();
        if (sdkCallback != null) {
            userId = sdkCallback.getUserId();
        }

        return userId;
    }

    /**
     * When StartDataFactory.getStartType() returns 2 the path goes to backupDraft, otherwise to
     * currentDraft. The draft is then saved asynchronously with RESUME_PAGE_DRAFT. An empty path
     * or a missing draft does nothing.
     */
    public void savePathToDraft(final String path) {
        VideoDraftBean bean;
        if (StartDataFactory.getStartType() == 2) {
            bean = backupDraft;
        } else {
            bean = currentDraft;
        }
        if (TextUtils.isEmpty(path) || bean == null) {
            return;
        }
        bean.setResumePage(DraftManager.RESUME_PAGE_DRAFT);
        bean.setVideoPath(path);
        getInstance().saveDraft(bean, false);
    }

    /**
     * Queues the MSG_BACKUP_ALL sweep; no callback fires when it finishes.
     */
    public void backupAllDrafts() {
        Message msg = ioHandler.obtainMessage(MSG_BACKUP_ALL);
        ioHandler.sendMessage(msg);
    }

    public VideoDraftBean getCurrentDraft() {
        return currentDraft;
    }

    public void setBackupDraft(VideoDraftBean bean) {
        backupDraft = bean;
    }

    /**
     * 删除文件及目录
     */
    private static void deleteFilesByPaths(final String draftName) {
        // split drops trailing empty strings, so "a,b," yields two names; empty entries such as
        // the middle one in "a,,b" are skipped by the isEmpty check.
        String[] drafts = draftName.split(",");
        if (drafts != null && drafts.length > 0) {
            ArrayList<File> files = new ArrayList<File>();
            for (int i = 0; i < drafts.length; i++) {
                if (!TextUtils.isEmpty(drafts[i])) {
                    files.add(CachePaths.getDraftDir(drafts[i]));
                }
            }
            FileUtils3.deleteFiles(files);
        }
    }

    /**
     * 设置回调
     */
    public void setCallback(final DraftCallback call) {
        callback = call;
    }

    /**
     * 保存草稿
     *
     * @param useSync 同步操作，默认为异步操作
     */
    public void saveDraft(final VideoDraftBean bean, final boolean useSync) {
        // A null bean is ignored; otherwise the timestamp is refreshed before either path, so both
        // store the save time.
        if (bean == null) {
            return;
        }

        bean.setTimeStamp(System.currentTimeMillis());
        if (useSync) {
            draftStore.updateDraft(bean);
            return;
        }

        // The bean travels under the "bean" key; DraftHandler reads it back with getSerializable,
        // calls updateDraft, and SaveNotifier then reports onDraftUpdated.
        Message msg = ioHandler.obtainMessage(MSG_SAVE_DRAFT);
        msg.getData().putSerializable("bean", bean);
        ioHandler.sendMessage(msg);
    }

    public VideoDraftBean getDraftByName(final String draftName) {
        return draftStore.getDraftByName(draftName);
    }

    /**
     * The loaded list is searched first, and a match becomes currentDraft and is returned.
     * currentDraft is cleared beforehand, so a miss returns null at once and queues
     * MSG_LOAD_DRAFT. That load later sets currentDraft, and then LoadNotifier fires
     * onDraftLoaded.
     */
    public VideoDraftBean selectDraft(final String draftname) {
        int size = drafts.size();
        currentDraft = null;
        VideoDraftBean bean;
        for (int i = 0; i < size; i++) {
            bean = drafts.get(i);
            if (bean.getDraftName().equals(draftname)) {
                currentDraft = bean;
                break;
            }
        }

        if (currentDraft == null) {
            Message msg = ioHandler.obtainMessage(MSG_LOAD_DRAFT);
            msg.getData().putString("draftName", draftname);
            ioHandler.sendMessage(msg);
        }

        return currentDraft;
    }

    /**
     * There is no bounds check, so pos must lie in 0..size-1 of the loaded list.
     */
    public VideoDraftBean getDraftAt(final int pos) {
        return drafts.get(pos);
    }

    /**
     * currentDraft is replaced and returned at once. The async branch queues the insert on the IO
     * thread, after the requests sent before it; the notifier goes to the main looper. The store
     * builds its row from the Bundle fields, not from this bean.
     */
    public VideoDraftBean createDraft(final String sessionId,
            final String userId, final int resumeRoute, final boolean useSync) {
        // One timestamp goes into both the bean and the message, so both carry the same creation
        // time.
        long timestamp = System.currentTimeMillis();
        currentDraft = new VideoDraftBean(sessionId, userId,
                timestamp, resumeRoute);

        if (useSync) {
            // The sync path inserts the bean itself and posts no notifier.
            draftStore.insertDraft(currentDraft);
        } else {
            Message msg = ioHandler.obtainMessage(MSG_CREATE_DRAFT);
            msg.getData().putString("draftName", sessionId);
            msg.getData().putInt("resumeRoute", resumeRoute);
            msg.getData().putString("userId", userId);
            msg.getData().putLong("timeStamp", timestamp);
            ioHandler.sendMessage(msg);
        }

        return currentDraft;

    }

    /**
     * Returns null for an empty path without touching any state; otherwise the path is only a
     * guard and is not stored. An existing currentDraft is returned unchanged. Otherwise a new
     * draft is created asynchronously from the current session id and the host's user id.
     */
    public VideoDraftBean createOrGetDraft(final String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }

        if (currentDraft == null) {
            currentDraft = DraftManager
                    .getInstance()
                    .createDraft(CachePaths.getSessionId(), getDraftDir(),
                            DraftManager.RESUME_PAGE_NONE, false);
        }

        return currentDraft;
    }

    /**
     * Reloads the shared drafts list for userId through loadDrafts; only the async path ends with
     * onDraftsListed.
     */
    public void clearUserDrafts(final String userId, final boolean useSync) {
        if (useSync) {
            draftStore.loadDrafts(drafts, userId);
        } else {
            Message msg = ioHandler.obtainMessage(MSG_LOAD_LIST);
            msg.getData().putString("userId", userId);
            ioHandler.sendMessage(msg);
        }
    }

    /**
     * Resets only the in-memory current and backup drafts and the cache session id; stored rows
     * and files are kept.
     */
    public void clearCurrentDrafts() {
        currentDraft = null;
        backupDraft = null;
        CachePaths.setSessionId(null);
    }

    /**
     * Marks the bean visible with RESUME_PAGE_DRAFT and queues its save. With shouldGotoDraftPage
     * the in-memory drafts are cleared. In both cases the host's jumpToPage is called with 1; a
     * null bean returns before any jump.
     */
    public void publishDraft(final Context context, VideoDraftBean bean, boolean shouldGotoDraftPage) {
        if (bean == null) {
            return;
        }

        bean.setVisibility(DraftManager.VISIBILITY_VISIBLE);
        bean.setResumePage(DraftManager.RESUME_PAGE_DRAFT);
        DraftManager.getInstance().saveDraft(bean, false);

        if (shouldGotoDraftPage) {
            clearCurrentDrafts();
        }

        // 界面跳转
        UgcSdk.getInstance().getUgcSdkCallback().jumpToPage(context, 1);
    }

    /**
     * 删除单个草稿，使用同步/异步方式
     */
    public void deleteDraft(final String title, final boolean useSync) {
        // Removes the first list entry with that name and breaks at once, so the removal cannot
        // upset the index loop. The row is then deleted; the async path also deletes the draft
        // folder and posts DeleteNotifier. Finally the current and backup drafts are cleared,
        // whatever their names.
        int size = drafts.size();
        for (int i = 0; i < size; i++) {
            VideoDraftBean bean = drafts.get(i);
            if (bean.getDraftName().equals(title)) {
                drafts.remove(bean);
                break;
            }
        }

        if (useSync) {
            draftStore.deleteDraft(title);
        } else {
            Message msg = ioHandler.obtainMessage(MSG_DELETE_DRAFT);
            msg.getData().putString("draftName", title);
            ioHandler.sendMessage(msg);
        }

        clearCurrentDrafts();
    }

    /**
     * Sets one field on currentDraft, chosen by flag, then refreshes its timestamp even when no
     * case matches. currentDraft must be non-null, and valObject must be a String for the first
     * four flags and an Integer for the last two, or the cast throws. Nothing is saved here.
     */
    public void setDraftField(int flag, Object valObject) {
        switch (flag) {
            case CREATE_DRAFT_NAME:
                currentDraft.setDraftName((String) valObject);
                break;
            case SET_USER_ID:
                currentDraft.setUserID((String) valObject);
                break;
            case SET_TEMP_DATA:
                currentDraft.setVideoTempData((String) valObject);
                break;
            case SET_MUSIC_DATA:
                currentDraft.setMusicData((String) valObject);
                break;
            case SET_VISIBILITY:
                currentDraft.setVisibility((Integer) valObject);
                break;
            case SET_RESUME_ROUTE:
                currentDraft.setResumeRoute((Integer) valObject);
                break;
        }

        currentDraft.setTimeStamp(System.currentTimeMillis());
    }

    /**
     * 清空所有草稿，使用同步/异步方式
     */
    public void clearAllDrafts(boolean useSync) {
        // The sync path clears the store and the list at once; the async path does the same on the
        // IO thread and then reports onDraftsCleared.
        if (useSync) {
            draftStore.clearDrafts();
            drafts.clear();
        } else {
            Message msg = ioHandler.obtainMessage(MSG_CLEAR_DRAFTS);
            ioHandler.sendMessage(msg);
        }
    }

    /**
     * Keeps the temp segments as a JSON array string on the bean. An empty value starts a new
     * array: null plus "s1" gives ["s1"], and ["s1"] plus "s2" gives ["s1","s2"]. Text that fails
     * to parse leaves the bean unchanged. Unlike removeLastTempData, nothing is saved here.
     */
    public void appendTempData(final VideoDraftBean bean,
                               final String tempPath) {
        if (bean == null) {
            return;
        }

        String data = bean.getVideoTempData();
        if (TextUtils.isEmpty(data)) {
            JSONArray array = new JSONArray();
            array.put(tempPath);
            bean.setVideoTempData(array.toString());
        } else {
            JSONArray array;
            try {
                array = new JSONArray(data);
                array.put(tempPath);
                bean.setVideoTempData(array.toString());
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Drops the last array entry and stores null instead of "[]" once the array is empty, then
     * queues a save: ["s1","s2"] becomes ["s1"]. An empty value, an empty array or text that fails
     * to parse leaves the bean unchanged and unsaved.
     */
    public void removeLastTempData(final VideoDraftBean bean) {
        if (bean == null) {
            return;
        }

        String data = bean.getVideoTempData();
        if (TextUtils.isEmpty(data)) {
            return;
        }

        JSONArray array;
        try {
            array = new JSONArray(data);
            int len = array.length();
            if (len > 0) {
                array.remove(len - 1);
                if (array.length() == 0) {
                    bean.setVideoTempData(null);
                } else {
                    bean.setVideoTempData(array.toString());
                }
                DraftManager.getInstance().saveDraft(bean, false);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 显示草稿，保存草稿，会将草稿的可见设置为true
     *
     * @param context           上下文环境
     * @param bean              设为可见的草稿实体
     * @param shouldGotoDraftPage  true: 保存后清空当前草稿
     */
    public void saveDraftAsVisible(final Context context, VideoDraftBean bean, boolean shouldGotoDraftPage) {
        // The same steps as publishDraft, without the page jump.
        if (bean == null) {
            return;
        }

        bean.setVisibility(DraftManager.VISIBILITY_VISIBLE);
        bean.setResumePage(DraftManager.RESUME_PAGE_DRAFT);
        DraftManager.getInstance().saveDraft(bean, false);

        if (shouldGotoDraftPage) {
            clearCurrentDrafts();
        }

    }

    /**
     * 删除选中的草稿
     */
    public void removeSelectedDrafts() {
        // Builds a comma-terminated list of selected names such as "a,b,", posting one
        // onDraftRemoved per selected bean before the delete is queued. The in-memory list is not
        // changed here. A single MSG_DELETE_DRAFT then passes the whole list to the store's
        // deleteDraft and to deleteFiles.
        StringBuilder builder = new StringBuilder();
        for (VideoDraftBean bean : drafts) {
            if (bean.getDraftSelectedStatus()) {
                builder.append(bean.getDraftName());
                builder.append(",");
                mainHandler.post(new SelectedRemovedNotifier(this, bean));
            }
        }

        String selected = builder.toString();
        // With no selection the string is empty, so no message is sent.
        if (!TextUtils.isEmpty(selected)) {
            Message msg = ioHandler.obtainMessage(MSG_DELETE_DRAFT);
            msg.getData().putString("draftName", selected);
            ioHandler.sendMessage(msg);
        }
    }

    /**
     * Makes bean the current draft and keeps a clone flagged BACKUP_ACTIVE as backupDraft; bean
     * must be non-null. The async message carries no data, so the IO thread inserts whatever
     * backupDraft holds when the message runs.
     */
    public void setBackupFromCurrent(final VideoDraftBean bean,
                                     final boolean useSync) {
        currentDraft = bean;
        backupDraft = bean.clone();
        backupDraft.setBackUpType(DraftManager.BACKUP_ACTIVE);
        if (useSync) {
            draftStore.insertDraft(backupDraft);
        } else {
            Message msg = ioHandler.obtainMessage(MSG_BACKUP_DRAFT);
            ioHandler.sendMessage(msg);
        }
    }

    /**
     * Sets the backup type on the stored row named after backupDraft, either on this thread or
     * through MSG_SET_BACKUP. The name is read now, so clearing the in-memory drafts right
     * afterwards does not change the queued request. Does nothing when there is no backup draft.
     */
    public void backupDraft(int type, boolean useSync, boolean shouldClearCurrentBackup) {
        if (backupDraft == null) {
            return;
        }

        String draftName = backupDraft.getDraftName();
        if (useSync) {
            draftStore.setBackup(draftName, type);
        } else {
            Message msg = ioHandler.obtainMessage(MSG_SET_BACKUP);
            msg.getData().putInt("backup", type);
            msg.getData().putString("draftName", draftName);
            ioHandler.sendMessage(msg);
        }

        if (shouldClearCurrentBackup) {
            clearCurrentDrafts();
        }
    }

    /**
     * Deletes each draft folder CachePaths lists whose name is not in names: folders a, b and c
     * with names [a] lose b and c, and an empty names list removes them all.
     */
    public static void deleteUnlistedFiles(final ArrayList<String> names) {
        ArrayList<String> files = CachePaths.listDraftNames();
        if (files != null) {
            for (String draft : files) {
                if (names.contains(draft)) {
                    continue;
                }

                deleteFilesByPaths(draft);
            }
        }
    }

    /**
     * Both arguments must be non-empty, or the request is dropped with no callback. The result
     * reaches onDraftLoaded as JSON text, or as an empty string when nothing matches, and it
     * leaves currentDraft unchanged.
     */
    public void queryDraft(final String draftName, final String userId) {
        if (TextUtils.isEmpty(draftName) || TextUtils.isEmpty(userId)) {
            return;
        }

        Message msg = ioHandler.obtainMessage(MSG_QUERY_DRAFT);
        msg.getData().putString("userId", userId);
        msg.getData().putString("draftName", draftName);
        ioHandler.sendMessage(msg);
    }

    /**
     * LoadNotifier calls this hook with the loaded draft's JSON after the callback; here it does
     * nothing.
     */
    public void onDraftPath(String draftInfo) {
    }

    /**
     * The notifiers invoke these methods on the main looper. onDraftsCleared serves clears,
     * deletes and backup-flag changes; onDraftSaved serves creates and backup inserts;
     * onDraftUpdated serves saves.
     */
    public interface DraftCallback {
        void onDraftSaved();

        void onDraftRemoved(VideoDraftBean draft);

        void onDraftLoaded(String draft);

        void onDraftsListed(ArrayList<VideoDraftBean> drafts);

        void onDraftUpdated();

        void onDraftsCleared();
    }
}
