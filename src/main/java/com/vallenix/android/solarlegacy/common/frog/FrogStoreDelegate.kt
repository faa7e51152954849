/*
 * Singleton store that forwards save, load, remove and count to a DefaultFrogStore backed by a
 * FrogSQLiteHelper. Both are built from the application context when the object is first accessed.
 * It adds no logic of its own, so ordering, limits and removal follow DefaultFrogStore.
 */
package com.vallenix.android.solarlegacy.common.frog

import android.util.Pair
import appcontext.AppContextHolder
import com.zensazo.android.common.frog.core.impl.DefaultFrogStore
import com.zensazo.android.common.frog.core.impl.FrogSQLiteHelper
import frogcore.FrogStore

object FrogStoreDelegate : FrogStore {

    private val sqliteHelper = FrogSQLiteHelper(AppContextHolder.getAppContext())
    private val delegate = DefaultFrogStore(AppContextHolder.getAppContext(), sqliteHelper)

    override fun save(primaryKey: String?, frogData: String?) {
        return delegate.saveEntry(primaryKey, frogData)
    }

    override fun load(limit: Int, remove: Boolean): List<Pair<String, String>> {
        // With remove true, the loaded rows are also taken out of the store, as decided by
        // getRecentPairs.
        return delegate.getRecentPairs(limit, remove)
    }

    override fun remove(keys: Collection<String>?) {
        delegate.deleteKeys(keys)
    }

    override fun count(): Int {
        return delegate.count()
    }
}
