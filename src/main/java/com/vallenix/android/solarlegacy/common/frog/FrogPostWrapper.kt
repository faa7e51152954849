/*
 * Wraps an HttpFrogSender built from FrogClient's URL with "http" rewritten to "https", so a
 * failing batch send returns an empty result instead of throwing. reportLost takes the whole batch
 * plus the acknowledged keys and sends the rest to ErrorLogger.
 */
package com.vallenix.android.solarlegacy.common.frog

import android.util.Pair
import db.ErrorLogger
import frogcore.FrogSender
import org.json.JSONObject

class FrogPostWrapper : FrogSender {

    private val sender = HttpFrogSender(FrogClient.getFrogUrl().replace("http", "https"))

    /**
     * Any exception from the inner sender yields an empty collection, so the caller sees the whole
     * batch as unsent rather than failing.
     */
    override fun sendBatch(data: List<Pair<String, String>>): Collection<String> {
        return try {
            val s = sender.sendBatch(data)
            logFailure(data, s)
            s
        } catch (e: Exception) {
            logFailure(data, emptyList(), e)
            emptyList()
        }
    }

    /**
     * Entries whose key is not in newSuccess count as lost; each value must be JSON with an
     * "entry" object holding "timestamp" and "url", otherwise JSONException escapes, which
     * reportLostSafely guards against.
     */
    internal fun reportLost(newAll: ArrayList<Pair<String, String>>, newSuccess: ArrayList<String>,
                            e: Exception?) {
        val newFails = newAll.filterNot { newSuccess.contains(it.first) }
        val failsExtractF = newFails.map {
            val entry = JSONObject(it.second).getJSONObject("entry")
            val timestamp = entry.getLong("timestamp")
            val url = entry.getString("url")
            Pair(timestamp, url)
        }
        // Groups by exact timestamp: two lost entries at 1000 become key "1000" mapped to both
        // pairs, joined with commas via Pair's toString.
        val grouped = mutableMapOf<Long, ArrayList<Pair<Long/*ts*/, String/*url*/>>>()
        for (fail in failsExtractF) {
            grouped.getOrPut(fail.first, ::ArrayList).add(fail)
        }
        // Nothing is logged when every entry was acknowledged.
        if (grouped.isNotEmpty()) {
            val message = mutableMapOf<String, String>()
            // 按时间戳归组
            for ((day, tsAndUrl) in grouped) {
                message[day.toString()] = tsAndUrl.joinToString(",")
            }
            ErrorLogger.instance.logError("FrogLost=" + e?.message,
                    message, FrogLostException("FrogLost", e))
        }
    }

    private fun logFailure(data: List<Pair<String, String>>?,
                           success: Collection<String>, e: Exception? = null) {
        if (data == null || data.isEmpty()) {
            return
        }
    }
}
