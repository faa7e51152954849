/*
 * FrogStore backed by FrogSQLiteHelper. Every operation is synchronized on the store, so calls
 * from different threads run one at a time. Reading recent pairs can also delete those same keys
 * afterwards, which turns the read into a take-and-remove.
 */
package com.zensazo.android.common.frog.core.impl;

import android.content.Context;
import android.util.Pair;

import frogstore.FrogStore;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultFrogStore implements FrogStore {
    public DefaultFrogStore(Context context) {
        this(context, new FrogSQLiteHelper(context));
    }

    public DefaultFrogStore(Context context, FrogSQLiteHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }

    @Override
    public synchronized void saveEntry(String key, String value) {
        sqliteHelper.saveEntry(key, value);
    }

    @Override
    public synchronized List<Pair<String, String>> getRecentPairs(int limitCount, boolean shouldDelete) {
        // The read and the delete run under the same lock, so the returned pairs are exactly the
        // rows that get removed.
        List<Pair<String, String>> pairsList = sqliteHelper.getRecentPairs(limitCount);
        if (!shouldDelete) {
            return pairsList;
        }
        // Keys are collected into a set because only the keys are needed for the delete.
        Set<String> keyList = new HashSet<String>();
        for (Pair<String, String> pairs : pairsList) {
            keyList.add(pairs.first);
        }
        this.deleteKeys(keyList);
        return pairsList;
    }

    @Override
    public synchronized void deleteKeys(Collection<String> keys) {
        this.sqliteHelper.deleteKeys(keys);
    }

    @Override
    public synchronized int count() {
        return sqliteHelper.countEntries();
    }

    public FrogSQLiteHelper sqliteHelper;
}
