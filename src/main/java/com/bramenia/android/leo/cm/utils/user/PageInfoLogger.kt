package com.bramenia.android.leo.cm.utils.user

import app.activity.ActivityStack
import android.os.Looper
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.bramenia.android.leo.cm.business.home.HomeActivity

object PageInfoLogger {

    fun logCurrentPage(reason: String?) {
        // Nothing is launched when no activity is on the stack.
        val curActivity = ActivityStack.currentActivity() ?: return
        // Home opens with the kick-out dialog; its reason records the reason plus the current
        // activity's class name.
        HomeActivity.launch(
            curActivity,
            showIKicOutDialog = true,
            showIKicOutDialogReason = "$reason,page${curActivity.javaClass.canonicalName}"
        )
    }

    /**
     * 保证在主线程上执行
     */
    fun logPageOnMainThread(reason: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            logCurrentPage(reason)
        } else {
            // Off the main thread, the launch is posted to MainHandler because activities must be
            // started on the main thread.
            MainHandler.post {
                logCurrentPage(reason)
            }
        }
    }
}
