package com.bramenia.android.leo.cm.utils.user

import app.activity.ActivityStack
import android.os.Looper
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.bramenia.android.leo.cm.business.home.HomeActivity

object PageInfoLogger {

    fun logCurrentPage(reason: String?) {
        // Nothing is launched when no activity is on the stack.
        val curActivity = ActivityStack.currentActivity() ?: return
        // The launch uses a new task, and source records the reason plus the current activity's
        // class name.
        HomeActivity.launch(
            curActivity,
            newTask = true,
            source = "$reason,page${curActivity.javaClass.canonicalName}"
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
