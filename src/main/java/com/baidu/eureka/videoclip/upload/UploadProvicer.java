/*
 * Serves the upload table from a local SQLite database to ContentResolver callers. It matches two
 * URI shapes, the whole table (items) and a single row (items/<id>). For the single-row form,
 * buildSelection ANDs an '_id = ?' term onto the caller's selection for every query, update and
 * delete. Inserts keep only the path, mimetype and control values from the caller and set the
 * other columns themselves, with status starting as pending. After each change it notifies
 * observers of the content URI, with the row id appended for single-row calls, and query cursors
 * register for those notifications.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public final class UploadProvicer extends ContentProvider {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "bos_uploads.db";

    private static final String TABLE_NAME = "uploads";

    private static final UriMatcher URI_MATCHER;

    private static final Uri[] NOTIFY_URIS;

    private static final int MATCH_ITEMS = 1;

    private static final int MATCH_ITEM_ID = 2;

    private static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/bos_upload";

    private static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/bos_upload";

    static {
        // NO_MATCH is -1, which query compares against directly; the '#' in items/# matches only a
        // numeric segment, so getIdFromUri always sees digits there.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.baidu.eureka.bos_uploads", "items", MATCH_ITEMS);
        URI_MATCHER.addURI("com.baidu.eureka.bos_uploads", "items/#", MATCH_ITEM_ID);
        // Only the table content URI is listed; notifyUris appends a row id to it for single-row
        // changes.
        NOTIFY_URIS = new Uri[] { UploadContract.UploadColumns.CONTENT_URI };
    }

    /**
     * Created in onCreate; each insert, query, update and delete opens its database from this
     * helper.
     */
    private SQLiteOpenHelper dbHelper = null;

    @Instrumented
    private final class DbHelper extends SQLiteOpenHelper {
        public DbHelper(final Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldV, final int newV) {
        }

        private void updateNullColumn(final SQLiteDatabase db, ContentValues updateValues) {
            // Takes only the first key in updateValues as the column tested for null, fills that
            // column in rows where it is null, then clears the values, so each call handles one
            // column.
            String name = updateValues.valueSet().iterator().next().getKey();

            XraySqliteInstrument.update(db, TABLE_NAME, updateValues, name + " is null", null);
            updateValues.clear();
        }

        private void addColumn(final SQLiteDatabase db, final String dbTable, final String columnName,
                final String columnDefinition) {
            XraySqliteInstrument.execSQL(db, "ALTER TABLE " + dbTable + " ADD COLUMN " + columnName + " "
                    + columnDefinition);
        }

        private void createTable(final SQLiteDatabase db) {
            try {
                // Dropping the table first means createTable always starts from an empty table
                // with this exact schema.
                XraySqliteInstrument.execSQL(db, "DROP TABLE IF EXISTS " + TABLE_NAME);
                // status, control and lastmod have no default, so insert sets status and lastmod
                // itself; deleted defaults to 0, which passes the query filter deleted != '1'.
                XraySqliteInstrument.execSQL(db, "CREATE TABLE " + TABLE_NAME + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "local_file_path TEXT NOT NULL DEFAULT '', "
                        + "mimetype TEXT NOT NULL DEFAULT '', "
                        + "control INTEGER, "
                        + "status INTEGER, "
                        + "lastmod BIGINT, "
                        + "total_bytes INTEGER NOT NULL DEFAULT -1, "
                        + "current_bytes INTEGER NOT NULL DEFAULT 0, "
                        + "bucket_name TEXT NOT NULL DEFAULT '', "
                        + "object_key TEXT NOT NULL DEFAULT '', "
                        + "upload_id TEXT NOT NULL DEFAULT '', "
                        + "total_part_count INTEGER NOT NULL DEFAULT 0, "
                        + "current_part_number INTEGER NOT NULL DEFAULT 0, "
                        + "current_part_size INTEGER NOT NULL DEFAULT 0, "
                        + "current_part_etag TEXT NOT NULL DEFAULT '', "
                        + "bos_error_code TEXT NOT NULL DEFAULT '', "
                        + "bos_error_msg TEXT NOT NULL DEFAULT '', "
                        + "deleted BOOLEAN NOT NULL DEFAULT 0)");
            } catch (final SQLException e) {
                Timber.e("couldn't create table in Uploads database");
                // Rethrown after logging so the database open fails instead of continuing without
                // the table.
                throw e;
            }
        }
    }

    /**
     * Builds one debug line describing the query arguments and tells null arrays apart from empty
     * ones.
     */
    private void logQuery(final String[] projection, final String selection, final String[] selectionArgs,
            final String sortOrder, final SQLiteDatabase db) {

        StringBuilder msg = new StringBuilder("starting query, database is ");
        if (db != null) {
            msg.append("not ");
        }
        msg.append("null; ");
        if (projection == null) {
            msg.append("projection is null; ");
        } else if (projection.length == 0) {
            msg.append("projection is empty; ");
        } else {
            for (int i = 0; i < projection.length; ++i) {
                msg.append("projection[");
                msg.append(i);
                msg.append("] is ");
                msg.append(projection[i]);
                msg.append("; ");
            }
        }

        msg.append("selection is ");
        msg.append(selection);
        msg.append("; ");
        if (selectionArgs == null) {
            msg.append("selectionArgs is null; ");
        } else if (selectionArgs.length == 0) {
            msg.append("selectionArgs is empty; ");
        } else {
            for (int i = 0; i < selectionArgs.length; ++i) {
                msg.append("selectionArgs[");
                msg.append(i);
                msg.append("] is ");
                msg.append(selectionArgs[i]);
                msg.append("; ");
            }
        }
        msg.append("sort is ");
        msg.append(sortOrder);
        msg.append(".");
        Timber.d(msg.toString());
    }

    private static final void copyInteger(final String name, final ContentValues from, final ContentValues to) {
        // getAsInteger gives null for a missing key or a value it cannot convert, and such keys
        // are left out of the target rather than written as null.
        Integer val = from.getAsInteger(name);
        if (val != null) {
            to.put(name, val);
        }
    }

    private static final void copyBoolean(final String name, final ContentValues from, final ContentValues to) {
        Boolean val = from.getAsBoolean(name);
        if (val != null) {
            to.put(name, val);
        }
    }

    private static final void copyString(final String name, final ContentValues from, final ContentValues to) {
        String val = from.getAsString(name);
        if (val != null) {
            to.put(name, val);
        }
    }

    private static final void copyStringOrDefault(final String name, final ContentValues from,
            final ContentValues to, final String defaultValue) {
        // Falls back to defaultValue only when the source has no string for the name, so an
        // existing value is never replaced.
        copyString(name, from, to);
        if (!to.containsKey(name)) {
            to.put(name, defaultValue);
        }
    }

    /**
     * Each non-empty part is wrapped in parentheses and ANDed onto the earlier parts, and its
     * arguments are appended in the same order, so the placeholders stay matched to their
     * arguments across parts.
     */
    private static class SelectionBuilder {

        private StringBuilder selection;

        private List<String> selectionArgs;

        public SelectionBuilder() {
            selection = new StringBuilder();
            selectionArgs = new ArrayList<String>();
        }

        public <T> void addSelection(final String selectionPart, final T... selectionArgs) {
            if (selectionPart == null) {
                return;
            }
            // A null or empty part returns before its arguments are read, so any arguments passed
            // with it are dropped as well.
            if (selectionPart.isEmpty()) {
                return;
            }

            if (selection.length() != 0) {
                selection.append(" AND ");
            }

            selection.append("(");
            selection.append(selectionPart);
            selection.append(")");

            if (selectionArgs != null) {
                for (T arg : selectionArgs) {
                    this.selectionArgs.add(arg.toString());
                }
            }
        }

        public String getSelection() {
            return selection.toString();
        }

        public String[] getSelectionArgs() {
            String[] tmp = new String[selectionArgs.size()];
            return selectionArgs.toArray(tmp);
        }
    }

    @Override
    public int delete(final Uri uri, final String where, final String[] whereArgs) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count = -1;
        int code = URI_MATCHER.match(uri);
        if (code == MATCH_ITEMS || code == MATCH_ITEM_ID) {
            SelectionBuilder selectionBuilder = buildSelection(uri, where, whereArgs, code);
            // Rows are removed from the table here; the deleted column is not consulted, and the
            // count of removed rows is returned.
            count = XraySqliteInstrument.delete(db, TABLE_NAME, selectionBuilder.getSelection(),
                    selectionBuilder.getSelectionArgs());

            // Observers are notified even when no row matched.
            notifyUris(uri, code);
            return count;

        }
        Timber.d("deleting unknown/invalid URI: " + uri);
        throw new UnsupportedOperationException("Cannot delete URI: " + uri);
    }

    @Override
    public String getType(final Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case MATCH_ITEMS:
                return CONTENT_TYPE_DIR;

            case MATCH_ITEM_ID:
                return CONTENT_TYPE_ITEM;

            default:
                Timber.e("calling getType on an unknown URI: " + uri);
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int code = URI_MATCHER.match(uri);
        // Only the table URI accepts inserts; an items/<id> URI is rejected.
        if (code != MATCH_ITEMS) {
            Timber.e("calling insert on an unknown/invalid URI: " + uri);
            throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
        }

        // Only path, mimetype and control come from the caller; every other column is set below,
        // so values such as the bucket or the upload id reach the row only through a later update.
        ContentValues filteredValues = new ContentValues();

        copyString("local_file_path", values, filteredValues);
        copyString("mimetype", values, filteredValues);
        copyInteger("control", values, filteredValues);

        filteredValues.put("status", UploadContract.UploadColumns.STATUS_PENDING);
        filteredValues.put("total_bytes", -1);
        filteredValues.put("current_bytes", 0);
        filteredValues.put("bucket_name", "");
        filteredValues.put("object_key", "");
        filteredValues.put("upload_id", "");
        filteredValues.put("total_part_count", "");
        filteredValues.put("current_part_number", "");
        filteredValues.put("current_part_size", "");
        filteredValues.put("current_part_etag", "");

        // lastmod records the insert time, which is the column UploadQuery sorts on by default.
        Long now = Long.valueOf(System.currentTimeMillis());
        filteredValues.put("lastmod", now);

        long rowID = XraySqliteInstrument.insert(db, TABLE_NAME, null, filteredValues);
        // SQLite reports a failed insert as -1; the method then returns null instead of a URI.
        if (rowID == -1) {
            Timber.e("couldn't insert into Uploads database");
            return null;
        }
        notifyUris(uri, code);
        // Returns the content URI with the row id appended; UploadDao.insertTask reads the id back
        // from its last segment.
        return ContentUris.withAppendedId(UploadContract.UploadColumns.CONTENT_URI, rowID);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DbHelper(getContext());
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {

        // Goes through this provider's own query, so an items/<id> URI gets the same '_id = ?'
        // selection.
        Cursor cursor = query(uri, new String[] { "local_file_path" }, null, null, null);
        String path = null;
        try {
            int count = (cursor != null) ? cursor.getCount() : 0;
            // Exactly one row must match; zero rows and several rows each throw with their own
            // message.
            if (count != 1) {
                if (count == 0) {
                    throw new FileNotFoundException("No entry for " + uri);
                }
                throw new FileNotFoundException("Multiple items at " + uri);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                path = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No filename found.");
        }
        // Only the "r" mode is accepted, and the file is opened read-only.
        if (!"r".equals(mode)) {
            throw new FileNotFoundException("Bad mode for " + uri + ": " + mode);
        }
        ParcelFileDescriptor ret = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        if (ret == null) {
            throw new FileNotFoundException("couldn't open file");
        }
        return ret;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
            final String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        int code = URI_MATCHER.match(uri);
        // -1 is UriMatcher.NO_MATCH, so only the two registered shapes reach the database query.
        if (code == -1) {
            Timber.e("querying unknown URI: " + uri);
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SelectionBuilder selectionBuilder = buildSelection(uri, selection, selectionArgs, code);

        Cursor query = null;
        query = XraySqliteInstrument.query(db, TABLE_NAME, projection, selectionBuilder.getSelection(),
                selectionBuilder.getSelectionArgs(), null, null, sortOrder);
        if (query != null) {
            // Registers the cursor with the URI it was queried by, so notifyChange calls from the
            // write methods can reach its observers.
            query.setNotificationUri(getContext().getContentResolver(), uri);
        } else {
            Timber.e("query failed in Uploads database");
        }
        return query;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String where, final String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        boolean startService = false;

        startService |= values.containsKey("deleted")
                && values.getAsInteger("deleted") == 1;

        Integer status = values.getAsInteger("status");
        boolean isRestart = status != null && status == UploadContract.UploadColumns.STATUS_PENDING;

        startService |= isRestart;

        int code = URI_MATCHER.match(uri);
        if (code == MATCH_ITEMS || code == MATCH_ITEM_ID) {

            SelectionBuilder selectionBuilder = buildSelection(uri, where, whereArgs, code);
            // An empty ContentValues skips the SQL update and reports 0 rows, since
            // SQLiteDatabase.update rejects empty values.
            count = values.size() > 0 ? XraySqliteInstrument.update(db, TABLE_NAME, values, selectionBuilder.getSelection(),
                    selectionBuilder.getSelectionArgs()) : 0;
            // Notifies after every matched update, even when zero rows changed.
            notifyUris(uri, code);

        } else {
            Timber.e("updating unknown/invalid URI: " + uri);
            throw new UnsupportedOperationException("Cannot update URI: " + uri);
        }

        return count;
    }

    private String getIdFromUri(final Uri uri) {
        // Segment 0 is "items" and segment 1 is the id; this holds only for URIs matched as
        // items/#.
        return uri.getPathSegments().get(1);
    }

    private void notifyUris(final Uri uri, final int code) {

        Long id = null;

        // 2 is MATCH_ITEM_ID, so only single-row URIs have an id appended to the notified URI.
        if (code == 2) {
            id = Long.parseLong(getIdFromUri(uri));
        }
        for (Uri notifyUri : NOTIFY_URIS) {
            if (id != null) {
                notifyUri = ContentUris.withAppendedId(notifyUri, id);
            }
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }
    }

    private SelectionBuilder buildSelection(final Uri uri, final String where, final String[] whereArgs,
            final int code) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        String idString;
        // The caller's where clause is added first, so its arguments come before the id argument,
        // matching the order of the ? placeholders.
        selectionBuilder.addSelection(where, whereArgs);
        if (code == MATCH_ITEM_ID) {
            idString = getIdFromUri(uri);
            selectionBuilder.addSelection("_id = ?", idString);
        }
        return selectionBuilder;
    }
}
