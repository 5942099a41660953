/*
 * Keeps draft records in the SQLite table tb_draft through one lazily created instance that owns a
 * DraftDbHelper, and manages the files those records point to. saveVideo and saveCover copy a
 * draft's video and cover into the "publishdrafts" data folder under timestamped names and rewrite
 * the paths on the Draft, so insertDraft or updateDraft then store the copied paths. Queries turn
 * rows back into Draft objects through cursorToDraft, and most database methods are synchronized
 * on the instance so reads and writes do not interleave. Cleanup runs in the background: it
 * empties the cover folders, then either wipes every draft folder when the table has no rows, or
 * deletes files in publishdrafts that no stored draft still refers to. The database methods return
 * an empty or default result when the helper is missing or a call throws.
 */
package com.baidu.eureka.videoclip.draft;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.tools.manager.DirectoryManager;
import com.baidu.eureka.tools.utils.ThreadUtils;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.utils.FileUtils3;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 视频处理、发布相关的数据，可以被持久化至SQLite数据
 */
@Instrumented
public class PublishDraftManager {

    /**
     * Stays null for the life of the instance if AppConfig.application was null at construction;
     * the database methods test it and fall back to empty or default results rather than throwing.
     */
    private DraftDbHelper dbHelper;

    /**
     * Private so that getInstance is the only way to create the object; the helper is built once
     * here from the application context.
     */
    private PublishDraftManager() {
        Application application = AppConfig.application;
        if (application != null) {
            dbHelper = new DraftDbHelper(application);
        } else {
            Timber.e("PublishDraftManager application is null");
        }
    }

    private static PublishDraftManager instance;
    /**
     * The outer null check skips the lock once the instance exists, and the second check inside
     * the lock keeps two threads racing on the first call from each constructing a manager.
     */
    public static PublishDraftManager getInstance() {
        if (instance == null) {
            synchronized (PublishDraftManager.class) {
                if(instance == null) {
                    instance = new PublishDraftManager();
                }
            }
        }
        return instance;
    }

    /**
     * Folder names below the DATA and IMAGE roots of DirectoryManager; publishdrafts holds copied
     * videos and covers, the other two hold cover images that cleanup empties on every run.
     */
    public static final String publishDraftsDirName = "publishdrafts";
    public static final String clipCoverDirName = "clipcover";
    public static final String selectCoverDirName = "selectcover";

    /**
     * Joins the root for dirType with subDir, e.g. root "/r" and "publishdrafts" give
     * "/r/publishdrafts", creating missing folders. Returns null when the root is unavailable or
     * mkdirs fails, so every caller must check for null.
     */
    public static File getDraftDir(DirectoryManager.DIR dirType, String subDir) {
        File baseDir = DirectoryManager.getDirectory(dirType);
        if (baseDir != null) {
            File dir = new File(baseDir + "/" + subDir);
            // An existing folder is returned as it is; mkdirs is only tried when the path is
            // absent.
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Timber.e("failed to create draft directory");
                    return null;
                }
            }

            return dir;
        } else {
            Timber.e("failed to get root directory!");
        }

        return null;
    }

    /**
     * Always places the file under the DATA root. The empty file is created up front so the
     * returned path names a real file before anything is copied into it; an existing file of the
     * same name is reused, not replaced.
     */
    public static String createDraftFilePath(String dirName, String filename) {
        // Stays "" when the folder cannot be obtained or an exception is caught, so "" is the
        // failure value that callers test with TextUtils.isEmpty.
        String targetFilePath = "";
        try {
            File dir = getDraftDir(DirectoryManager.DIR.DATA, dirName);
            if (dir != null) {
                File targetFile = new File(dir, filename);
                if (!targetFile.exists()) {
                    if (!targetFile.createNewFile()) {
                        Timber.e("failed to create file %s", filename);
                        return "";
                    }
                }
                targetFilePath = targetFile.getAbsolutePath();
            } else {
                Timber.e("failed to get draft directory!");
            }
        } catch (Exception e) {
            Timber.e("getDraftPath error %s", e.getMessage());
            e.printStackTrace();
        }
        return targetFilePath;
    }

    public static File getSelectCoverDir() {
        return getDraftDir(DirectoryManager.DIR.IMAGE, selectCoverDirName);
    }

    public static File getClipCoverDir() {
        return getDraftDir(DirectoryManager.DIR.IMAGE, clipCoverDirName);
    }

    /**
     * Copies the file at the draft's source path into publishdrafts as draft_<millis>.jpeg and
     * points the source path at the copy; on any failure the draft keeps its old path.
     */
    public static void saveCover(Draft draft) {
        if (draft == null) {
            return;
        }

        try {
            String coverPath = createDraftFilePath(publishDraftsDirName,
                String.format("draft_%s.jpeg", System.currentTimeMillis()));

            if (TextUtils.isEmpty(coverPath)) {
                Timber.e("failed to get cover path for save!");
            } else {
                FileUtils3.copyFile(draft.getSourcePath(), coverPath);
                // Runs only after copyFile returns, so if the copy throws the draft still points
                // at the original file.
                draft.setSourcePath(coverPath);
            }
        } catch (Exception e) {
            Timber.e("error occurred while saving cover!");
            e.printStackTrace();
        }
    }

    /**
     * Same copy-and-repoint step as saveCover, but for the file path and only when isLocalFile()
     * is false; local drafts keep their path untouched.
     */
    public static void saveVideo(Draft draft) {
        if (draft == null) {
            return;
        }

        try {
            if (!draft.isLocalFile()) {
                String targetPath = createDraftFilePath(publishDraftsDirName,
                    String.format("draft_%s.mp4", System.currentTimeMillis()));
                if (TextUtils.isEmpty(targetPath)) {
                    Timber.e("video file path is empty");
                } else {
                    FileUtils3.copyFile(draft.getFilePath(), targetPath);
                    draft.setFilePath(targetPath);
                }
            }
        } catch (Exception e) {
            Timber.e("error occurred while saving video!");
            e.printStackTrace();
        }
    }

    /**
     * Returns the new row id, or -1 when draft or helper is null or the insert fails. fl_draft_id
     * is not written here, so its value comes from the table and later drives ordering and every
     * by-id lookup.
     */
    public synchronized long insertDraft(Draft draft) {
        long ret = -1;
        if (draft == null || dbHelper == null) {
            return ret;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Each column takes the getter named beside it; cursorToDraft reads the same columns
            // back, so changing one pairing here must be matched there and in updateDraft.
            values.put("fl_title", draft.getTitle());
            values.put("fl_desc", draft.getCoverPath());
            values.put("fl_copyright", draft.getUploadState());
            values.put("fl_cover_path", draft.getSourcePath());
            values.put("fl_video_path", draft.getFilePath());
            values.put("fl_word_items", draft.syncWordsJson());
            values.put("fl_content_tags", draft.syncTagsJson());
            values.put("fl_publish_status", draft.getStatus());
            values.put("fl_entity_type", draft.getTag());
            values.put("fl_entity_id", draft.getDuration());
            values.put("fl_video_id", draft.getCreateTime());
            // Booleans are stored as 1 or 0; cursorToDraft turns any nonzero value back into true.
            values.put("fl_title_editable", draft.isLocked() ? 1 : 0);
            values.put("fl_cover_percent", draft.getScale());
            values.put("fl_capture_draft_name", draft.getCaptureDraftName());
            values.put("fl_time", draft.getTitleText());
            ret = XraySqliteInstrument.insert(db, "tb_draft", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 查询视频处理发布的持久化数据，生成Draft对象
     * @return 对象列表
     */
    public synchronized List<Draft> getAllDrafts() {
        // Rows come newest first by fl_draft_id. Rows converted before an exception stay in the
        // returned list; the cursor is closed in every case.
        List<Draft> drafts = new ArrayList<>();
        if (dbHelper == null) {
            return drafts;
        }

        Cursor cursor = null;
        try {
            String sql = "select * from tb_draft order by fl_draft_id desc";
            cursor = XraySqliteInstrument.rawQuery(dbHelper.getReadableDatabase(), sql, null);
            // moveToFirst returns false on an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    drafts.add(cursorToDraft(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return drafts;
    }

    /**
     * Logs every draft that getDraftsByPublished(false) returns, so a stored status of 0 is logged
     * as 1.
     */
    public void logDrafts() {
        List<Draft> drafts = getDraftsByPublished(false);
        for (Draft draft: drafts) {
            Timber.i(String.format("id: %d\nmediaId: %s\nstatus: %d\nvideoUploadId: %d\ncoverPath: %s\n" +
                    "videoPath: %s\ncoverUrl: %s\nsquareSr: %s\nhorizontalSrc: %s\nverticalSrc: %s\n" +
                    "progress: %d\ntitle: %s\ntitle editable: %s\ndesc: %s\n",
                draft.getId(),
                draft.getCachePath(), draft.getStatus(), draft.getLastModified(),
                draft.getSourcePath(), draft.getFilePath(), draft.getUploadUrl(), draft.getResultUrl(),
                draft.getExtra(), draft.getVid(), draft.getQuality(), draft.getTitle(), draft.isLocked(),
                    draft.getCoverPath()));
        }
    }

    /**
     * Writes the same columns as insertDraft except fl_capture_draft_name, which therefore keeps
     * the value it had at insert time. The row is matched by draft.getId(); no match changes
     * nothing, and a null draft throws inside the try and is only printed.
     */
    public synchronized void updateDraft(Draft draft) {
        if (dbHelper == null) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("fl_title", draft.getTitle());
            values.put("fl_desc", draft.getCoverPath());
            values.put("fl_copyright", draft.getUploadState());
            values.put("fl_cover_path", draft.getSourcePath());
            values.put("fl_video_path", draft.getFilePath());
            values.put("fl_word_items", draft.syncWordsJson());
            values.put("fl_content_tags", draft.syncTagsJson());
            values.put("fl_publish_status", draft.getStatus());
            values.put("fl_entity_type", draft.getTag());
            values.put("fl_entity_id", draft.getDuration());
            values.put("fl_video_id", draft.getCreateTime());
            values.put("fl_title_editable", draft.isLocked() ? 1 : 0);
            values.put("fl_cover_percent", draft.getScale());
            values.put("fl_time", draft.getTitleText());

            XraySqliteInstrument.update(db, "tb_draft", values, "fl_draft_id=?",
                    new String[] { String.valueOf(draft.getId()) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * field is used as the column name directly and value is stored as text; a draftId with no row
     * updates nothing.
     */
    public synchronized void updateField(String field, String value, long draftId) {
        if (dbHelper == null) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(field, value);

            XraySqliteInstrument.update(db, "tb_draft", values, "fl_draft_id=?",
                    new String[] { String.valueOf(draftId) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs fields and values by index, e.g. ["fl_title","fl_time"] with ["a","b"] sets fl_title=a
     * and fl_time=b on one row in a single update.
     */
    public synchronized void updateFields(List<String> fields, List<String> values, long draftId) {
        if (dbHelper == null) {
            return;
        }
        try {
            // Empty or mismatched lists leave the row unchanged instead of writing a partial
            // update.
            if (fields.size() == 0 || (fields.size() != values.size())){
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues  = new ContentValues();

            for (int i = 0; i < fields.size(); i++) {
                contentValues.put(fields.get(i), values.get(i));
            }
            XraySqliteInstrument.update(db, "tb_draft", contentValues, "fl_draft_id=?",
                    new String[] { String.valueOf(draftId) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes ids joined by commas and deletes all matching rows in one statement; an empty or null
     * string does nothing.
     */
    public synchronized void deleteDrafts(String draftIds) {
        if (dbHelper == null) {
            return;
        }
        if (TextUtils.isEmpty(draftIds)) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String[] idArray = draftIds.split(",");
            int length = idArray.length;
            StringBuilder builder = new StringBuilder();
            builder.append("(");
            // Emits one placeholder per id, e.g. "3,7,9" gives "fl_draft_id IN (?,?,?)" with
            // arguments {"3","7","9"}, so ids are bound and never spliced into the SQL.
            for (int i = 0; i < length; i++) {
                if (i == (length - 1)) builder.append("?");
                else builder.append("?,");
            }
            builder.append(")");
            String where = "fl_draft_id IN " + builder.toString();

            XraySqliteInstrument.delete(db, "tb_draft", where, idArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every row, newest first, and filters in Java: true keeps only status 4, false keeps
     * every other status. For stored statuses [4, 0, 2], true returns one draft and false returns
     * two, the first now with status 1.
     */
    public synchronized List<Draft> getDraftsByPublished(boolean publishedOnly) {
        List<Draft> drafts = new ArrayList<>();
        if (dbHelper == null) {
            return drafts;
        }

        Cursor cursor = null;
        try {
            String sql = "select * from tb_draft order by fl_draft_id desc";
            cursor = XraySqliteInstrument.rawQuery(dbHelper.getReadableDatabase(), sql, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Draft draft = cursorToDraft(cursor);
                    if (publishedOnly) {
                        if (4 == draft .getStatus()) {
                            drafts.add(draft);
                        }
                    } else {
                        if (4 != draft.getStatus()) {
                            if (draft.getStatus() == 0) {
                                // Only the returned object changes from 0 to 1; the stored row
                                // keeps 0, which hasEntityDraft and hasVideoIdDraft still match.
                                draft.setPublishStatus(1);
                            }
                            drafts.add(draft);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return drafts;
    }

    /**
     * Returns null when no row has this id, when the helper is missing, or when the query throws.
     */
    public synchronized Draft getDraftById(long id) {
        if (dbHelper == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            String selection = "fl_draft_id=?";
            String[] selectionArgs = new String[] { String.valueOf(id) };

            cursor = XraySqliteInstrument.query(dbHelper.getReadableDatabase(),
                    "tb_draft", null, selection, selectionArgs,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursorToDraft(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * 查询是否有草稿引用过 videoPath 所对应的文件，它可能是草稿文件本身的文件路径，也可能是其引用的文件。
     * @param videoPath 查询的文件路径 {@link Draft#getFilePath}
     * @return true：有草稿引用；false：没有草稿引用。
     */
    public boolean existsByVideoPath(String videoPath) {
        // Matches fl_video_path by exact string, so a path spelled differently for the same file
        // is not found. Unlike the other queries this method is not synchronized.
        if (dbHelper == null) {
            return false;
        }

        Cursor cursor = null;
        try {
            String selection = "fl_video_path=?";
            String[] selectionArgs = new String[] { videoPath };

            cursor = XraySqliteInstrument.query(dbHelper.getReadableDatabase(),
                    "tb_draft", null, selection, selectionArgs,
                    null, null, null);
            if (cursor == null) {
                return false;
            }
            // 如果有一个，则已经有了草稿引用。
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Drops the last dotted segment of the fixed package string and tests whether appPackage
     * contains the rest, e.g. with "a.b.c.d" any name containing "a.b.c" matches, including
     * "a.b.cx". A null or empty argument gives false.
     */
    public static boolean isSameAppPackage(String appPackage) {
        if (!TextUtils.isEmpty(appPackage)) {
            int lastIndex = "com.baidu.eureka.videoclip".lastIndexOf('.');
            if (lastIndex > -1) {
                return appPackage.contains("com.baidu.eureka.videoclip".substring(0, lastIndex));
            }
        }
        return false;
    }

    /**
     * Counts status-4 rows in SQL rather than loading them; Locale.CHINA fixes how %d formats the
     * literal. Any failure, like an empty table, yields 0.
     */
    public synchronized int countPublishedDrafts() {
        if (dbHelper == null) {
            return 0;
        }

        Cursor cursor = null;
        try {
            // The status number is formatted into the SQL text; only constants are inserted, so no
            // binding is needed.
            String sql = String.format(Locale.CHINA, "select count(*) as total from %s where %s=%d",
                "tb_draft", "fl_publish_status", 4);
            cursor = XraySqliteInstrument.rawQuery(dbHelper.getReadableDatabase(), sql, null);
            if (cursor.moveToFirst()) {
                int count = cursor.getInt(cursor.getColumnIndex("total"));
                return count > 0 ? count : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Picks the status-4 row with the highest fl_draft_id, or null when none exists or the query
     * fails.
     */
    public synchronized Draft getLatestPublishedDraft() {
        if (dbHelper == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            String sql = String.format("select * from %s where %s=%d order by %s desc limit 1",
                "tb_draft", "fl_publish_status", 4,
                "fl_draft_id");
            cursor = XraySqliteInstrument.rawQuery(dbHelper.getReadableDatabase(), sql, null);
            if (cursor.moveToFirst()) {
                Draft draft = cursorToDraft(cursor);
                if (4 == draft.getStatus()) {
                    return draft;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @NotNull
    private synchronized Draft cursorToDraft(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("fl_draft_id"));
        String title = cursor.getString(cursor.getColumnIndex("fl_title"));
        String coverDesc = cursor.getString(cursor.getColumnIndex("fl_desc"));
        int copyright = cursor.getInt(cursor.getColumnIndex("fl_copyright"));
        String coverPath = cursor.getString(cursor.getColumnIndex("fl_cover_path"));
        String videoPath = cursor.getString(cursor.getColumnIndex("fl_video_path"));
        int publisStatus = cursor.getInt(cursor.getColumnIndex("fl_publish_status"));
        // The media, URL, source, upload-id and progress columns are never set by insertDraft or
        // updateDraft; within this class only updateField and updateFields can write them.
        String mediaId = cursor.getString(cursor.getColumnIndex("fl_media_id"));
        String coverUrl = cursor.getString(cursor.getColumnIndex("fl_cover_url"));
        String squareSrc = cursor.getString(cursor.getColumnIndex("fl_square_src"));
        String horizontalSrc = cursor.getString(cursor.getColumnIndex("fl_horizontal_src"));
        String verticalSrc = cursor.getString(cursor.getColumnIndex("fl_vertical_src"));
        long videoId = cursor.getInt(cursor.getColumnIndex("fl_video_upload_id"));
        int progress = cursor.getInt(cursor.getColumnIndex("fl_progress"));
        String wordItems = cursor.getString(cursor.getColumnIndex("fl_word_items"));
        String contentTags = cursor.getString(cursor.getColumnIndex("fl_content_tags"));
        String fieldEntityType = cursor.getString(cursor.getColumnIndex("fl_entity_type"));
        int fieldEntityId = cursor.getInt(cursor.getColumnIndex("fl_entity_id"));
        // fl_video_id is read as an int and widened to long when passed to setVideoId.
        int fieldVideoId = cursor.getInt(cursor.getColumnIndex("fl_video_id"));
        int fieldTitleEditable = cursor.getInt(cursor.getColumnIndex("fl_title_editable"));
        float fieldCoverPercent = cursor.getFloat(cursor.getColumnIndex("fl_cover_percent"));
        String fieldCaptureDraftName = cursor.getString(cursor.getColumnIndex("fl_capture_draft_name"));
        String fieldCaptureTime = cursor.getString(cursor.getColumnIndex("fl_time"));

        // The constructor receives fl_desc as its third argument and fl_cover_path as its fourth,
        // mirroring the getters that insertDraft writes to those columns.
        Draft draft = new Draft(id, title, coverDesc, coverPath, videoPath);
        // fl_title is written from getTitle(); the constructor's first field is fl_time's (setTime below)
        draft.setTitle(title);
        draft.setPublishStatus(publisStatus);
        draft.setMediaId(mediaId);
        draft.setCoverUrl(coverUrl);
        draft.setSquareSrc(squareSrc);
        draft.setHorizontalSrc(horizontalSrc);
        draft.setVerticalSrc(verticalSrc);
        draft.setVideoUploadId(videoId);
        draft.setProgress(progress);
        draft.setWordsJson(wordItems);
        draft.setTagsJson(contentTags);
        draft.setEntityType(fieldEntityType);
        draft.setEntityId(fieldEntityId);
        draft.setVideoId((long) fieldVideoId);
        draft.setTitleEditable(fieldTitleEditable != 0);
        draft.setCoverPercent(fieldCoverPercent);
        draft.setCaptureDraftName(fieldCaptureDraftName);
        draft.setTime(fieldCaptureTime);
        draft.setCopyright(copyright);
        return draft;
    }

    /**
     * 查询是否存在指定实体、发布状态为 0 的草稿
     */
    public synchronized boolean hasEntityDraft(String entityType, long entityId) {
        if (dbHelper == null) {
            return false;
        }

        Cursor cursor = null;
        try {
            String sql = String.format("%s=? and %s=? and %s=?",
                "fl_publish_status", "fl_entity_type",
                "fl_entity_id");
            String[] args = { String.valueOf(0), entityType, String.valueOf(entityId) };
            cursor = XraySqliteInstrument.query(dbHelper.getReadableDatabase(),
                "tb_draft", null, sql, args, null, null, null);
            if (cursor != null) {
                return cursor.getCount() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Same pattern as hasEntityDraft with two columns: a status-0 row whose fl_video_id equals
     * videoId.
     */
    public synchronized boolean hasVideoIdDraft(long videoId) {
        if (dbHelper == null) {
            return false;
        }

        Cursor cursor = null;
        try {
            String sql = String.format("%s=? and %s=?",
                    "fl_publish_status", "fl_video_id");
            String[] args = { String.valueOf(0), String.valueOf(videoId) };
            cursor = XraySqliteInstrument.query(dbHelper.getReadableDatabase(),
                    "tb_draft", null, sql, args, null, null, null);
            if (cursor != null) {
                return cursor.getCount() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns -1 on a missing helper or failure so the result can be told apart from a real 0;
     * cleanDraftFiles only wipes folders on an exact 0.
     */
    private synchronized int countAllDrafts() {
        if (dbHelper == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            cursor = XraySqliteInstrument.rawQuery(dbHelper.getReadableDatabase(),
                "select count(*) as total from tb_draft", null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    public static void cleanDraftFilesInBackground() {
        // Queues cleanDraftFiles on a background thread and returns at once.
        ThreadUtils.runInBackground((unused) -> cleanDraftFiles());
    }

    /**
     * 在后台调用
     */
    public static void cleanDraftFiles() {
        // The cover folders are emptied on every run, whether or not drafts remain.
        deleteCoverDirs();

        List<Draft> drafts = getInstance().getAllDrafts();

        // getAllDrafts also returns an empty list when dbHelper is null or the query throws; the
        // draft directories are cleared only when a row count confirms the table is empty.
        if (drafts == null || drafts.size() == 0) {
            // A nonzero count, including -1, means rows may exist or the database cannot be read,
            // so nothing more is deleted in that case.
            if (getInstance().countAllDrafts() != 0) {
                return;
            }
            //如果没有任何有效草稿，直接清空草稿目录
            DraftManager.getInstance().clearAllDrafts(false);
            deletePublishDraftsDir();
            //如果没有任何有效草稿，直接清空草稿缓存目录
            deleteTempDir();
            return;
        }

        // Hands the capture draft names of the remaining drafts to
        // DraftManager.deleteUnlistedFiles; a null name is passed along as null.
        cancelUploadTasks(drafts);
        // 清理没有引用的视频、封面图
        deleteOrphanFiles(drafts);
    }

    /**
     * Removes the draft cache folder returned by CachePaths recursively; does nothing when that
     * folder is null.
     */
    private static void deleteTempDir() {
        File cacheDir = CachePaths.getDraftCacheDir();
        if (cacheDir != null) {
            FileUtils3.deleteRecursively(cacheDir);
        }
    }

    /**
     * Clears the contents of the publishdrafts folder; the folder is also created here if it was
     * missing, since getDraftDir creates it.
     */
    private static void deletePublishDraftsDir() {
        File dir = getDraftDir(DirectoryManager.DIR.DATA, publishDraftsDirName);
        if (dir != null) {
            FileUtils3.clearDirectory(dir);
        }
    }

    /**
     * Both cover folders are cleared independently, so a missing clip folder does not stop the
     * select folder from being cleared.
     */
    private static void deleteCoverDirs() {
        File clipCoverDir = getClipCoverDir();
        if (clipCoverDir != null) {
            FileUtils3.clearDirectory(clipCoverDir);
        }

        File coverDir = getSelectCoverDir();
        if (coverDir != null) {
            FileUtils3.clearDirectory(coverDir);
        }
    }

    private static void cancelUploadTasks(List<Draft> drafts) {
        ArrayList<String> taskNames = new ArrayList<>();
        for (Draft draft : drafts) {
            taskNames.add(draft.getCaptureDraftName());
        }
        DraftManager.deleteUnlistedFiles(taskNames);
    }

    /**
     * 根据草稿持久化的数据，来清理没有用到的文件。
     * @param drafts 当前有效草稿
     */
    private static void deleteOrphanFiles(List<Draft> drafts) {
        // A file survives only if its absolute path equals some draft's file path or source path.
        // E.g. with draft_1.mp4, draft_1.jpeg and draft_2.mp4 present and one draft pointing at
        // the first two, only draft_2.mp4 is deleted.
        File dir = getDraftDir(DirectoryManager.DIR.DATA, publishDraftsDirName);
        if (dir == null) {
            return;
        }

        for (File file: dir.listFiles()) {
            if (file == null) {
                continue;
            }

            String fileAbsPath = file.getAbsolutePath();

            boolean found = false;
            for (int i = 0, size = drafts.size(); i < size; i++) {
                Draft draft = drafts.get(i);
                // Exact string comparison works because saveVideo and saveCover store absolute
                // paths produced by createDraftFilePath.
                if (TextUtils.equals(fileAbsPath, draft.getFilePath())
                    || TextUtils.equals(fileAbsPath, draft.getSourcePath())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                // A failed delete is logged and the loop moves on to the next file.
                if (!file.delete()) {
                    Timber.e("failed to delete draft file %s", file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Runs asynchronously and is not synchronized: it deletes every row, then all draft folders
     * and caches. If the helper is null the first call throws, the exception is printed, and no
     * files are removed.
     */
    public void clearAll() {
        ThreadUtils.runInBackground(unused -> {
            try {
                dbHelper.getReadableDatabase().execSQL("delete from tb_draft");
                deleteCoverDirs();
                DraftManager.getInstance().clearAllDrafts(false);
                deletePublishDraftsDir();
                deleteTempDir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
