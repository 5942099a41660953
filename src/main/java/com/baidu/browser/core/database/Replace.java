/*
 * Writes model objects into the table mapped to mModule with SQLite's replace, which deletes any
 * row that conflicts on a unique or primary key and then inserts the new one. Only the list
 * constructor is offered, and excuteOnDb checks the list first, then mEntity, then mContentValues.
 * into sets the model class, and excute stores the callback and hands the command to BdDbManager.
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
 * UI LESS CLASS DB REPLACE OPERATOR.
 */
@Instrumented
public class Replace extends SqliteCmd {

    public BdDbDataModel mEntity = null;
    public List<BdDbDataModel> mEntities = null;
    public BdDbCallBack mCallback;
    public ContentValues mContentValues = null;

    public Replace(List<? extends BdDbDataModel> entities) {
        // The caller's list is copied element by element.
        mEntities = new ArrayList<BdDbDataModel>();
        for (BdDbDataModel model : entities) {
            mEntities.add(model);
        }
    }

    @Override
    public void toSql() {

    }

    @Override
    public long excuteOnDb(SQLiteDatabase db) {

        String table = BdDbManager.getInstance().getTableName(mModule);
        if (TextUtils.isEmpty(table)) {
            // An unmapped model returns -1 and no callback runs.
            return -1;
        }
        long ret = -1;

        if (mCallback != null) {
            mCallback.doPreTask();
        }

        // Unlike Insert, the list is not cleared, so executing again rewrites the same rows.
        if (mEntities != null) {
            for (BdDbDataModel model : mEntities) {
                ContentValues value = model.toContentValues();
                // Each row has its own try: a failed row calls doOnTaskFailed and the remaining
                // rows still run, and ret holds the last row's result.
                try {
                    ret = XraySqliteInstrument.replace(db, table, null, value);
                } catch (Exception e) {
                    Log.d("Replace", "::excuteOnDb:" + e);
                    if (mCallback != null) {
                        mCallback.doOnTaskFailed(e);
                    }
                }
            }
        } else if (mEntity != null) {
            try {
                ret = XraySqliteInstrument.replace(db, table, null, mEntity.toContentValues());
            } catch (Exception e) {
                Log.d("Replace", "::excuteOnDb:" + e);
                if (mCallback != null) {
                    mCallback.doOnTaskFailed(e);
                }
            }
        } else if (mContentValues != null) {
            try {
                ret = XraySqliteInstrument.replace(db, table, null, mContentValues);
            } catch (Exception e) {
                Log.d("Replace", "::excuteOnDb:" + e);
                if (mCallback != null) {
                    mCallback.doOnTaskFailed(e);
                }
            }
        }
        // Success is reported even after row failures, with ret cast to int.
        if (mCallback != null) {
            mCallback.doOnTaskSucceed((int) ret);
        }

        return ret;
    }

    /**
     * @param table table
     */
    public Replace into(Class<? extends BdDbDataModel> table) {
        this.mModule = table;
        return this;
    }

    @Override
    public void excute(BdDbCallBack callback) {
        mCallback = callback;
        BdDbManager.getInstance().excuteSql(this, mModule);
    }
}
