/*
 * Data access for the local_draft table of video drafts. Every method takes an open SQLiteDatabase
 * from its caller and is synchronized on the DAO instance. Rows map to and from VideoDraftBean. A
 * draft is keyed by draft_name plus the backup flag: the read methods look for backup 0, while
 * update and deleteDraft take the flag from their caller. User listings also need visibility 1.
 * DraftDbHelper runs CREATE_TABLE_SQL on a fresh database.
 */
package com.baidu.ugc.draft;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.ugc.drafs.model.VideoDraftBean;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

import java.util.ArrayList;

@Instrumented
public class DraftDao {

    /**
     * Column names shared by the schema string, the queries here and the upgrade steps in
     * DraftDbHelper.
     */
    public static class DraftColumns {
        public static final String TABLE_NAME = "local_draft";

        public static final String COLUMN_DRAFT_NAME = "draft_name";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_VIDEO_TEMP_DATA = "video_temp_data";
        public static final String COLUMN_VIDEO_PATH = "video_path";
        public static final String COLUMN_MUSIC_DATA = "music_data";
        public static final String COLUMN_MAIN_TITLE = "main_title";
        public static final String COLUMN_SUB_TITLE = "sub_title";
        public static final String COLUMN_TOPIC = "topic";
        public static final String COLUMN_VISIBILITY = "visibility";
        public static final String COLUMN_RESUME_ROUTE = "resume_route";
        public static final String COLUMN_TIMESTAMP = "timestamp";
        public static final String COLUMN_BACKUP = "backup";
        public static final String COLUMN_RESUME_PAGE = "resume_page";
        public static final String COLUMN_EFFECT_DATA = "effect_data";
        public static final String COLUMN_COVER_PATH = "cover_path";
        public static final String COLUMN_LOCATION = "location";
        public static final String COLUMN_PRE_PROCESS_VIDEO_PATH = "pre_process_video_path";
        public static final String COLUMN_FOLLOW_DATA = "follow_data";
        public static final String COLUMN_ORIGIN_MUSIC_VOLUME = "origin_music_volume";
        public static final String COLUMN_FILTER_VALUE = "filter_value";
        public static final String COLUMN_LOCAL_ALBUM_DATA = "local_album_data";
        // 相册主题信息
        public static final String COLUMN_LOCAL_ALBUM_THEME_DATA = "local_album_theme_data";
    }

    /**
     * The placeholders are filled by position. After the table name come eight TEXT columns, then
     * five INTEGER columns (visibility 0, resume_route 1, timestamp 0, resume_page 0, backup 1),
     * five TEXT, origin_music_volume FLOAT -1 and three TEXT. A new column needs its placeholder
     * and its argument at the same position. The draft_name index is not unique, so the schema
     * allows duplicate names.
     */
    public static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE IF NOT EXISTS %s(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER DEFAULT 0, %s INTEGER DEFAULT 1, "
                    + "%s INTEGER DEFAULT 0, %s INTEGER DEFAULT 0, %s INTEGER DEFAULT 1, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s FLOAT DEFAULT -1, %s TEXT, %s TEXT, %s TEXT);",
            DraftColumns.TABLE_NAME,DraftColumns.COLUMN_DRAFT_NAME, DraftColumns.COLUMN_USER_ID, DraftColumns.COLUMN_VIDEO_TEMP_DATA,
            DraftColumns.COLUMN_VIDEO_PATH, DraftColumns.COLUMN_MUSIC_DATA, DraftColumns.COLUMN_MAIN_TITLE, DraftColumns.COLUMN_SUB_TITLE,
            DraftColumns.COLUMN_TOPIC, DraftColumns.COLUMN_VISIBILITY, DraftColumns.COLUMN_RESUME_ROUTE, DraftColumns.COLUMN_TIMESTAMP,
            DraftColumns.COLUMN_RESUME_PAGE, DraftColumns.COLUMN_BACKUP, DraftColumns.COLUMN_EFFECT_DATA, DraftColumns.COLUMN_COVER_PATH,
            DraftColumns.COLUMN_LOCATION,DraftColumns.COLUMN_PRE_PROCESS_VIDEO_PATH,DraftColumns.COLUMN_FOLLOW_DATA,DraftColumns.COLUMN_ORIGIN_MUSIC_VOLUME,
            DraftColumns.COLUMN_FILTER_VALUE,DraftColumns.COLUMN_LOCAL_ALBUM_DATA,DraftColumns.COLUMN_LOCAL_ALBUM_THEME_DATA)
            + " CREATE INDEX draft_file_name ON " + DraftColumns.TABLE_NAME + " (" + DraftColumns.COLUMN_DRAFT_NAME + ");";

    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + DraftColumns.TABLE_NAME;

    /**
     * A null bean is ignored. Every column is written, including backup and timestamp, so the
     * schema defaults never apply to rows inserted here. Inserting an existing name adds a second
     * row rather than replacing the first.
     */
    public synchronized void insert(final SQLiteDatabase db, final VideoDraftBean info) {
        if (info == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(DraftColumns.COLUMN_DRAFT_NAME, info.getDraftName());
            values.put(DraftColumns.COLUMN_USER_ID, info.getUserID());
            values.put(DraftColumns.COLUMN_VIDEO_TEMP_DATA, info.getVideoTempData());
            values.put(DraftColumns.COLUMN_VIDEO_PATH, info.getVideoPath());
            values.put(DraftColumns.COLUMN_MUSIC_DATA, info.getMusicData());
            values.put(DraftColumns.COLUMN_MAIN_TITLE, info.getMainTitle());
            values.put(DraftColumns.COLUMN_SUB_TITLE, info.getSubTitle());
            values.put(DraftColumns.COLUMN_TOPIC, info.getTopicData());
            values.put(DraftColumns.COLUMN_VISIBILITY, info.getVisibility());
            values.put(DraftColumns.COLUMN_RESUME_ROUTE, info.getResumeRoute());
            values.put(DraftColumns.COLUMN_TIMESTAMP, info.getTimeStamp());
            values.put(DraftColumns.COLUMN_RESUME_PAGE, info.getResumePage());
            values.put(DraftColumns.COLUMN_BACKUP, info.getBackupType());
            values.put(DraftColumns.COLUMN_EFFECT_DATA, info.getEffectData());
            values.put(DraftColumns.COLUMN_COVER_PATH, info.getCoverPath());
            values.put(DraftColumns.COLUMN_LOCATION, info.getLocation());
            values.put(DraftColumns.COLUMN_PRE_PROCESS_VIDEO_PATH, info.getPreProcessVideoPath());
            values.put(DraftColumns.COLUMN_FOLLOW_DATA, info.getFollowData());
            values.put(DraftColumns.COLUMN_ORIGIN_MUSIC_VOLUME, info.getOriginMusicVolume());
            values.put(DraftColumns.COLUMN_FILTER_VALUE, info.getFilterValue());
            values.put(DraftColumns.COLUMN_LOCAL_ALBUM_DATA, info.getLocalAlbumData());
            values.put(DraftColumns.COLUMN_LOCAL_ALBUM_THEME_DATA, info.getLocalAlbumThemeData());
            XraySqliteInstrument.insert(db,DraftColumns.TABLE_NAME, null, values);
        } catch (Exception e) {
            db.close();
        }
    }

    /**
     * Looks only at rows with backup 0. The loop keeps overwriting info, so if several rows share
     * the name, the last row the cursor returns wins. Returns null when there is no match or when
     * anything throws, and the cursor is closed in both cases.
     */
    public synchronized VideoDraftBean getDraft(final SQLiteDatabase db, final String draftPath) {
        Cursor cursor = null;
        VideoDraftBean info = null;
        try {
            String whereClause = DraftColumns.COLUMN_DRAFT_NAME + "=? and " + DraftColumns.COLUMN_BACKUP + "=?";
            String[] whereArgs = new String[]{draftPath, "0"};
            cursor = XraySqliteInstrument.query(db,DraftColumns.TABLE_NAME, null, whereClause, whereArgs, null, null, null, null);
            while (cursor.moveToNext()) {
                info = VideoDraftBean.fromCursor(cursor);
            }
            return info;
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
     * The caller owns the returned cursor and must close it. String.valueOf turns a null userID
     * into the text "null", which matches only rows that stored that text. Rows must have
     * visibility 1 and backup 0 and come newest first by timestamp.
     */
    protected synchronized Cursor queryUserDrafts(final SQLiteDatabase db, String userID) {
        String whereClause = DraftColumns.COLUMN_USER_ID + "=? and " + DraftColumns.COLUMN_VISIBILITY + "=? and " + DraftColumns.COLUMN_BACKUP + "=?";
        String[] whereArgs = new String[]{String.valueOf(userID), "1", "0"};
        String orderBy = DraftColumns.COLUMN_TIMESTAMP + " DESC";
        return XraySqliteInstrument.query(db,DraftColumns.TABLE_NAME, null, whereClause, whereArgs, null, null, orderBy, null);
    }

    /**
     * A null userID is matched with IS NULL against rows whose user_id is NULL, where = would match nothing. With
     * no ORDER BY, the first row is whichever SQLite returns first. Returns "" when there is none.
     */
    public synchronized String getDraftNameByUser(final SQLiteDatabase db, String userID){
        String draftName = "";
        // There is no backup or visibility filter here, so a backup row can supply the name as
        // well.
        Cursor cursor = XraySqliteInstrument.query(db,DraftColumns.TABLE_NAME, new String[]{DraftColumns.COLUMN_DRAFT_NAME}, DraftColumns.COLUMN_USER_ID + (userID == null ? " IS NULL" : " IS ?"), userID == null ? null : new String[]{userID}, null, null, null,null);
        if (cursor != null && cursor.moveToFirst()) {
            draftName = cursor.getString(cursor.getColumnIndex(DraftColumns.COLUMN_DRAFT_NAME));
        }
        if (cursor != null) {
            cursor.close();
        }
        return draftName;
    }

    /**
     * Uses the same filter and order as queryUserDrafts and takes only the first row, which has
     * the largest timestamp. Nothing is caught here, so a query failure reaches the caller, after
     * the finally block has closed the cursor.
     */
    public synchronized VideoDraftBean getLatestDraft(final SQLiteDatabase db, String userID) {
        String whereClause = DraftColumns.COLUMN_USER_ID + "=? and " + DraftColumns.COLUMN_VISIBILITY + "=? and " + DraftColumns.COLUMN_BACKUP + "=?";
        String[] whereArgs = new String[]{String.valueOf(userID), "1", "0"};
        String orderBy = DraftColumns.COLUMN_TIMESTAMP + " DESC";
        Cursor cursor = null;
        VideoDraftBean info = null;
        try {
            cursor = XraySqliteInstrument.query(db,DraftColumns.TABLE_NAME, null, whereClause, whereArgs, null, null, orderBy);
            if (cursor != null && cursor.moveToFirst()) {
                info = VideoDraftBean.fromCursor(cursor);
                return info;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns every draft_name in the table, backups included, in no set order. An empty table
     * gives an empty list, and a failure gives null.
     */
    protected synchronized ArrayList<String> listDraftNames(final SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = XraySqliteInstrument.query(db,DraftColumns.TABLE_NAME, new String[]{DraftColumns.COLUMN_DRAFT_NAME}, null, null, null, null, null, null);

            ArrayList<String> paths = new ArrayList<>();
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(cursor.getColumnIndex(DraftColumns.COLUMN_DRAFT_NAME)));
            }
            return paths;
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
     * Guards return null for a null db or an empty path or user id. Otherwise it returns the first
     * backup-0 row matching both user and name, or null.
     */
    public synchronized VideoDraftBean getDraftByUserAndName (SQLiteDatabase db, String draftPath, String userId) {
        if (db == null || TextUtils.isEmpty(draftPath) || TextUtils.isEmpty(userId)) {
            return null;
        }
        Cursor cursor = null;
        VideoDraftBean info = null;
        try {
            String whereClause = DraftColumns.COLUMN_USER_ID + "=? and " + DraftColumns.COLUMN_DRAFT_NAME + "=? and " + DraftColumns.COLUMN_BACKUP + "=?";
            String[] whereArgs = new String[]{String.valueOf(userId), draftPath, "0"};
            cursor = XraySqliteInstrument.query(db,DraftColumns.TABLE_NAME, null, whereClause, whereArgs, null, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                info = VideoDraftBean.fromCursor(cursor);
            }
        } catch (Exception e) {
            // ignored, the draft found so far is returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * Deletes rows whose video_path, video_temp_data and local_album_data are all NULL. With a
     * null bound, IS matches NULL values, where = would match none.
     */
    public synchronized void deleteInvalid(SQLiteDatabase db) {
        XraySqliteInstrument.delete(db,DraftColumns.TABLE_NAME, DraftColumns.COLUMN_VIDEO_PATH + " IS ? AND " + DraftColumns.COLUMN_VIDEO_TEMP_DATA + " IS ? AND " + DraftColumns.COLUMN_LOCAL_ALBUM_DATA + " IS ? ", new String[]{null, null, null});
    }

    /**
     * Finds the row by draftPath and the bean's own backup type, then writes the bean's fields to
     * it. If info.getDraftName() differs from draftPath, the row is renamed. The backup column is
     * not in the values, so it stays as it was.
     */
    public synchronized void update(SQLiteDatabase db, VideoDraftBean info, String draftPath) {
        ContentValues values = new ContentValues();
        values.put(DraftColumns.COLUMN_DRAFT_NAME, info.getDraftName());
        values.put(DraftColumns.COLUMN_USER_ID, info.getUserID());
        values.put(DraftColumns.COLUMN_VIDEO_TEMP_DATA, info.getVideoTempData());
        values.put(DraftColumns.COLUMN_VIDEO_PATH, info.getVideoPath());
        values.put(DraftColumns.COLUMN_MUSIC_DATA, info.getMusicData());
        values.put(DraftColumns.COLUMN_MAIN_TITLE, info.getMainTitle());
        values.put(DraftColumns.COLUMN_SUB_TITLE, info.getSubTitle());
        values.put(DraftColumns.COLUMN_TOPIC, info.getTopicData());
        values.put(DraftColumns.COLUMN_VISIBILITY, info.getVisibility());
        values.put(DraftColumns.COLUMN_RESUME_ROUTE, info.getResumeRoute());
        values.put(DraftColumns.COLUMN_RESUME_PAGE, info.getResumePage());
        values.put(DraftColumns.COLUMN_EFFECT_DATA, info.getEffectData());
        values.put(DraftColumns.COLUMN_COVER_PATH, info.getCoverPath());
        values.put(DraftColumns.COLUMN_LOCATION, info.getLocation());
        values.put(DraftColumns.COLUMN_PRE_PROCESS_VIDEO_PATH, info.getPreProcessVideoPath());
        values.put(DraftColumns.COLUMN_FOLLOW_DATA, info.getFollowData());
        values.put(DraftColumns.COLUMN_ORIGIN_MUSIC_VOLUME, info.getOriginMusicVolume());
        values.put(DraftColumns.COLUMN_LOCAL_ALBUM_DATA, info.getLocalAlbumData());
        values.put(DraftColumns.COLUMN_LOCAL_ALBUM_THEME_DATA, info.getLocalAlbumThemeData());
        values.put(DraftColumns.COLUMN_TIMESTAMP, info.getTimeStamp());
        values.put(DraftColumns.COLUMN_FILTER_VALUE, info.getFilterValue());
        XraySqliteInstrument.update(db,DraftColumns.TABLE_NAME, values, DraftColumns.COLUMN_DRAFT_NAME + "=? AND " + DraftColumns.COLUMN_BACKUP + "=?", new String[]{draftPath, String.valueOf(info.getBackupType())});
    }

    /**
     * Matches on draft_name alone, so the live row and its backup row both get the value.
     */
    public synchronized void updateIntField(SQLiteDatabase db, String draftPath, String columnName, int value) {
        ContentValues values = new ContentValues();
        values.put(columnName, value);
        XraySqliteInstrument.update(db,DraftColumns.TABLE_NAME, values, DraftColumns.COLUMN_DRAFT_NAME + "=?", new String[]{draftPath});
    }

    /**
     * Unlike the other updates, this one selects rows by video_path, not by draft name.
     */
    public synchronized void updateStringField(SQLiteDatabase db, String columnName, String value, String path) {
        ContentValues values = new ContentValues();
        values.put(columnName, value);
        XraySqliteInstrument.update(db,DraftColumns.TABLE_NAME, values, DraftColumns.COLUMN_VIDEO_PATH + "=?", new String[]{path});
    }

    public synchronized void deleteAll(SQLiteDatabase db) {
        XraySqliteInstrument.delete(db,DraftColumns.TABLE_NAME, null, null);
    }

    /**
     * backupType chooses which row goes: 0 for the live draft or the backup flag value for its
     * copy.
     */
    public synchronized void deleteDraft(SQLiteDatabase db, String draftPath, int backupType) {
        XraySqliteInstrument.delete(db,DraftColumns.TABLE_NAME, DraftColumns.COLUMN_DRAFT_NAME + "=? AND " + DraftColumns.COLUMN_BACKUP + "=?", new String[]{draftPath, String.valueOf(backupType)});
    }

    /**
     * Takes a comma-separated list of draft names and deletes every row with one of those names,
     * whatever its backup flag. String.split drops trailing empty pieces, so "a,b," deletes a and
     * b.
     */
    public synchronized void deleteByNames(SQLiteDatabase db, String draftPaths) {
        if (TextUtils.isEmpty(draftPaths)) {
            return;
        }
        String[] args = draftPaths.split(",");
        int length = args.length;
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("(");
        for (int i = 0; i < length; i++) {
            whereClause.append("?,");
        }
        // For n names the builder holds "(" and n copies of "?,", which is 2n+1 characters, so
        // index 2n is the last comma. With "a,b,c" this gives "(?,?,?" and, after the append,
        // "(?,?,?)".
        whereClause.deleteCharAt(length * 2);
        whereClause.append(")");
        XraySqliteInstrument.delete(db,DraftColumns.TABLE_NAME, DraftColumns.COLUMN_DRAFT_NAME + " IN " + whereClause.toString(), args);
    }

    /**
     * The column name goes into the SQL text as is; only the value is bound as an argument.
     */
    public synchronized void deleteByColumn(SQLiteDatabase db, String columnName, String id) {
        String whereClause = columnName + "=?";
        String[] whereArgs = {id};
        XraySqliteInstrument.delete(db,DraftColumns.TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * Sets one integer column on every row where whereColumn equals whereValue.
     */
    public synchronized void updateIntColumn(SQLiteDatabase db, String whereColumn, String whereValue, String columnName, int value) {
        ContentValues values = new ContentValues();
        values.put(columnName, value);
        String whereClause = whereColumn + "=?";
        String[] whereArgs = {whereValue};
        XraySqliteInstrument.update(db,DraftColumns.TABLE_NAME, values, whereClause, whereArgs);
    }
}
