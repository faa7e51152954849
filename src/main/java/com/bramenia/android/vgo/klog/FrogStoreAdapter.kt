package com.bramenia.android.vgo.klog

import android.util.Pair
import core.FrogStore
import com.zensazo.android.common.frog.core.impl.DefaultFrogStore
import com.zensazo.android.common.frog.core.impl.FrogSQLiteHelper

/**
 * Touches Klog.context on first use, so it must not be loaded before Klog.init.
 */
object FrogStoreAdapter : FrogStore {

    private val sqliteHelper = FrogSQLiteHelper(Klog.context, "klogDB", 1)
    private val delegate = DefaultFrogStore(Klog.context, sqliteHelper)

    override fun save(uuid: String?, json: String?) {
        delegate.save(uuid, json)
    }

    override fun fetch(limit: Int, remove: Boolean): List<Pair<String, String>> {
        return delegate.get(limit, remove)
    }

    override fun delete(uuids: Collection<String>?) {
        delegate.delete(uuids)
    }

    override fun count(): Int = delegate.count()
}
