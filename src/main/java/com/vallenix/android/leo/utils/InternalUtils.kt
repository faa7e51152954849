/*
 * Small context helpers for string lookup, toasts posted to the main thread when the visible flag
 * is set, and a connectivity check.
 */
package com.vallenix.android.leo.utils

import android.content.Context
import android.net.ConnectivityManager
import com.vallenix.android.solarlegacy.common.util.runOnMain
import util.ToastUtils

object InternalUtils {
    fun getString(context: Context, resId: Int): String {
        return context.getString(resId)
    }

    fun toast(context: Context, visible: Boolean, string: String) {
        if (visible) {
            runOnMain { ToastUtils.show(string) }
        }
    }

    fun showToastRes(context: Context, visible: Boolean, resId: Int) {
        toast(context, visible, getString(context, resId))
    }

    /**
     * 判断当前网络是否处于连接状态
     */
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this yields null and thus false; otherwise it reports that
        // network's connected state.
        return manager.activeNetworkInfo?.isConnected ?: false
    }
}
