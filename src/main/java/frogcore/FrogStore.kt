/*
 * The dispatcher saves each record under its key, loads batches without removing them, deletes
 * delivered keys, and reports count to its policy.
 */
package frogcore

import android.util.Pair

/** The store a frog dispatcher keeps unsent logs in, as (key, JSON) pairs. */
interface FrogStore {
    fun save(primaryKey: String?, frogData: String?)
    fun load(limit: Int, remove: Boolean): List<Pair<String, String>>
    fun remove(keys: Collection<String>?)
    fun count(): Int
}
