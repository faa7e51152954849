/*
 * Asked after every save, with the stored count; a batch limit below 1 is treated as 1.
 */
package frogcore

/** Decides when a frog dispatcher sends, and how many logs go in one batch. */
interface SendPolicy {
    fun shouldSend(memCacheSize: Int, persistCacheSize: Int): Boolean
    fun getBatchLimit(): Int
}
