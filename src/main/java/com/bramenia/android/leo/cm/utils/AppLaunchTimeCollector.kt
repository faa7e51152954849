/*
 * Collects app launch timings and reports them once the first non-router activity is created.
 * Startup code calls recordStartTime first, then calls recordDuration or putDuration at each
 * milestone. These store elapsed milliseconds in a shared map keyed by ExtraKey name.
 * registerLifecycleCallbacks installs a one-shot callback that adds every stored duration, plus
 * page details, to a single log event.
 */
package com.bramenia.android.leo.cm.utils

import android.app.Activity
import android.app.Application
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import com.bramenia.android.leo.cm.business.home.HomeActivity

object AppLaunchTimeCollector {

    enum class ExtraKey {
        PageName,
        OnBaseContextAttachedEnd,
        AppOnCreateStart,
        AppOnCreateEnd,
        OnRouterCreated,
        BeforeRouteNext,
        InitializeStart,
        InitializeEnd
    }

    /**
     * Zero until recordStartTime runs. Before that, elapsedTime yields raw wall-clock
     * milliseconds.
     */
    private var startTime: Long = 0
    var hasEnteredBackground: Boolean = false
        private set
    var firstOpen: Boolean = false
    private val logger: FrogLogApi by lazy {
        FrogManager2.delegate.createLogger()
    }
    /**
     * Keyed by ExtraKey.name. Putting the same key twice keeps only the latest value.
     */
    private val durations = HashMap<String, Long>()
    private val elapsedTime get() = System.currentTimeMillis() - startTime

    private fun applyExtras(h: FrogLogApi?) = h?.apply {
        durations.forEach {
            extra(it.key, it.value)
        }
    }

    fun markEnteredBackground() {
        hasEnteredBackground = true
    }

    fun putDuration(key: ExtraKey, duration: Long) {
        durations[key.name] = duration
    }

    fun recordDuration(key: ExtraKey) {
        putDuration(key, elapsedTime)
    }

    fun recordStartTime() {
        startTime = System.currentTimeMillis()
    }

    fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(FirstPageVisibleCallback(application))
    }

    /**
     * 首个非路由页面创建时上报启动耗时, 之后自行注销
     */
    private class FirstPageVisibleCallback(private val application: Application) :
        ActivityLifecycleAdapter() {
        private var fired = false
        override fun onActivityCreated(activity: Activity, bundle: android.os.Bundle?) {
            if (!fired && activity !is RouterActivity) {
                // Unregistered first so that later activities are ignored. The fired flag also
                // guards against a repeat.
                application.unregisterActivityLifecycleCallbacks(this)
                fired = true
                val tabName = if (activity is HomeActivity) {
                    activity.tabNameOrCheck()
                } else {
                    ""
                }
                val appOnCreateEnd = durations[ExtraKey.AppOnCreateEnd.name] ?: 0L
                val elapsed: Long = elapsedTime
                val routerCreated = durations[ExtraKey.OnRouterCreated.name] ?: 0L
                // Example: AppOnCreateEnd 300, elapsed 1500 and OnRouterCreated 800 give 1000. A
                // missing key counts as 0.
                val duration = appOnCreateEnd + elapsed - routerCreated
                // Every stored duration is attached before the page fields. isRecreate is true
                // when the activity is restored from saved state.
                applyExtras(logger)
                    ?.extra(ExtraKey.PageName.name, activity.javaClass.simpleName)
                    ?.extra("duration", duration)
                    ?.extra("tabName", tabName)
                    ?.extra("appHasEnteredBackground", hasEnteredBackground)
                    ?.extra("isRecreate", bundle != null)
                    ?.extra("isFirstOpen", firstOpen)
                    ?.logTime("onFirstPageVisible")
            }
        }
    }
}
