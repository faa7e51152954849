/*
 * SQLite key-value table in which each row also stores the time it was saved. saveEntry replaces
 * any row with the same key, getRecentPairs returns the newest rows first up to a limit,
 * deleteKeys removes rows by key in one transaction, and countEntries counts all rows. onCreate
 * builds the table when the database is first opened, and onUpgrade does nothing.
 */
package com.zensazo.android.common.frog.core.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class FrogSQLiteHelper extends SQLiteOpenHelper {
    public FrogSQLiteHelper(Context context) {
        this(context, FROG_DATABASE_NAME, FROG_DATABASE_VERSION);
    }

    public FrogSQLiteHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }


    public int countEntries() {
        // Opens the database, creating it if needed; the result stays 0 when the query returns no
        // row.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        int result = 0;
        try {
            cursor = db.rawQuery(FROG_COUNTS_FORMAT, null);
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public List<Pair<String, String>> getRecentPairs(int limitCount) {
        List<Pair<String, String>> pairsList = new ArrayList<Pair<String, String>>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            //通过query来获取结果集
            cursor = db.query(FROG_TABLE_NAME, new String[]{FROG_COLUMN_KEY, FROG_COLUMN_VALUE}, null, null, null, null,
                    String.format(Locale.getDefault(), " %s DESC", FROG_COLUMN_RECEIVE_TIME), String.format(Locale.US, " %d ", limitCount));
            // Rows come back ordered by _time descending and capped by the LIMIT built from
            // limitCount. For example, limitCount 50 returns at most the 50 newest entries. The
            // limit is formatted with Locale.US so its digits are plain ASCII.
            while (cursor.moveToNext()) {
                //循环获取数据
                String key = cursor.getString(cursor.getColumnIndex(FROG_COLUMN_KEY));
                String message = cursor.getString(cursor.getColumnIndex(FROG_COLUMN_VALUE));
                pairsList.add(new Pair<String, String>(key, message));
            }
        } finally {
            // The cursor is closed even when the query or reading throws.
            if (cursor != null) {
                cursor.close();
            }

        }
        return pairsList;
    }


    public void saveEntry(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(FROG_COLUMN_KEY, key);
        contentValues.put(FROG_COLUMN_VALUE, value);
        // The save time in milliseconds is what drives the newest-first order in getRecentPairs.
        contentValues.put(FROG_COLUMN_RECEIVE_TIME, System.currentTimeMillis());
        SQLiteDatabase db = this.getWritableDatabase();
        // CONFLICT_REPLACE overwrites the value and time of an existing key, so each key appears
        // at most once.
        db.insertWithOnConflict(FROG_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteKeys(Collection<String> keys) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All deletes commit together, and an exception skips setTransactionSuccessful, so
        // endTransaction rolls every delete back.
        db.beginTransaction();
        try {
            for (String key : keys) {
                // The key is bound as a parameter, and only the table and column names go through
                // format. An empty collection deletes nothing.
                db.execSQL(String.format(FROG_SQL_DELETE_FORMAT, FROG_TABLE_NAME, FROG_COLUMN_KEY), new Object[]{key});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Drops any leftover table so that creation always starts from an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + FROG_TABLE_NAME);
        db.execSQL(String.format(FROG_SQL_CREATE_FORMAT, FROG_TABLE_NAME, FROG_COLUMN_KEY, FROG_COLUMN_VALUE,
                FROG_COLUMN_RECEIVE_TIME));
    }

    /**
     * The key column is the primary key, which is what lets saveEntry replace on conflict.
     */
    private static final String FROG_SQL_CREATE_FORMAT = "CREATE TABLE %s (%s VARCHAR PRIMARY KEY, %s TEXT, %s BIGINT)";
    private static final String FROG_COUNTS_FORMAT = "SELECT COUNT(*) FROM " + FrogSQLiteHelper.FROG_TABLE_NAME;
    private static final String FROG_SQL_DELETE_FORMAT = "delete from %s where %s=?";
    private static final String FROG_DATABASE_NAME = "frogKeyValueDB";
    private static final String FROG_TABLE_NAME = "frogKeyValueTable";
    private static final String FROG_COLUMN_KEY = "_key";
    private static final String FROG_COLUMN_VALUE = "_value";
    private static final String FROG_COLUMN_RECEIVE_TIME = "_time";

    private static final int FROG_DATABASE_VERSION = 1;

}
