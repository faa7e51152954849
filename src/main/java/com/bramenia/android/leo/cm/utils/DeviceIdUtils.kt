/*
 * Derives a device UUID from build properties and the Android ID, and exposes it with a fixed
 * prefix as a client id.
 */
package com.bramenia.android.leo.cm.utils

import android.os.Build
import android.provider.Settings
import com.bramenia.android.cm.log.LOG
import appcontext.AppContextHolder
import java.util.UUID

object DeviceIdUtils {

    fun buildDeviceUuid(): String {
        val cpu         = Build.CPU_ABI + "_" + Build.CPU_ABI2
        val hardware    = Build.HARDWARE + "_" + Build.BOARD + "_" + Build.DEVICE + "_" + Build.PRODUCT
        val model       = Build.BRAND + "_" + Build.MODEL + "_" + Build.MANUFACTURER
        val serial      = (null.toString()) + "_" + Build.SERIAL + "_" + androidId

        LOG.logInfo("leo-debug", "cpu: $cpu")
        LOG.logInfo("leo-debug", "hardware: $hardware")
        LOG.logInfo("leo-debug", "model: $model")
        LOG.logInfo("leo-debug", "serial: $serial")

        // The four groups are joined with | and hashed by UUID.nameUUIDFromBytes into a name-based
        // UUID, so identical properties give the identical string on every call.
        val seed = "$cpu|$hardware|$model|$serial"
        val seedBytes = seed.toByteArray(Charsets.UTF_8)
        return UUID.nameUUIDFromBytes(seedBytes).toString()
    }

    val androidId: String?
        get() {
            val context = AppContextHolder.getInstance().applicationContext
            return Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }

    /**
     * This is recomputed, and the inputs are logged again, on every access.
     */
    val clientId: String
        get() = "leo-android-${buildDeviceUuid()}"

}
