/*
 * Singleton FrogStore that forwards save, load, remove and count to a DefaultFrogStore on the
 * SQLite database "klogDB", version 1.
 */
package com.bramenia.android.vgo.klog

import android.util.Pair
import frogcore.FrogStore
import com.zensazo.android.common.frog.core.impl.DefaultFrogStore
import com.zensazo.android.common.frog.core.impl.FrogSQLiteHelper

object FrogStoreAdapter : FrogStore {

    /**
     * Both fields are built on first access to the object and read Klog.context, so Klog.init must
     * run before that.
     */
    private val sqliteHelper = FrogSQLiteHelper(Klog.context, "klogDB", 1)
    private val delegate = DefaultFrogStore(Klog.context, sqliteHelper)

    override fun save(uuid: String?, json: String?) {
        delegate.saveEntry(uuid, json)
    }

    override fun load(limit: Int, remove: Boolean): List<Pair<String, String>> {
        return delegate.getRecentPairs(limit, remove)
    }

    override fun remove(uuids: Collection<String>?) {
        delegate.deleteKeys(uuids)
    }

    override fun count(): Int = delegate.count()
}
