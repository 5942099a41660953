/*
 * Creates and versions the local SQLite database that stores publish drafts in one table.
 * Android's SQLiteOpenHelper calls onCreate the first time the database is opened and onUpgrade
 * when the stored version is lower than DB_VERSION. On any upgrade, the table is dropped and
 * rebuilt from CREATE_TABLE_SQL, so saved rows do not survive a version bump. The COLUMN_
 * constants are public so that other code can name the same columns this schema creates.
 */
package com.baidu.eureka.videoclip.draft;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

/**
 * description: 草稿本地数据库辅助类
 */

@Instrumented
public class DraftDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "publish.db";
    /**
     * Package-private, so only classes in the draft package can refer to the table by this
     * constant.
     */
    static final String TABLE_NAME = "tb_draft";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which wipes all
     * existing drafts.
     */
    private static final int DB_VERSION = 3;

    /**
     * Each column's SQL type and default come from the position of its name in the format
     * arguments below, not from the order of these declarations.
     */
    public static final String COLUMN_DRAFT_ID = "fl_draft_id";
    public static final String COLUMN_TITLE = "fl_title";
    public static final String COLUMN_DESC = "fl_desc";
    public static final String COLUMN_COPYRIGHT = "fl_copyright";
    public static final String COLUMN_COVER_PATH = "fl_cover_path";
    public static final String COLUMN_VIDEO_PATH = "fl_video_path";
    public static final String COLUMN_PUBLISH_STATUS = "fl_publish_status";
    public static final String COLUMN_COVER_URL = "fl_cover_url";
    public static final String COLUMN_SQUARE_SRC = "fl_square_src";
    public static final String COLUMN_HORIZONTAL_SRC = "fl_horizontal_src";
    public static final String COLUMN_VERTICAL_SRC = "fl_vertical_src";
    public static final String COLUMN_VIDEO_UPLOAD_ID = "fl_video_upload_id";
    public static final String COLUMN_MEDIA_ID = "fl_media_id";
    public static final String COLUMN_PROGRESS = "fl_progress";
    public static final String COLUMN_WORD_ITEMS = "fl_word_items";
    public static final String COLUMN_CONTENT_TAGS = "fl_content_tags";
    public static final String COLUMN_ENTITY_TYPE = "fl_entity_type";
    public static final String COLUMN_ENTITY_ID = "fl_entity_id";
    public static final String COLUMN_VIDEO_ID = "fl_video_id";
    public static final String COLUMN_TITLE_EDITABLE = "fl_title_editable";
    public static final String COLUMN_COVER_PERCENT = "fl_cover_percent";
    public static final String COLUMN_CAPTURE_DRAFT_NAME = "fl_capture_draft_name";
    public static final String COLUMN_TIME = "fl_time";

    /**
     * Every non-key column is NOT NULL with a default, so an insert may omit any of them. Types
     * follow the format argument order. For example, COLUMN_PROGRESS is the 13th name and gets
     * INTEGER DEFAULT 0, while COLUMN_MEDIA_ID is the 14th and gets TEXT DEFAULT ''.
     * COLUMN_COPYRIGHT is the only column whose default is 1. Reordering the argument list changes
     * column types silently.
     */
    public static final String CREATE_TABLE_SQL = String.format("CREATE TABLE IF NOT EXISTS %s("
                    + "%s INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s INTEGER NOT NULL DEFAULT 1, "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s INTEGER NOT NULL DEFAULT 0, "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s INTEGER NOT NULL DEFAULT 0, "
                    + "%s INTEGER NOT NULL DEFAULT 0, "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s INTEGER NOT NULL DEFAULT 0, "
                    + "%s INTEGER NOT NULL DEFAULT 0, "
                    + "%s INTEGER NOT NULL DEFAULT 0, "
                    + "%s INTEGER NOT NULL DEFAULT 0, "
                    + "%s TEXT NOT NULL DEFAULT '', "
                    + "%s TEXT NOT NULL DEFAULT '');",
            TABLE_NAME,
            COLUMN_DRAFT_ID,
            COLUMN_TITLE,
            COLUMN_DESC,
            COLUMN_COPYRIGHT,
            COLUMN_COVER_PATH,
            COLUMN_VIDEO_PATH,
            COLUMN_PUBLISH_STATUS,
            COLUMN_COVER_URL,
            COLUMN_SQUARE_SRC,
            COLUMN_HORIZONTAL_SRC,
            COLUMN_VERTICAL_SRC,
            COLUMN_VIDEO_UPLOAD_ID,
            COLUMN_PROGRESS,
            COLUMN_MEDIA_ID,
            COLUMN_WORD_ITEMS,
            COLUMN_CONTENT_TAGS,
            COLUMN_ENTITY_TYPE,
            COLUMN_ENTITY_ID,
            COLUMN_VIDEO_ID,
            COLUMN_TITLE_EDITABLE,
            COLUMN_COVER_PERCENT,
            COLUMN_CAPTURE_DRAFT_NAME,
            COLUMN_TIME
    );

    public DraftDbHelper(final Context context) {
        // Passing null for the factory uses the default cursor factory. The database file is
        // opened lazily, on the first getReadableDatabase or getWritableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
    }

    private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Runs through the same instrumented execSQL wrapper as onCreate.
     */
    private void dropTable(SQLiteDatabase db) {
        XraySqliteInstrument.execSQL(db, DROP_TABLE_SQL);
    }

    /**
     * IF NOT EXISTS makes this a no-op when the table is already present, which lets onUpgrade
     * call it right after the drop.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create table
        XraySqliteInstrument.execSQL(db, CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The order matters: the drop must run before onCreate, or CREATE TABLE IF NOT EXISTS
        // would keep the old schema.
        if (oldVersion != newVersion) {
            dropTable(db);
            onCreate(db);
        }
    }
}
