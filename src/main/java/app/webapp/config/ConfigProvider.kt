/*
 * Builds the WebAppConfig the web app module runs with. It fills each delegate slot with an
 * implementation from app.webapp.bridge and leaves webSettingsConfig null. Nothing here keeps the
 * result, so the caller must store it, for example through GlobalWebAppConfigHolder.initConfig.
 * Otherwise each call yields a separate config with its own delegates.
 */
package app.webapp.config

import app.webapp.bridge.CommonWebAppPlugin
import app.webapp.bridge.FeatureSwitchImpl
import app.webapp.bridge.CheckMathModule
import app.webapp.bridge.RouterDelegateImpl
import app.webapp.bridge.SessionResetterImpl
import app.webapp.bridge.StatsProviderImpl
import app.webapp.bridge.ShareHandlerImpl
import app.webapp.bridge.StateViewProviderImpl
import app.webapp.bridge.ToastInvokerImpl
import app.webapp.bridge.WebResourceInterceptor
import app.webapp.bridge.UserLoginChecker
import com.bramenia.android.vgo.webapp.WebAppConfig

/**
 * WebApp模块切入的bridge接口适配类
 */
object ConfigProvider {

    /**
     * Every call creates new instances of every delegate. CommonWebAppPlugin is the bridge
     * registrar (it registers the CommonWebView API); no extra WebView settings are supplied.
     */
    @JvmStatic
    fun createWebAppConfig(): WebAppConfig {
        // Slots are matched by parameter name, not position: for example, CheckMathModule goes to
        // uaDelegate and SessionResetterImpl to cookieDelegate, so reordering these lines changes
        // nothing.
        return WebAppConfig(
            uaDelegate = CheckMathModule(),
            cookieDelegate = SessionResetterImpl(),
            routerDelegate = RouterDelegateImpl(),
            userDelegate = UserLoginChecker(),
            shareDelegate = ShareHandlerImpl(),
            webViewRequestDelegate = WebResourceInterceptor(),
            appConfigDelegate = FeatureSwitchImpl(),
            frogLoggerDelegate = StatsProviderImpl(),
            webViewStateDelegateFactoryDelegate = StateViewProviderImpl(),
            webAppApiConfig = CommonWebAppPlugin(),
            toastDelegate = ToastInvokerImpl(),
            webSettingsConfig = null
        )
    }

}
