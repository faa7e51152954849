/*
 * Default delegate held by FrogManager2 until setDelegate is called. It reports enabled, supplies
 * a header of zeros and empty strings, and hands out a logger whose methods ignore their arguments
 * and return the same logger, so chained calls still run.
 */
package com.vallenix.android.solarlegacy.common.frog

import frogdata.FrogHeader

object NoOpFrogDelegate : FrogDelegate {
    override fun createLogger(): FrogLogApi {
        return NoOpFrogLogger()
    }

    override val isEnabled: Boolean
        get() = true

    /**
     * A new header object is built on each read.
     */
    override val header: FrogHeader
        get() = FrogHeader(0L, 0, "", "", "",
                "", "", "", "", 0.toDouble(), 0.toDouble(), 0.toDouble(), "")

    /**
     * Each method returns this, letting call chains continue without recording anything.
     */
    class NoOpFrogLogger : FrogLogApi {
        override fun logClick(vararg values: String): FrogLogApi {
            return this
        }

        override fun log(url: String?): FrogLogApi {
            return this
        }

        override fun logEvent(vararg values: String): FrogLogApi {
            return this
        }

        override fun logTime(vararg values: String): FrogLogApi {
            return this
        }

        override fun extra(key: String?, value: Any?): FrogLogApi {
            return this
        }
    }
}
