/*
 * Extras reach the stored JSON only if added before content is read; key names the record in the
 * store.
 */
package frogmodel

/** One frog log ready to queue: a store key, extras that may still be added, and its stored JSON. */
interface FrogRecord {
    val key: String
    fun putExtra(key: String, value: String)
    /** The JSON kept in the frog store, {"header": ..., "entry": ...} (see frogdata.FrogItem). */
    val content: String
}
