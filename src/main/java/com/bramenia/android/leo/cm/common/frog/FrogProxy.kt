/*
 * Forwards every FrogLogApi call to two wrapped loggers, the legacy one from FrogLoggerFactory and
 * a FrogLoggerAdapter over FrogEventBuilder. Extras set through extra() reach both wrappers. At
 * the next log call, each wrapper decides from those extras whether to pass the event to its own
 * logger, so a single "xloggerProxy" extra decides which logger records the event. Each create()
 * call builds a fresh pair of wrappers with their own extra buffers.
 */
package com.bramenia.android.leo.cm.common.frog

import analytics.FrogEventBuilder
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import kotlin.jvm.JvmStatic

class FrogProxy private constructor() : FrogLogApi {
    /**
     * Kept in the order they are added, legacy first and klog second, and every call walks them in
     * that order.
     */
    private val loggers = mutableListOf<FrogLogApi>()

    init {
        // The legacy logger takes only events without an "xloggerProxy" extra,
        // the klog adapter takes those and the ones routed to "klog".
        FrogLoggerFactory.create().apply {
            val legacyLoggerAdapter = wrapLogger {
                it?.get("xloggerProxy") == null
            }
            loggers.add(legacyLoggerAdapter)
        }
        FrogLoggerAdapter(FrogEventBuilder()).apply {
            val klogLoggerAdapter = wrapLogger {
                val xloggerProxy = it?.get("xloggerProxy")
                xloggerProxy == null || xloggerProxy == "klog"
            }
            loggers.add(klogLoggerAdapter)
        }
    }

    override fun extra(key: String?, value: Any?): FrogProxy {
        // Each wrapper buffers the extra until its next log call, which clears the buffer whether
        // or not the event was consumed.
        loggers.forEach {
            it.extra(key, value)
        }
        return this
    }

    override fun log(url: String?): FrogProxy {
        loggers.forEach { it.log(url) }
        return this
    }

    override fun logClick(vararg values: String?): FrogProxy {
        loggers.forEach { it.logClick(*values) }
        return this
    }

    override fun logEvent(vararg values: String?): FrogProxy {
        loggers.forEach { it.logEvent(*values) }
        return this
    }

    override fun logTime(vararg values: String?): FrogLogApi {
        loggers.forEach { it.logTime(*values) }
        return this
    }

    companion object {

        @JvmStatic
        fun create(): FrogProxy {
            return FrogProxy()
        }

    }
}
