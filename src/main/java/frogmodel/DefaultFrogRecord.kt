/*
 * Turns a param plus the shared header into the JSON the dispatcher stores.
 */
package frogmodel

import frogdata.FrogEntry
import frogdata.FrogHeader
import frogdata.FrogItem

/** A frog record made of the session header and the record's own param; extras go into keyValues. */
class DefaultFrogRecord(private val header: FrogHeader, private val param: FrogParam) : FrogRecord {
    private val extras = LinkedHashMap<String, String>()

    override val key: String
        get() = "${param.timestamp}-${param.seqId}"

    override fun putExtra(key: String, value: String) {
        // A repeated key replaces its earlier value.
        extras[key] = value
    }

    /**
     * Rebuilt on each read from a copy of the current extras. The log level goes into productId,
     * and net is always 0.
     */
    override val content: String
        get() = FrogItem.toJson(
            header,
            FrogEntry(param.logLevel, param.timestamp, param.seqId, param.url, 0, LinkedHashMap(extras))
        )
}
