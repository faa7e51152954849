/*
 * Holds one log in the two forms it travels in: the protobuf entry that is sent and the JSON kept
 * in the store, which fromJson reads back.
 */
package frogdata

import com.vallenix.frog.v2.protobuf.Frog
import org.json.JSONObject

/** One frog log: the url that names the event, when it happened, and its extra key/values. */
data class FrogEntry(
    val productId: Int,
    val timestamp: Long,
    val seqId: Long,
    val url: String,
    val net: Int,
    val keyValues: Map<String, String> = emptyMap()
) {
    fun toEntryProto(): Frog.Entry {
        val builder = Frog.Entry.newBuilder()
            .setProductId(productId).setTimestamp(timestamp).setSeqId(seqId).setUrl(url).setNet(net)
        // Key/values are added in the map's iteration order, which is insertion order for the
        // LinkedHashMap that DefaultFrogRecord and fromJson build.
        for ((key, value) in keyValues) {
            builder.addKeyValues(Frog.KeyValue.newBuilder().setKey(key).setValue(value).build())
        }
        return builder.build()
    }

    fun toJson(): JSONObject = JSONObject()
        .put("productId", productId).put("timestamp", timestamp).put("seqId", seqId).put("url", url)
        .put("net", net).put("keyValues", JSONObject(keyValues))

    companion object {
        // Missing fields read as 0 or empty text, and a missing keyValues object as an empty map.
        // Stored JSON lacking fields therefore yields a blank entry instead of throwing.
        fun fromJson(json: JSONObject): FrogEntry {
            val kv = json.optJSONObject("keyValues")
            val map = LinkedHashMap<String, String>()
            kv?.keys()?.forEach { map[it] = kv.optString(it) }
            return FrogEntry(
                json.optInt("productId"), json.optLong("timestamp"), json.optLong("seqId"),
                json.optString("url"), json.optInt("net"), map
            )
        }
    }
}
