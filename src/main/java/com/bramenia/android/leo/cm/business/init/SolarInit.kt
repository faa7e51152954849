/*
 * A startup task that runs MathCheckInitializer, then SdkInitializer with the application, then
 * adds ExerciseVOJsonAdapter to the shared MoshiJsonParser. It runs on the main thread, and the
 * chain waits for it. Parsing through MoshiJsonParser can only use the adapter after this task has
 * run.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import appcontext.AppContextHolder
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.business.exercise.ExerciseVOJsonAdapter
import com.bramenia.android.leo.cm.config.init.MathCheckInitializer
import com.bramenia.android.leo.cm.config.init.SdkInitializer
import app.json.MoshiJsonParser

/**
 * Solar层冷启动
 */
class SolarInit : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): String? {
        val application = AppContextHolder.getInstance()

        MathCheckInitializer.init()

        SdkInitializer.init(application)

        // 添加自定义适配器
        MoshiJsonParser.addAdapter(ExerciseVOJsonAdapter())

        return this::class.java.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
