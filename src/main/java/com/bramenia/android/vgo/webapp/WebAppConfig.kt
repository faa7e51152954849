package com.bramenia.android.vgo.webapp

import pb.AppConfigDelegate
import pb.BridgeRegistrar
import pb.CookieDelegate
import pb.FrogLoggerDelegate
import pb.ModuleInfo
import pb.RouterDelegate
import pb.ShareDelegate
import pb.StateViewProvider
import pb.ToastDelegate
import pb.UserDelegate
import pb.WebSettingsConfig
import pb.WebViewRequestDelegate

/**
 * Holds the delegates the web app needs. Settings and the bridge registrar are optional and may be
 * null.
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
