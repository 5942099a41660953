/*
 * Lazily created singleton that gives DraftManager row-level operations on the local draft table.
 * Each public call first fetches a writable database through db(), then passes it to DraftDao. Two
 * methods work on the database themselves: restoreBackups queries and rewrites backup rows, and
 * getRemovedDraftNames compares the stored draft names with the draft folders on disk.
 */
package com.baidu.ugc.draft;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.ugc.AppHolder;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.ugc.drafs.model.VideoDraftBean;

import java.util.ArrayList;

/**
 * The draft table as DraftManager sees it: each call opens the database through DraftDbHelper
 * and hands on to DraftDao.
 */
public class DraftStore {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * half-built store.
     */
    private static volatile DraftStore instance;
    private final DraftDao dao = new DraftDao();
    private DraftDbHelper helper;
    /**
     * Compared by identity in db() to decide whether the helper can be reused.
     */
    private Context helperContext;

    public static DraftStore getInstance() {
        if (instance == null) {
            synchronized (DraftStore.class) {
                if (instance == null) {
                    instance = new DraftStore();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database of the context the SDK holds now (a new context gets its own helper).
     */
    private synchronized SQLiteDatabase db() {
        Context context = UgcSdk.getInstance().getContext();
        // Falls back to the AppHolder context when the SDK has none, and always uses the
        // application context so the helper never holds an Activity.
        context = (context != null ? context : AppHolder.getInstance().getContext()).getApplicationContext();
        // The helper is reused while the application context stays the same; a different context
        // builds a new helper.
        if (helper == null || helperContext != context) {
            helper = new DraftDbHelper(context);
            helperContext = context;
        }
        // The database is opened for writing even by the read-only query methods.
        return helper.getWritableDatabase();
    }

    public void createDraft(String draftName, String userId, int resumeRoute, long timeStamp) {
        // Only name, user, time and route are set; every other column gets the bean's default
        // values.
        dao.insert(db(), new VideoDraftBean(draftName, userId, timeStamp, resumeRoute));
    }

    public void insertDraft(VideoDraftBean bean) {
        dao.insert(db(), bean);
    }

    public void updateDraft(VideoDraftBean bean) {
        if (bean != null) {
            // A null bean is ignored. The row is matched by the bean's own draft name, so renaming
            // a bean before update targets a different row.
            dao.update(db(), bean, bean.getDraftName());
        }
    }

    /**
     * draftName may be a comma-separated list.
     */
    public void deleteDraft(String draftName) {
        dao.deleteByNames(db(), draftName);
    }

    public void deleteWhere(String column, String value) {
        dao.deleteByColumn(db(), column, value);
    }

    public void updateWhere(String whereColumn, String whereValue, String column, int value) {
        dao.updateIntColumn(db(), whereColumn, whereValue, column, value);
    }

    public VideoDraftBean getDraftByName(String draftName) {
        return dao.getDraft(db(), draftName);
    }

    public VideoDraftBean loadDraft(String draftName) {
        // Runs the same lookup as getDraftByName.
        return dao.getDraft(db(), draftName);
    }

    public VideoDraftBean queryDraft(String draftName, String userId) {
        return dao.getDraftByUserAndName(db(), draftName, userId);
    }

    /**
     * Replaces the list with the user's visible drafts, newest first.
     */
    public void loadDrafts(ArrayList<VideoDraftBean> drafts, String userId) {
        // Cleared first so the list holds only this query's rows. If reading fails, the cursor is
        // still closed, but the list may hold some rows.
        drafts.clear();
        Cursor cursor = dao.queryUserDrafts(db(), userId);
        try {
            while (cursor.moveToNext()) {
                drafts.add(VideoDraftBean.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
    }

    public void clearDrafts() {
        dao.deleteAll(db());
    }

    public void setBackup(String draftName, int backup) {
        dao.updateIntField(db(), draftName, DraftDao.DraftColumns.COLUMN_BACKUP, backup);
    }

    public ArrayList<String> getDraftNames() {
        return dao.listDraftNames(db());
    }

    /**
     * Puts each active backup row (backup 1) back over the draft row of the same name.
     */
    public void restoreBackups() {
        // One database handle serves both the query and the writes that follow.
        SQLiteDatabase db = db();
        ArrayList<VideoDraftBean> backups = new ArrayList<>();
        Cursor cursor = db.query(DraftDao.DraftColumns.TABLE_NAME, null,
                DraftDao.DraftColumns.COLUMN_BACKUP + "=?", new String[]{"1"}, null, null, null);
        try {
            // All rows are read and the cursor closed before any update, so no row changes while
            // the cursor is open.
            while (cursor.moveToNext()) {
                backups.add(VideoDraftBean.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        for (VideoDraftBean backup : backups) {
            // The flag is cleared before writing, so the restored row is not picked up again as a
            // backup on the next call.
            backup.setBackUpType(DraftManager.BACKUP_NONE);
            dao.update(db, backup, backup.getDraftName());
        }
    }

    /**
     * Names, comma-joined, of drafts whose rows are gone while their folders remain.
     */
    public String getRemovedDraftNames() {
        ArrayList<String> names = dao.listDraftNames(db());
        StringBuilder builder = new StringBuilder();
        // A draft folder with no matching row is reported. With rows a and b and folders a and c,
        // the result is "c,", trailing comma included. If the name list is null, nothing is added
        // and the result is "".
        for (String dir : com.baidu.ugc.storage.CachePaths.listDraftNames()) {
            if (names != null && !names.contains(dir)) {
                builder.append(dir).append(',');
            }
        }
        return TextUtils.isEmpty(builder) ? "" : builder.toString();
    }
}
