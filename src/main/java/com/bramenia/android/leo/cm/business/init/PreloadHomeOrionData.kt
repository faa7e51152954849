/*
 * Runs as a startup task that, on a background coroutine, calls four MainViewAbUtil loaders
 * concurrently and times each one, then returns a fixed string without waiting for them.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import android.os.SystemClock
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PreloadHomeOrionData : AndroidStartup<String>() {

    override fun create(context: Context): String {
        // Warm up the home page data in parallel, timing each loader
        CoroutineScope(Dispatchers.Default + LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false)).launch {
            listOf(
                MainViewAbUtil::getHomeModules,
                MainViewAbUtil::getExerciseTabShowData,
                MainViewAbUtil::isChallengeShown,
                MainViewAbUtil::getCalendarData
            ).map {
                // Each loader gets its own async child, so all four run concurrently before any
                // await.
                async {
                    val start = SystemClock.elapsedRealtime()
                    it()
                    val elapsed = SystemClock.elapsedRealtime() - start
                    // Pairs the function reference's name with milliseconds taken, e.g. start 1000
                    // and end 1045 give 45; the awaited list is not used further.
                    it.name to elapsed
                }
            }.map { it.await() }
        }


        // Returned at once, while the launched coroutine keeps running.
        return "PreloadOrionHomeData"
    }

    /**
     * False asks the startup library to run create off the main thread.
     */
    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
