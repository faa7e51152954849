/*
 * Exception with a nullable cause; reportLost hands it to ErrorLogger for unacknowledged entries.
 */
package com.vallenix.android.solarlegacy.common.frog

class FrogLostException(msg: String, e: Exception?) : Exception(msg, e)
