/*
 * Same operations as the dispatcher's store under other names: save, read recent pairs up to a
 * limit, delete by key, count.
 */
package frogstore

import android.util.Pair

/** Persistent store of frog logs as (key, JSON) pairs. */
interface FrogStore {
    fun saveEntry(key: String?, value: String?)
    fun getRecentPairs(limitCount: Int, shouldDelete: Boolean): List<Pair<String, String>>
    fun deleteKeys(keys: Collection<String>?)
    fun count(): Int
}
