/*
 * Opens bigdata.db at version 5 through SQLiteOpenHelper. A new file gets the full local_draft
 * schema from DraftDao.CREATE_TABLE_SQL. An older file is brought forward with ALTER TABLE steps
 * chosen by its old version number.
 */
package com.baidu.ugc.draft;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

/**
 * 负责创建数据库和升级数据库表等操作
 */
@Instrumented
public class DraftDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "bigdata.db";
    //update 3->4 ,add columns origin_music_volume
    //update 2->3 ,add columns follow_data
    private static final int DB_VERSION = 5;  // notice 升级数据库操作，数据库版本号
    private static volatile DraftDbHelper instance;

    public DraftDbHelper( Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the database file is new, so it gets every column at once and onUpgrade is
     * not called for it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        XraySqliteInstrument.execSQL(db,DraftDao.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case adds the columns its version lacks, then breaks to the shared tail, which adds
        // filter_value and the two album columns. For example, version 2 gains follow_data and
        // origin_music_volume, then the tail. %S prints the table name in upper case, which SQLite
        // accepts because it does not treat table names as case-sensitive.
        switch (oldVersion) {
            case 1:
                // add mEffectData,coverPath,location,pre_process_video_path,follow_data,origin_music_volume
                String sqlEffect = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_EFFECT_DATA);
                String sqlLocation = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_COVER_PATH);
                String sqlPlace = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_LOCATION);
                String sqlPreProcessVideoPath = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_PRE_PROCESS_VIDEO_PATH);
                XraySqliteInstrument.execSQL(db,sqlEffect);
                XraySqliteInstrument.execSQL(db,sqlLocation);
                XraySqliteInstrument.execSQL(db,sqlPlace);
                XraySqliteInstrument.execSQL(db,sqlPreProcessVideoPath);
                // add follow_data and origin_music_volume
                String sqlFollow = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_FOLLOW_DATA);
                XraySqliteInstrument.execSQL(db,sqlFollow);
                String sqlVolume = String.format("ALTER TABLE %S ADD COLUMN %s FLOAT DEFAULT -1", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_ORIGIN_MUSIC_VOLUME);
                XraySqliteInstrument.execSQL(db,sqlVolume);
               // break, not return, so version 1 also gets the shared tail.
               break;
            case 2:
                // add follow_data
                String sqlFollow1 = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_FOLLOW_DATA);
                XraySqliteInstrument.execSQL(db,sqlFollow1);
                // add origin_music_volume
                String sqlVolume1 = String.format("ALTER TABLE %S ADD COLUMN %s FLOAT DEFAULT -1", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_ORIGIN_MUSIC_VOLUME);
                XraySqliteInstrument.execSQL(db,sqlVolume1);
                break;
            case 3:
                // add origin_music_volume
                String sqlVolume2 = String.format("ALTER TABLE %S ADD COLUMN %s FLOAT DEFAULT -1", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_ORIGIN_MUSIC_VOLUME);
                XraySqliteInstrument.execSQL(db,sqlVolume2);
                break;
            // Version 4 needs only the shared tail.
            case 4:
                break;
            case 5:
                // add localblum data
                String sqlLocalblum = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_LOCAL_ALBUM_DATA);
                String sqlLocalblumTheme = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_LOCAL_ALBUM_THEME_DATA);
                XraySqliteInstrument.execSQL(db,sqlLocalblum);
                XraySqliteInstrument.execSQL(db,sqlLocalblumTheme);
                return;
            default:
                return;
        }
        // The shared tail for versions 1 to 4. Each ADD COLUMN runs once, because only one case
        // runs per upgrade.
        String sqlFilterValue = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_FILTER_VALUE);
        XraySqliteInstrument.execSQL(db,sqlFilterValue);
        // add localblum data
        String sqlLocalAlbum = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_LOCAL_ALBUM_DATA);
        String sqlLocalAlbumTheme = String.format("ALTER TABLE %S ADD COLUMN %s TEXT", DraftDao.DraftColumns.TABLE_NAME, DraftDao.DraftColumns.COLUMN_LOCAL_ALBUM_THEME_DATA);
        XraySqliteInstrument.execSQL(db,sqlLocalAlbum);
        XraySqliteInstrument.execSQL(db,sqlLocalAlbumTheme);

    }
}
