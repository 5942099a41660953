/*
 * Deletes rows from the table mapped to mModule, either with one condition or with a list of
 * conditions run as separate deletes whose counts are summed. from sets the model class and where
 * sets the condition or list. excute stores the callback and hands the command to BdDbManager,
 * while BdDbOperator.doAsyncTask calls excuteOnDb directly.
 */
package com.baidu.browser.core.database;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.database.callback.BdDbCallBack;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XraySqliteInstrument;

import java.util.List;

/**
 * UI LESS CLASS
 * DB DELETE OPERATOR.
 */
@Instrumented
public class Delete extends SqliteCmd {

    /**
     * When non-empty, this list takes priority over a single condition, and excuteOnDb overwrites
     * mWhere and mWhereArgs with each entry in turn.
     */
    public List<Condition> mConditions = null;

    public String mWhere;
    public String[] mWhereArgs;
    public BdDbCallBack mCallback;

    @Override
    public void toSql() {

    }

    @Override
    public long excuteOnDb(SQLiteDatabase db) {

        int ret = 0;
        String table = BdDbManager.getInstance().getTableName(mModule);
        // An unmapped model returns 0 without calling any callback.
        if (TextUtils.isEmpty(table)) {
            return 0;
        }

        try {

            if (mCallback != null) {
                mCallback.doPreTask();
            }

            if (mConditions != null && mConditions.size() > 0) {
                // Example: two conditions that remove 3 and 2 rows return 5; an exception stops
                // the loop, reports failure, and the count so far is returned.
                for (Condition condition : mConditions) {
                    where(condition);
                    int tmp = XraySqliteInstrument.delete(db, table, mWhere, mWhereArgs);
                    ret += tmp;
                }
            } else {
                // If no condition was set, mWhere is null and SQLiteDatabase deletes every row of
                // the table.
                ret = XraySqliteInstrument.delete(db, table, mWhere, mWhereArgs);
            }

            if (mCallback != null) {
                mCallback.doOnTaskSucceed(ret);
            }
        } catch (Exception e) {
            Log.d("Delete", "::excuteOnDb:" + e);
            if (mCallback != null) {
                mCallback.doOnTaskFailed(e);
            }
        }
        return ret;
    }

    /**
     * @param table table
     */
    public Delete from(Class<? extends BdDbDataModel> table) {
        this.mModule = table;
        return this;
    }

    /**
     * @param condition condition
     */
    public Delete where(Condition condition) {
        // A null condition keeps whatever clause was set before.
        if (condition == null) {
            return this;
        }
        mWhere = condition.toWhereCondition();
        // The condition's arguments are copied, in order, into a fresh array.
        mWhereArgs = new String[condition.getArgs().size()];
        condition.getArgs().copyInto(mWhereArgs);

        return this;
    }

    public Delete where(List<Condition> conditions) {
        this.mConditions = conditions;
        return this;
    }

    @Override
    public void excute(BdDbCallBack callback) {
        this.mCallback = callback;
        BdDbManager.getInstance().excuteSql(this, mModule);
    }

}
