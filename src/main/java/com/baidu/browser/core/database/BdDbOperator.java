/*
 * Opens one SQLite file for the database layer, turns annotated model classes into tables, and
 * runs query and write commands against it. Creation and upgrade are handed to the version manager
 * that BdDbManager holds for mFileName, and that controller receives the db being opened.
 * creatTable reads the BdTable and BdDbColumn annotations by reflection, builds one CREATE TABLE
 * statement, then creates the single and grouped indexes. Reads use getReadableDatabase, either on
 * the caller's thread or on a new thread per async call. doAsyncTask runs Delete, Insert, Update
 * or Replace on the writable database, which getWriteableDb opens once and caches.
 */
package com.baidu.browser.core.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.browser.core.database.annotation.BdDbColumn;
import com.baidu.browser.core.database.annotation.BdTable;
import com.baidu.browser.core.database.callback.BdDbQueryCallBack;
import com.baidu.browser.core.database.callback.BdDbQueryCountCallBack;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

@Instrumented
public class BdDbOperator extends SQLiteOpenHelper {

    /**
     * Key used to look up the version manager in onCreate and onUpgrade; it is also passed to that
     * manager's controller.
     */
    public String mFileName;
    public int mVersionCode = 0;
    public Context mContext;

    /**
     * Cached writable handle, filled lazily by getWriteableDb and reused by creatTable (when no db
     * is given) and by doAsyncTask; it stays null until an open succeeds.
     */
    public SQLiteDatabase mWritealbeDb = null;

    /**
     * Constructor.
     *
     * @param fileName    name of db file
     * @param context context used for init
     * @param version     version of db
     */
    public BdDbOperator(String fileName, Context context, final int version) {
        // A null cursor factory makes queries use the platform's default cursors; SQLiteOpenHelper
        // rejects a version below 1.
        super(context, fileName, null, version);

        // Configures the helper before any database handle is opened.
        setDefaultOptions();

        mVersionCode = version;
        mFileName = fileName;
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If no version manager is registered for mFileName, the file is created with no tables.
        // Controller exceptions are logged and rethrown, so SQLiteOpenHelper rolls back, does not
        // store the new version, and onCreate runs again on a later open.
        BdDbVersionManager manager = BdDbManager.getInstance()
                .getVersionManager(mFileName);
        if (manager != null) {
            try {
                manager.mController.onCreate(manager.mVersionCode, db, mFileName);
            } catch (Exception e) {
                Log.d("database", " open exception: error: " + e);
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BdDbVersionManager manager = BdDbManager.getInstance()
                .getVersionManager(mFileName);
        if (manager != null) {
            try {
                // Same rethrow as onCreate: a failed upgrade leaves the file at oldVersion and is
                // retried on a later open.
                manager.mController.onUpgrade(oldVersion, newVersion, db, mFileName);
            } catch (Exception e) {
                Log.d("database", " open exception: error: " + e);
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, final int oldv, final int newv) {
        // Throwing makes the open fail when the file on disk has a higher version than this
        // helper, so no schema change runs; doQuery then logs and returns null, and getWriteableDb
        // returns null.
        throw new SQLiteException("Can't downgrade database from version "
                + oldv + " to " + newv);
    }

    /**
     * creat table.
     *
     * @param cls class used as db
     * @param db  db used to creat table
     */
    public void creatTable(Class<? extends BdDbDataModel> cls, SQLiteDatabase db) {
        // Any failure below, from reflection or SQL, is logged at the end and swallowed, so
        // callers get no signal that the table is missing.
        try {
            StringBuilder sql = new StringBuilder();
            BdTable table = BdDbManager.getInstance().getAnnotation(cls);
            // Classes without a BdTable annotation, or with an empty table name, are skipped
            // silently.
            if (table == null || TextUtils.isEmpty(table.name())) {
                return;
            }

            Vector<Pair<String, String>> indexVector = new Vector<Pair<String, String>>();//single index
            Vector<String> primaryKeyvector = new Vector<String>();//primary key group
            // Index group name mapped to the columns in that group, filled in field order.
            HashMap<String, Vector<String>> indexGroups = new HashMap<String, Vector<String>>();
            sql.append("CREATE TABLE IF NOT EXISTS ");
            sql.append(table.name());
            sql.append(" ");
            sql.append("(");

            String primaryKeyName = null;
            // Only fields declared on cls itself are read, not inherited ones; their order, which
            // the JVM does not specify, sets the column order.
            Field[] fields = cls.getDeclaredFields();
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    BdDbColumn column = fields[i].getAnnotation(BdDbColumn.class);
                    // Fields without the annotation, with an empty column name or with no type are
                    // not mapped to columns.
                    if (column == null || TextUtils.isEmpty(column.name()) || column.type() == null) {
                        continue;
                    }

                    String type = getType(column.type());
                    sql.append(column.name());
                    sql.append(" ");
                    sql.append(type);
                    sql.append(" ");
                    // Example: a field annotated with name "id", INTEGER, primaryKey and
                    // autoIncrement adds "id INTEGER PRIMARY KEY AUTOINCREMENT , ".
                    if (column.primaryKey()) {
                        sql.append("PRIMARY KEY ");
                        if (column.autoIncrement()) {
                            sql.append("AUTOINCREMENT ");
                        }
                    }
                    if (column.notNull()) {
                        sql.append("NOT NULL ");
                    }
                    if (column.unique()) {
                        sql.append("UNIQUE ");
                    }
                    // A default is written only for TEXT, INTEGER, LONG and FLOAT columns; SHORT
                    // and BLOB columns get none even when hasDefault is set.
                    if (column.hasDefault()) {
                        if (type.equals("TEXT")) {
                            if (column.defaultText() != null) {
                                sql.append("DEFAULT ");
                                // defaultText is inserted verbatim, so a string literal must carry
                                // its own single quotes in the annotation.
                                sql.append(column.defaultText());
                                sql.append(" ");
                            }
                        } else if (type.equals("INTEGER")
                                || type.equals("LONG")
                                || type.equals("FLOAT")) {
                            sql.append("DEFAULT ");
                            sql.append(column.defaultValue());
                            sql.append(" ");
                        }
                    }
                    // Every column ends with ", "; after the loop, the comma of the last separator
                    // is removed.
                    sql.append(", ");

                    if (column.index()) {
                        // A single-column index is created only when indexName is non-empty;
                        // index() alone is not enough.
                        if (!TextUtils.isEmpty(column.indexName())) {
                            indexVector.add(new Pair<String, String>(column.name(), column.indexName()));
                        }
                    }
                    // A column may belong to several named groups; each group collects its columns
                    // in field order and becomes one composite index.
                    if (column.indexGroups() != null) {
                        for (int j = 0; j < column.indexGroups().length; j++) {
                            Vector<String> group = indexGroups.get(column.indexGroups()[j]);
                            if (group != null) {
                                group.add(column.name());
                            } else {
                                Vector<String> vector = new Vector<String>();
                                vector.add(column.name());
                                indexGroups.put(column.indexGroups()[j], vector);
                            }
                        }
                    }

                    // Every column with a non-empty primaryKeyGroup joins one composite key, and
                    // the constraint takes the group name of the last such column.
                    if (column != null && column.primaryKeyGroup() != null
                            && !column.primaryKeyGroup().equals("")) {
                        primaryKeyvector.add(column.name());
                        primaryKeyName = column.primaryKeyGroup();
                    }
                }
                // Removes only the comma of the final ", ", leaving its space: "b TEXT , " becomes
                // "b TEXT  ".
                sql.delete(sql.length() - 2, sql.length() - 1);

                // Example: uniqueGroup {"url", "title"} appends ", UNIQUE (url, title)".
                if (table.uniqueGroup() != null && table.uniqueGroup().length > 0) {
                    String[] group = table.uniqueGroup();
                    sql.append(", UNIQUE (");
                    for (int j = 0; j < group.length; j++) {
                        sql.append(group[j]);
                        if (j < group.length - 1) {
                            sql.append(", ");
                        }
                    }
                    sql.append(")");
                }

                // Example: columns a and b with primaryKeyGroup "pk" append ", CONSTRAINT pk
                // PRIMARY KEY (a, b)".
                if (primaryKeyName != null && !primaryKeyName.equals("") && primaryKeyvector.size() > 0) {
                    sql.append(", ");
                    sql.append("CONSTRAINT ");
                    sql.append(primaryKeyName);
                    sql.append(" ");
                    sql.append("PRIMARY KEY (");
                    for (int i = 0; i < primaryKeyvector.size(); i++) {
                        sql.append(primaryKeyvector.get(i));
                        if (i < primaryKeyvector.size() - 1) {
                            sql.append(", ");
                        }
                    }
                    sql.append(")");
                }
                sql.append(");");
            }

            Log.d("wgnDbExcute: ", sql.toString());

            SQLiteDatabase sqldb = null;
            // Code running inside onCreate or onUpgrade must pass that db here, because
            // SQLiteOpenHelper rejects opening the database again from within those calls as
            // recursive.
            if (db == null) {
                sqldb = getWriteableDb();
            } else {
                sqldb = db;
            }
            if (sqldb == null) {
                return;
            }

            // An existing table is left as it is, so columns added to the model are not added by
            // this call; if this statement throws, the catch below skips both index steps.
            XraySqliteInstrument.execSQL(sqldb, sql.toString());
            creatIndex(indexVector, table.name(), sqldb);
            creatIndexGroups(indexGroups, table.name(), sqldb);
        } catch (Exception e) {
            Log.d("BdDbOperator", "::creatTable:"+e);
        }
    }

    /**
     * creat index.
     *
     * @param infos     infos of index
     * @param tableName name of table
     * @param db        db used to creat index
     */
    private void creatIndex(Vector<Pair<String, String>> infos, String tableName, SQLiteDatabase db) {
        // Each index runs in its own try, so one failing index does not stop the rest.
        Iterator<Pair<String, String>> iter = infos.iterator();
        while (iter.hasNext()) {
            Pair<String, String> info = iter.next();
            String sql = "CREATE INDEX IF NOT EXISTS " + info.second + " ON " + tableName + " (" + info.first + ");";
            try {
                Log.d("wgnDbExcute: ", sql);
                XraySqliteInstrument.execSQL(db, sql);
            } catch (Exception e) {
                Log.d("BdDbOperator", "::creatIndex:"+e);
            }
        }
    }

    /**
     * creat index group.
     *
     * @param groups    group information
     * @param tableName name of table
     * @param db        db used to creat index
     */
    private void creatIndexGroups(HashMap<String, Vector<String>> groups, String tableName, SQLiteDatabase db) {
        Set<String> names = groups.keySet();
        Iterator<String> iter = names.iterator();
        while (iter.hasNext()) {
            String name = iter.next();
            Vector<String> columns = groups.get(name);
            if (name == null || columns == null) {
                continue;
            }
            StringBuilder sql = new StringBuilder();
            sql.append("CREATE INDEX IF NOT EXISTS ");
            sql.append(name);
            sql.append(" ON ");
            sql.append(tableName);
            sql.append(" ");
            sql.append("(");
            // Example: group "idx_ab" with columns a and b gives "CREATE INDEX IF NOT EXISTS
            // idx_ab ON t (a, b);".
            for (int i = 0; i < columns.size(); i++) {
                sql.append(columns.elementAt(i));
                if (i < columns.size() - 1) {
                    sql.append(", ");
                }
            }
            sql.append(")");
            sql.append(";");

            try {
                Log.d("wgnDbExcute: ", sql.toString());
                XraySqliteInstrument.execSQL(db, sql.toString());
            } catch (Exception e) {
                Log.d("BdDbOperator", "::creatIndexGroups:"+e);
            }
        }

    }

    /**
     * get column type by its java type.
     *
     * @param type java type
     * @return column type
     */
    private String getType(BdDbColumn.TYPE type) {
        // These names become declared column types; under SQLite's affinity rules, LONG and SHORT
        // get NUMERIC affinity and FLOAT gets REAL.
        switch (type) {
            case INTEGER:
                return "INTEGER";
            case LONG:
                return "LONG";
            case SHORT:
                return "SHORT";
            case FLOAT:
                return "FLOAT";
            case BLOB:
                return "BLOB";
            case TEXT:
                return "TEXT";
            default:
                return "TEXT";
        }
    }

    /**
     * API of doQuery.
     *
     * @param query sqlite query cmd
     * @return query data
     */
    public <T extends BdDbDataModel> List<T> doQuery(final Select query) {
        try {
            // Runs on the caller's thread; a failure while opening or querying is logged and null
            // is returned, so callers must expect null.
            SQLiteDatabase db = getReadableDatabase();
            return query.queryOnDb(db);
        } catch (Exception e) {
            Log.d("database", " open exception: error: " + e);
        }
        return null;
    }


    /**
     * API of doQuery count.
     *
     * @param query sqlite query cmd
     * @return query data
     */
    public long doQueryCount(final Select query) {
        try {
            // -1 marks a failure, which keeps it distinct from a real count of 0.
            SQLiteDatabase db = getReadableDatabase();
            return query.queryCountOnDb(db);
        } catch (Exception e) {
            Log.d("database", " open exception: error: " + e);
        }
        return -1;
    }

    /**
     * API of doAsyncQuery.
     *
     * @param callBack callback receiving the query data
     * @param select   sqlite query cmd
     */
    public void doAsyncQuery(final BdDbQueryCallBack callBack, final Select select) {
        // A new thread is started for each call, and the callback is handed to Select on that
        // thread; an exception caught here is only logged and never reported to the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = getReadableDatabase();
                    select.asyncQueryOnDb(db, callBack);
                } catch (Exception e) {
                    Log.d("database", " open exception: error: " + e);
                }
            }
        }).start();

    }

    /**
     * API of doAsyncQueryCount.
     *
     * @param callBack callback receiving the count
     * @param select   sqlite query cmd
     */
    public void doAsyncQueryCount(final BdDbQueryCountCallBack callBack, final Select select) {

        // Same threading as doAsyncQuery: one new thread per call, and failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = getReadableDatabase();
                    select.queryAsyncCountOnDb(db, callBack);
                } catch (Exception e) {
                    Log.d("database", " open exception: error: " + e);
                }
            }
        }).start();
    }

    /**
     * API of doTask.
     *
     * @param query sqlite cmd
     */
    public void doAsyncTask(SqliteCmd query) {

        // Despite its name, this runs on the calling thread; a null command is ignored.
        if (query == null) {
            return;
        }

        try {
            // If the writable handle cannot be opened, the command is dropped without its callback
            // being called.
            SQLiteDatabase db = getWriteableDb();
            if (db == null) {
                return;
            }

            // Dispatches on the concrete command type; any other SqliteCmd subclass is ignored,
            // and every result is discarded.
            if (query instanceof Delete) {
                ((Delete) query).excuteOnDb(db);
            } else if (query instanceof Insert) {
                ((Insert) query).excuteOnDb(db);
            } else if (query instanceof Update) {
                ((Update) query).excuteOnDb(db);
            } else if (query instanceof Replace) {
                ((Replace) query).excuteOnDb(db);
            }
        } catch (Exception e) {
            Log.d("BdDbOperator", "::open Exception:"+e);
        }
    }

    /**
     * Synchronized so that concurrent callers open the database once and share the handle; a
     * failed open, including Errors, is printed, leaves the field null so the next call tries
     * again, and returns null.
     */
    public synchronized SQLiteDatabase getWriteableDb() {
        try {
            if (mWritealbeDb == null) {
                mWritealbeDb = getWritableDatabase();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error ex) {
            ex.printStackTrace();
        }

        return mWritealbeDb;
    }

    @SuppressLint("NewApi")
    public void setDefaultOptions() {
        // Write-ahead logging, available from API 16, lets the reader threads above run while a
        // write is in progress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
        }
    }
}
