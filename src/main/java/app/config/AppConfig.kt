/*
 * Holds app-wide settings: a debug flag that is always false, a fixed channel string, and the
 * package's version data. The version data is fetched from PackageManager once and then served
 * from a cached field.
 */
package app.config

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log

object AppConfig {
    private val debug = false

    private var packageInfo: PackageInfo? = null

    val instance: AppConfig
        get() = this

    fun isDebug(): Boolean {
        return debug
    }

    fun getChannel(): String {
        return "googleplay"
    }

    fun getVersionName(context: Context): String {
        return getPackageInfo(context)?.versionName ?: ""
    }

    fun getPackageInfo(context: Context): PackageInfo? {
        // A failed lookup is logged and leaves the cache null, so the next call tries again.
        // Callers must handle a null result.
        if (packageInfo != null) {
            return packageInfo!!
        } else {
            try {
                packageInfo =
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_CONFIGURATIONS
                    )
            } catch (e: Exception) {
                Log.e("LeoAppConfig", "getPackageInfo", e)
            }
            return packageInfo
        }
    }
}
