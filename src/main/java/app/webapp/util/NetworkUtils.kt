/*
 * Classifies the current connection using ConnectivityManager's active NetworkInfo. Each public
 * method fetches that info afresh through the application context.
 */
package app.webapp.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {

    private fun getActiveNetworkInfo2(context: Context): NetworkInfo? {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    fun getNetworkType(context: Context): String {
        val info = getActiveNetworkInfo2(context)
        // No active network, or one that is not connected, yields no_connect. Any connected type
        // other than Wi-Fi, ethernet included, counts as mobile.
        return if (info == null || !info.isConnected) {
            NET_TYPE_ERROR
        } else {
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                NET_TYPE_WIFI
            } else NET_TYPE_MOBILE
        }
    }

    fun isConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo2(context)
        return if (info == null) false else info.isConnected
    }

    fun isWifi(context: Context): Boolean {
        val info = getActiveNetworkInfo2(context)
        // Unlike the other checks, this one tests only the type, so an active Wi-Fi network that
        // is not yet connected still returns true.
        return info != null && info.type == ConnectivityManager.TYPE_WIFI
    }
}

internal const val NET_TYPE_WIFI = "wifi"
internal const val NET_TYPE_MOBILE = "mobile"
internal const val NET_TYPE_ERROR = "no_connect"
