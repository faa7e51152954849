/*
 * Runs the cold-start sequence once. It initializes MMKV storage, sets the Frog delegate and
 * refreshes its session, and installs a Retrofit logger. Then it builds and starts the startup
 * chain and waits for it. The flag is set before any of this work, so a second init call returns
 * immediately even if the first one threw partway through.
 */
package com.bramenia.android.leo.cm.business.init

import android.annotation.SuppressLint
import android.app.Application
import appcontext.AppContextHolder
import com.vallenix.android.datastore.MMKVStore
import com.vallenix.android.solarlegacy.common.frog.FrogClient
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.rousetime.android_startup.StartupManager
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import com.bramenia.cm.network.RetrofitFactoryV2
import frog.FrogDelegateImpl

/**
 * App主业务，冷启动入口
 */
@SuppressLint("StaticFieldLeak")
@Deprecated("use MathCheckApplication")
object StartupInitializer {

    private var initialized = false
    fun init(application: Application) {
        if (initialized) return

        initialized = true

        MMKVStore.init(AppContextHolder.getInstance())

        // 注册frog事件SDK
        FrogManager2.setDelegate(FrogDelegateImpl(), 29000002)
        FrogClient.refreshSession()

        RetrofitFactoryV2.logger = RetrofitLogger()

        // Logging is set to debug level, and await waits at most 12000 ms (12 seconds).
        val startupConfig = StartupConfig.Builder()
            .setLoggerLevel(LoggerLevel.DEBUG)
            .setAwaitTimeout(12000L)
            .build()

        val startupChain = StartupManager.Builder()
            .setConfig(startupConfig)
            .addStartup(LocalDataStoreInit())
            .addStartup(DebugEnvInit())
            .addStartup(CronetInitTask())
            .addStartup(SdkInit())
            .addStartup(SolarInit())
            .addStartup(LoggerInit())
            .addStartup(AppConfigInit())
            .addStartup(MiscTask())
            .addStartup(PreloadHomeOrionData())
            .addStartup(LayoutPreload())
            .build(application)

        // MMKV, the Frog delegate and the Retrofit logger are all set before this line, so the
        // chained tasks start with them already in place.
        startupChain.start().await()
    }
}
