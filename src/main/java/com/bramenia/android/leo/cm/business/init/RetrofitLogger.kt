/*
 * Forwards each message from the network library's Logger to LOG at debug level, under the tag
 * "network".
 */
package com.bramenia.android.leo.cm.business.init

import com.bramenia.android.cm.log.LOG
import network2.Logger

/**
 * Writes the network layer's diagnostic lines to the app log.
 */
class RetrofitLogger : Logger {
    override fun log(message: String) {
        LOG.logDebug("network", message)
    }
}
