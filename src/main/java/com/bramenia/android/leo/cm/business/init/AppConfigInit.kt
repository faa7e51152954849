/*
 * Startup task that runs on the main thread, and startup waits for it. It registers routers,
 * activity lifecycle tracking, a locale-change receiver, the global web app config and event
 * observers. Only cache cleaning moves to an IO coroutine. It returns its simple class name as its
 * result.
 */
package com.bramenia.android.leo.cm.business.init

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.webkit.WebView
import appcontext.AppContextHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.common.LocaleBroadcastReceiver
import com.bramenia.android.leo.cm.utils.CacheCleaner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webapp.bridge2.GlobalWebAppConfigHolder
import app.webapp.config.ConfigProvider

class AppConfigInit : AndroidStartup<String>() {
    override fun create(context: Context): String? {
        val app = AppContextHolder.application
        RouterInitializer.registerRouters()
        initLifecycle(app)
        initBroadCoast(app)
        initWebView(app)
        LiveEventRegistrar.observeEvents()
        return this::class.java.simpleName
    }

    private fun consumeFirstWebView() {
        // Only on API 24 it creates one WebView and destroys it at once; any Throwable is printed
        // so startup goes on.
        if (Build.VERSION.SDK_INT == 24) {
            try {
                WebView(AppContextHolder.application).destroy()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun initWebView(application: Application) {
        GlobalWebAppConfigHolder.initConfig(ConfigProvider.createWebAppConfig())
        // Runs after the web app config is set so the throwaway WebView is built with the configured
        // settings.
        consumeFirstWebView()

        // Launched in a standalone scope that nothing cancels. init must run before clear, so both
        // stay in the same coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            // 初始化并清理缓存文件
            CacheCleaner.init(application)
            CacheCleaner.clear()
        }
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    private fun initBroadCoast(application: Application) {
        application.registerReceiver(LocaleBroadcastReceiver(), IntentFilter().apply {
            addAction(Intent.ACTION_LOCALE_CHANGED)
        })
        // Makes observers of this key receive events only while their lifecycle owner is active.
        LiveEventBus.config("on_exercise_start").lifecycleObserverAlwaysActive(false);
    }

    private fun initLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(AppForegroundTracker())
    }
}
