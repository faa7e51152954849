/*
 * A single instance turns one server timestamp into an offset stored on
 * CheckMathNetworkStore.timeDelta.
 */
package config

import network.time.CheckMathNetworkStore
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Keeps the offset between server time and device time, so that corrected time
 * (CheckMathNetworkStore.currentTime) follows the server clock.
 */
class ServerTimeHelper private constructor() {

    /**
     * [date] is the server's time: epoch milliseconds, or an HTTP date
     * ("EEE, dd MMM yyyy HH:mm:ss zzz"). An unreadable value leaves the offset unchanged.
     */
    fun syncServerTime(date: String) {
        // Digits are taken as epoch ms. Otherwise the date is parsed in Locale.US so that English
        // day and month names are read, and an exception or a null parse ends in return.
        val serverTime = date.trim().toLongOrNull() ?: runCatching {
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date.trim())?.time
        }.getOrNull() ?: return
        // Example: server 1,000,500 ms against device 1,000,000 ms stores 500.
        CheckMathNetworkStore.timeDelta = serverTime - System.currentTimeMillis()
    }

    companion object {
        private val instance = ServerTimeHelper()

        @JvmStatic
        fun getInstance(): ServerTimeHelper = instance
    }
}
