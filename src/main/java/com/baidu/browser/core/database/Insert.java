/*
 * Inserts model objects or raw ContentValues into the table mapped to mModule. Each constructor
 * fills one source, and excuteOnDb uses the first non-null of the list, the single entity and the
 * ContentValues, converting models with toContentValues. into sets the model class, and excute
 * stores the callback and hands the command to BdDbManager.
 */
package com.baidu.browser.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.BdDbCallBack;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

import java.util.ArrayList;
import java.util.List;

/**
 * UI LESS CLASS DB INSERT OPERATOR.
 */
@Instrumented
public class Insert extends SqliteCmd {

    public BdDbDataModel mEntity = null;
    public List<BdDbDataModel> mEntities = null;
    public BdDbCallBack mCallback;
    public ContentValues mContentValues = null;

    public Insert(BdDbDataModel entity) {
        this.mEntity = entity;
    }

    public Insert(List<? extends BdDbDataModel> entities) {
        // The list is copied, so clearing it after execution leaves the caller's list untouched.
        mEntities = new ArrayList<BdDbDataModel>();
        for (BdDbDataModel model : entities) {
            mEntities.add(model);
        }
    }

    public Insert(ContentValues value) {
        mContentValues = value;
    }

    @Override
    public void toSql() {

    }

    @Override
    public long excuteOnDb(SQLiteDatabase db) {

        String table = BdDbManager.getInstance().getTableName(mModule);
        // An unmapped model returns -1 and no callback runs.
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        long ret = -1;

        if (mCallback != null) {
            mCallback.doPreTask();
        }

        if (mEntities != null) {
            for (BdDbDataModel model : mEntities) {
                ContentValues value = model.toContentValues();
                // Each row has its own try, so a failed row reports doOnTaskFailed and the loop
                // goes on; ret keeps the result of the last insert.
                try {
                    ret = XraySqliteInstrument.insert(db, table, null, value);
                } catch (Exception e) {
                    Log.d("Insert", "::excuteOnDb:" + e);
                    if (mCallback != null) {
                        mCallback.doOnTaskFailed(e);
                    }
                }
            }
            // After this, running the same Insert again inserts nothing from the list.
            mEntities.clear();
        } else if (mEntity != null) {
            try {
                ret = XraySqliteInstrument.insert(db, table, null, mEntity.toContentValues());
            } catch (Exception e) {
                Log.d("Insert", "::excuteOnDb:" + e);
                if (mCallback != null) {
                    mCallback.doOnTaskFailed(e);
                }
            }
        } else if (mContentValues != null) {
            try {
                ret = XraySqliteInstrument.insert(db, table, null, mContentValues);
            } catch (Exception e) {
                Log.d("Insert", "::excuteOnDb:" + e);
                if (mCallback != null) {
                    mCallback.doOnTaskFailed(e);
                }
            }
        }
        // Success is reported even after a failure reported above, with the last result cast to
        // int.
        if (mCallback != null) {
            mCallback.doOnTaskSucceed((int) ret);
        }

        return ret;
    }

    /**
     * @param table table
     */
    public Insert into(Class<? extends BdDbDataModel> table) {
        this.mModule = table;
        return this;
    }

    @Override
    public void excute(BdDbCallBack callback) {
        mCallback = callback;
        BdDbManager.getInstance().excuteSql(this, mModule);
    }
}
