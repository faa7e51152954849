/*
 * Adapts FrogLogApi calls to an EventBuilder by joining the values with "/" and submitting them
 * after a type prefix. For example, logClick("home", "btn") submits "/click" and "home/btn". A
 * null or blank value anywhere drops the whole call. Extras pass straight through to the builder.
 */
package com.bramenia.android.leo.cm.common.frog

import analytics.EventBuilder
import android.text.TextUtils
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi

class FrogLoggerAdapter(private val iLogger: EventBuilder) : FrogLogApi {
    private val delimiter = "/"
    private val clickPrefix = "/click"
    private val eventPrefix = "/event"
    private val timePrefix = "/time"

    private fun areNonBlank(vararg values: String?): Boolean {
        return values.all { value -> !value.isNullOrBlank() }
    }

    private fun logValues(vararg values: String): FrogLogApi {
        // Checked again because log() sends its url here directly, skipping the vararg checks the
        // other methods do.
        if (areNonBlank(*values)) {
            iLogger.submit(*values)
        }
        return this
    }

    override fun logClick(vararg values: String?): FrogLogApi {
        if (areNonBlank(*values)) {
            logValues(clickPrefix, TextUtils.join(delimiter, values))
        }
        return this
    }

    override fun logEvent(vararg values: String?): FrogLogApi {
        if (areNonBlank(*values)) {
            logValues(eventPrefix, TextUtils.join(delimiter, values))
        }
        return this
    }

    override fun logTime(vararg values: String?): FrogLogApi {
        if (areNonBlank(*values)) {
            logValues(timePrefix, TextUtils.join(delimiter, values))
        }
        return this
    }

    override fun extra(key: String?, value: Any?): FrogLogApi {
        // A null key is sent as an empty string, and a null value is passed on unchanged.
        iLogger.extra(key ?: "", value)
        return this
    }

    override fun log(url: String?): FrogLogApi {
        if (!url.isNullOrBlank()) {
            logValues(url)
        }
        return this
    }

}
