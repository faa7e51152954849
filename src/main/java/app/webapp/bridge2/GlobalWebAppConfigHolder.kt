/*
 * Holds one process-wide WebAppConfig; call initConfig before reading globalWebAppConfig, or the
 * lateinit read throws.
 */
package app.webapp.bridge2

import com.bramenia.android.vgo.webapp.WebAppConfig

/**
 * 存储WebAppConfig
 */
object GlobalWebAppConfigHolder {
    lateinit var globalWebAppConfig: WebAppConfig

    fun initConfig(webAppConfig: WebAppConfig) {
        GlobalWebAppConfigHolder.globalWebAppConfig = webAppConfig
    }

}
