/*
 * Runs cold-start work once: the first init call sets the flag, queues a SearchWebCacheWarmer on a
 * new IdleTaskQueue and attaches that queue to the looper.
 */
package com.bramenia.android.leo.cm.business.init

import android.app.Application

/**
 * 冷启动的初始化，使用IdleTaskQueue进行任务调度。
 */
object AppInitializer {

    var initialized = false

    private fun runStartup(application: Application) {
        IdleTaskQueue()
            .enqueue(SearchWebCacheWarmer())
            .attachToLooper()
    }

    fun init(application: Application) {
        if (!initialized) {
            initialized = true
            runStartup(application)
        }
    }
}
