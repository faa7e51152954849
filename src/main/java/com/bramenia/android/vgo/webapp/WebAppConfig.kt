/*
 * Bundles the delegate and provider objects a web app view needs into one immutable holder.
 * NestScrollBaseWebApp takes it as an optional constructor argument and passes it straight on to
 * BaseWebApp, which is where these delegates are consumed.
 */
package com.bramenia.android.vgo.webapp

import app.webapp.bridge2.AppConfigDelegate
import app.webapp.bridge2.BridgeRegistrar
import app.webapp.bridge2.CookieDelegate
import app.webapp.bridge2.FrogLoggerDelegate
import app.webapp.bridge2.ModuleInfo
import app.webapp.bridge2.RouterDelegate
import app.webapp.bridge2.ShareDelegate
import app.webapp.bridge2.StateViewProvider
import app.webapp.bridge2.ToastDelegate
import app.webapp.bridge2.UserDelegate
import app.webapp.bridge2.WebSettingsConfig
import app.webapp.bridge2.WebViewRequestDelegate

/**
 * All twelve properties are read-only. Only webSettingsConfig and webAppApiConfig may be null, so
 * every other delegate must be supplied when building one.
 */
class WebAppConfig(
        val uaDelegate: ModuleInfo,
        val cookieDelegate: CookieDelegate,
        val routerDelegate: RouterDelegate,
        val userDelegate: UserDelegate,
        val shareDelegate: ShareDelegate,
        val webViewRequestDelegate: WebViewRequestDelegate,
        val appConfigDelegate: AppConfigDelegate,
        val frogLoggerDelegate: FrogLoggerDelegate,
        val webViewStateDelegateFactoryDelegate: StateViewProvider,
        val toastDelegate: ToastDelegate,
        val webSettingsConfig: WebSettingsConfig?,
        val webAppApiConfig: BridgeRegistrar?
)
