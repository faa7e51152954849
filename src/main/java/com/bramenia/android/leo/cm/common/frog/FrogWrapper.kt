/*
 * Buffers extras from extra() until the next log call, then passes them to `consumed` to decide
 * whether this logger takes the event. If it does and every value is non-blank, the wrapper builds
 * a URL and posts the extras and that URL to the wrapped logger on the FrogTaskDispatcher thread.
 * Every log call empties the buffer, so each extra applies to exactly one event.
 */
package com.bramenia.android.leo.cm.common.frog

import com.vallenix.android.solarlegacy.common.frog.FrogLogApi

class FrogWrapper(
    private val logger: FrogLogApi,
    private val consumed: (Map<String, Any>?) -> Boolean
) : FrogLogApi {
    /**
     * Null until extra() is first called and reset to null by every log call, so `consumed` may
     * receive null.
     */
    private var extras: MutableMap<String, Any>? = null

    private val clickPrefix = "/click/"
    private val eventPrefix = "/event/"
    private val timePrefix = "/time/"

    // Takes the collected extras; they are handed on only if this logger consumes the event.
    private fun consumeExtras(): Pair<Boolean, HashMap<String, Any>?> {
        val isConsumed = consumed(extras)
        // A copy is needed because the buffer is cleared on the next line, before the posted task
        // runs.
        val e = if (isConsumed) extras?.let { HashMap(it) } else null
        extras?.clear()
        extras = null
        return Pair(isConsumed, e)
    }

    private fun areNonBlank(vararg values: String?): Boolean {
        return values.all { value -> !value.isNullOrBlank() }
    }

    private fun logInternal(prefix: String, extra: Map<String, Any>?, vararg values: String?): FrogLogApi {
        // For example, logClick("home", "btn") gives "/click/home/btn". log() passes an empty
        // prefix, so its url is unchanged.
        val url = values.joinToString("/", prefix)
        FrogTaskDispatcher.post {
            extra?.forEach { (key, value) ->
                logger.extra(key, value)
            }
            logger.log(url)
        }
        return this
    }

    override fun logClick(vararg values: String?): FrogLogApi {
        val (isConsumed, extra) = consumeExtras()
        if (isConsumed && areNonBlank(*values)) {
            logInternal(clickPrefix, extra, *values)
        }
        return this
    }

    override fun logEvent(vararg values: String?): FrogLogApi {
        val (isConsumed, extra) = consumeExtras()
        if (isConsumed && areNonBlank(*values)) {
            logInternal(eventPrefix, extra, *values)
        }
        return this
    }

    override fun logTime(vararg values: String?): FrogLogApi {
        val (isConsumed, extra) = consumeExtras()
        if (isConsumed && areNonBlank(*values)) {
            logInternal(timePrefix, extra, *values)
        }
        return this
    }

    override fun extra(key: String?, value: Any?): FrogLogApi {
        // The map is created even when the key or value is null, so `consumed` then sees an empty
        // map rather than null.
        extras = extras ?: HashMap()
        if (value != null && key != null) {
            extras?.put(key, value)
        }
        return this
    }

    override fun log(url: String?): FrogLogApi {
        val (isConsumed, extra) = consumeExtras()
        if (isConsumed && !url.isNullOrBlank()) {
            logInternal("", extra, url)
        }
        return this
    }

}
