/*
 * The dispatcher removes from its store only the ids returned here; an empty result stops that
 * send round.
 */
package frogcore

import android.util.Pair

/** Sends stored frog logs, given as (id, stored JSON) pairs; answers the ids that were delivered. */
interface FrogSender {
    fun sendBatch(data: List<Pair<String, String>>): Collection<String>
}
