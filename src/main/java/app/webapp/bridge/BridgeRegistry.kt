/*
 * Wires JavaScript bridge bean types to native handlers for one web page. registerAll receives the
 * page's WebAppBridge and the CommonWebAppApi that owns the bean-to-callback table. It first gives
 * every class in BRIDGE_BEANS a DefaultBeanHandler, then registers one dedicated handler for each
 * special bean. Each handler keeps the WebAppBridge it was built with, so replies go back to that
 * page, and actions such as finish, login and routing use its activity. Handlers reply by calling
 * the bean's trigger with a code or null and, for queries, a result object; the two routing
 * handlers share one WebAppConfig whose routerDelegate does the navigation.
 */
package app.webapp.bridge

import android.content.Context
import android.net.Uri
import app.jsbridge.WebAppBridge
import app.webapp.config.ConfigProvider
import app.webapp.bridge2.RouterDelegate
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.base.JsBridgeCallback
import com.bramenia.android.common.webview.bean.Base64ToLocalPathBean
import com.bramenia.android.common.webview.bean.CameraBean
import com.bramenia.android.common.webview.bean.CanQuickLoginBean
import com.bramenia.android.common.webview.bean.CaptureBean
import com.bramenia.android.common.webview.bean.ChooseImageBean
import com.bramenia.android.common.webview.bean.CloseWebViewBean
import com.bramenia.android.common.webview.bean.CopyToClipboardBean
import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bean.GetImmerseStatusBarHeightBean
import com.bramenia.android.common.webview.bean.GetNetworkInfoBean
import com.bramenia.android.common.webview.bean.GetShareListBean
import com.bramenia.android.common.webview.bean.GetUserInfoBean
import com.bramenia.android.common.webview.bean.GetWebViewInfoBean
import com.bramenia.android.common.webview.bean.JsLoadCompleteBean
import com.bramenia.android.common.webview.bean.LocalPathToBase64Bean
import com.bramenia.android.common.webview.bean.LoginBean
import com.bramenia.android.common.webview.bean.LoginRequestBean
import com.bramenia.android.common.webview.bean.OpenSchemaBean
import com.bramenia.android.common.webview.bean.OpenWebViewBean
import com.bramenia.android.common.webview.bean.PayBean
import com.bramenia.android.common.webview.bean.PreviewImageBean
import com.bramenia.android.common.webview.bean.ReadClipboardTextBean
import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean
import com.bramenia.android.common.webview.bean.SetLeftButtonBean
import com.bramenia.android.common.webview.bean.SetOnVisibilityChangeBean
import com.bramenia.android.common.webview.bean.SetRightButtonBean
import com.bramenia.android.common.webview.bean.SetStatusBarTextColorBean
import com.bramenia.android.common.webview.bean.SetTitleBean
import com.bramenia.android.common.webview.bean.ShareAsImageBean
import com.bramenia.android.common.webview.bean.ShowShareWindowBean
import com.bramenia.android.common.webview.bean.ToastBean
import com.bramenia.android.common.webview.bean.UploadImageBean
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.webapp.init.UserInfoForCommonWeb
import com.bramenia.android.leo.cm.webapp.init.WebViewInfoData
import com.bramenia.android.vgo.webapp.WebAppConfig
import java.util.Locale
import util.ClipNumberFormat
import util.ToastUtils

/**
 * CommonWebViewInterface bridge handlers.
 *
 * - Generic handlers: beans with standard `trigger(...)` behavior
 * - Special-case handlers: require parsing/custom side-effects
 */
object BridgeRegistry {
    /** 通用 Bean 类：使用默认 trigger 行为 */
    private val BRIDGE_BEANS: List<Class<out JsBridgeBean>> = listOf(
        Base64ToLocalPathBean::class.java,
        CameraBean::class.java,
        CanQuickLoginBean::class.java,
        CaptureBean::class.java,
        ChooseImageBean::class.java,
        CopyToClipboardBean::class.java,
        DoShareAsImageBean::class.java,
        DoShareBean::class.java,
        GetNetworkInfoBean::class.java,
        GetShareListBean::class.java,
        JsLoadCompleteBean::class.java,
        LocalPathToBase64Bean::class.java,
        LoginRequestBean::class.java,
        PayBean::class.java,
        PreviewImageBean::class.java,
        ReadClipboardTextBean::class.java,
        SaveImageToAlbumBean::class.java,
        SetStatusBarTextColorBean::class.java,
        ShareAsImageBean::class.java,
        ShowShareWindowBean::class.java,
        UploadImageBean::class.java,
    )

    /**
     * Must run after the api's commonWebViewInterface exists, because every registerHandler call
     * writes into it; CommonWebAppApi.initBridge creates the interface first. The special bean
     * classes registered here are distinct from those in BRIDGE_BEANS.
     */
    fun registerAll(webApp: WebAppBridge, commonWebAppApi: CommonWebAppApi) {
        // 通用 Bean
        registerGenericHandlers(webApp, commonWebAppApi)

        // Built once per registerAll call and shared by the OpenWebView and OpenSchema handlers,
        // which both route through its routerDelegate.
        val cfg = ConfigProvider.createWebAppConfig()

        // Bean-only special cases（需要解析/定制行为）
        commonWebAppApi.registerHandler(
            GetImmerseStatusBarHeightBean::class.java,
            ImmerseStatusBarHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            ToastBean::class.java,
            ToastHandler(),
        )
        commonWebAppApi.registerHandler(
            CloseWebViewBean::class.java,
            CloseWebViewHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            OpenWebViewBean::class.java,
            OpenWebViewHandler(cfg, webApp),
        )
        commonWebAppApi.registerHandler(
            OpenSchemaBean::class.java,
            OpenSchemaHandler(cfg, webApp),
        )
        commonWebAppApi.registerHandler(
            SetRightButtonBean::class.java,
            SetRightButtonHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            SetLeftButtonBean::class.java,
            SetLeftButtonHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            SetTitleBean::class.java,
            SetTitleHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            LoginBean::class.java,
            LoginHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            SetOnVisibilityChangeBean::class.java,
            VisibilityChangeHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            GetWebViewInfoBean::class.java,
            WebViewInfoHandler(webApp),
        )
        commonWebAppApi.registerHandler(
            GetUserInfoBean::class.java,
            UserInfoHandler(webApp),
        )
    }

    private fun registerGenericHandlers(webApp: WebAppBridge, commonWebAppApi: CommonWebAppApi) {
        // Each generic class gets its own DefaultBeanHandler instance, all bound to the same
        // webApp, so adding a class to BRIDGE_BEANS is enough to give it default handling.
        BRIDGE_BEANS.forEach { cls ->
            commonWebAppApi.registerHandler(
                cls,
                DefaultBeanHandler(webApp),
            )
        }
    }

    /**
     * Replies by letting the bean's own trigger act with code -100; a null bean is ignored.
     */
    private class DefaultBeanHandler(private val webApp: WebAppBridge) : JsBridgeCallback<JsBridgeBean> {
        override fun handle(bean: JsBridgeBean?) {
            bean?.trigger(webApp, -100)
        }
    }

    /**
     * Starts the login flow even when bean is null; in that case the login_origin extra is null
     * and the listener's trigger calls do nothing.
     */
    private class LoginHandler(private val webApp: WebAppBridge) : BeanCallback<LoginBean>() {
        override fun handle(bean: LoginBean?) {
            super.handle(bean)
            CmLoginManager
                .newLoginBuilder(webApp.activity)
                .putExtra("login_origin", bean?.loginFrom)
                .setCallback(LoginResultListener(bean, webApp))
                .start()
        }

        /**
         * Holds the requesting bean so the login outcome reaches the page that asked: a fresh
         * login replies with code 801, an existing session with null.
         */
        private class LoginResultListener(
            private val loginBean: LoginBean?,
            private val webApp: WebAppBridge,
        ) : LoginCallback {
            override fun onLoginSuccess(context: Context?) {
                loginBean?.trigger(webApp, 801)
            }

            override fun onAlreadyLoggedIn(context: Context?) {
                loginBean?.trigger(webApp, null)
            }
        }
    }

    private class SetTitleHandler(private val webApp: WebAppBridge) : BeanCallback<SetTitleBean>() {
        override fun handle(bean: SetTitleBean?) {
            super.handle(bean)
            // If the page has no UI delegate, the safe call skips the update and nothing else
            // happens.
            bean?.let { b ->
                webApp.webAppUiDelegate?.setTitle(b.title)
            }
        }
    }

    private class SetLeftButtonHandler(private val webApp: WebAppBridge) : BeanCallback<SetLeftButtonBean>() {
        override fun handle(bean: SetLeftButtonBean?) {
            super.handle(bean)
            // Unlike the right button, visibility here follows only the hidden flag; the bean
            // itself is also passed to the delegate.
            bean?.let { b ->
                webApp.webAppUiDelegate?.setLeftButton(b.hidden, b.text, b.image, setButtonBean = b)
            }
        }
    }

    private class SetRightButtonHandler(private val webApp: WebAppBridge) : BeanCallback<SetRightButtonBean>() {
        override fun handle(bean: SetRightButtonBean?) {
            super.handle(bean)
            // The delegate is told to hide the button when the page asks for that or when the bean
            // has no trigger; for example, hidden=false with no trigger passes true.
            bean?.let { b ->
                webApp.webAppUiDelegate?.setRightButton(b.hidden || !b.hasTrigger(), b.text, b.image, setButtonBean = b)
            }
        }
    }

    /**
     * Opens the bean's schema list only after routerDelegate.canOpen accepts it; otherwise nothing
     * is opened and the page receives code 1901.
     */
    private class OpenSchemaHandler(
        private val cfg: WebAppConfig,
        private val webApp: WebAppBridge,
    ) : BeanCallback<OpenSchemaBean>() {
        override fun handle(bean: OpenSchemaBean?) {
            super.handle(bean)
            bean?.let { b ->
                if (canOpenSchemas(cfg.routerDelegate, b.schemas)) {
                    // The null success reply is sent only after open returns, and the activity is
                    // finished only after that reply.
                    openSchemas(cfg.routerDelegate, webApp, b.schemas)
                    b.trigger(webApp, null)
                    // Close this activity after trigger when the bean asks for it
                    if (b.close) {
                        webApp.activity.finish()
                    }
                } else {
                    b.trigger(webApp, 1901)
                }
            }
        }
    }

    /**
     * Converts the array to a list because RouterDelegate works on lists; the delegate decides how
     * a list with several entries is judged.
     */
    private fun canOpenSchemas(routerDelegate: RouterDelegate, schemas: Array<String>): Boolean {
        return routerDelegate.canOpen(schemas.toList())
    }

    /**
     * Nothing opens when webApp is null, and the Boolean returned by the delegate is not passed
     * back to the caller.
     */
    private fun openSchemas(routerDelegate: RouterDelegate, webApp: WebAppBridge?, schemas: Array<String>) {
        webApp?.let {
            routerDelegate.open(it.activity, schemas.toList())
        }
    }

    /**
     * Turns the page's request into a native openWebView route and hands that route to the router.
     */
    private class OpenWebViewHandler(
        private val cfg: WebAppConfig,
        private val webApp: WebAppBridge,
    ) : BeanCallback<OpenWebViewBean>() {
        override fun handle(bean: OpenWebViewBean?) {
            super.handle(bean)
            // url and title are percent-encoded with Uri.encode so their reserved characters
            // cannot split the query: a page url a?x=1&y=2 becomes a%3Fx%3D1%26y%3D2. The two
            // flags are appended in their string form, and immerseStatusBar is sent under the name
            // hideStatusBar.
            bean?.let { b ->
                val url = "native://openWebView?" +
                    "url=" + Uri.encode(b.url) +
                    "&title=" + Uri.encode(b.title.toString()) +
                    "&hideNavigation=" + b.hideNavigation +
                    "&hideStatusBar=" + b.immerseStatusBar
                cfg.routerDelegate.open(webApp.activity, listOf(url))
                // The page receives a null reply right after open is called, whatever open
                // returns.
                b.trigger(webApp, null)
            }
        }
    }

    /**
     * Finishes the hosting activity only when a bean arrives; no reply is sent to the page.
     */
    private class CloseWebViewHandler(private val webApp: WebAppBridge) : BeanCallback<CloseWebViewBean>() {
        override fun handle(bean: CloseWebViewBean?) {
            super.handle(bean)
            bean?.let {
                webApp.activity.finish()
            }
        }
    }

    /**
     * Shows the bean's message through ToastUtils and sends no reply to the page.
     */
    private class ToastHandler : BeanCallback<ToastBean>() {
        override fun handle(bean: ToastBean?) {
            super.handle(bean)
            bean?.let { b ->
                ToastUtils.showToast(b.message)
            }
        }
    }

    /**
     * Reads the status bar height for the current activity, formats it with ClipNumberFormat and
     * returns it as the trigger's result value with a null code.
     */
    private class ImmerseStatusBarHandler(private val webApp: WebAppBridge) : BeanCallback<GetImmerseStatusBarHeightBean>() {
        override fun handle(bean: GetImmerseStatusBarHeightBean?) {
            super.handle(bean)
            bean?.let { b ->
                val height = ClipNumberFormat.format(
                    ScreenUtils.getStatusBarHeight(webApp.activity)
                )
                b.trigger(webApp, null, height)
            }
        }
    }

    /**
     * Stores the bean on webApp and sends no immediate reply.
     */
    private class VisibilityChangeHandler(private val webApp: WebAppBridge) : BeanCallback<SetOnVisibilityChangeBean>() {
        override fun handle(bean: SetOnVisibilityChangeBean?) {
            super.handle(bean)
            bean?.let { b ->
                webApp.setOnVisibilityChangeBean(b)
            }
        }
    }

    /**
     * Replies with a WebViewInfoData that carries a fixed version string, the same on every call.
     */
    private class WebViewInfoHandler(private val webApp: WebAppBridge) : BeanCallback<GetWebViewInfoBean>() {
        override fun handle(bean: GetWebViewInfoBean?) {
            super.handle(bean)
            bean?.let { b ->
                val webViewInfo = WebViewInfoData(
                    version = "1.10.0"
                )
                b.trigger(webApp, null, webViewInfo)
            }
        }
    }

    /**
     * Builds the reply from UserDataStore even when bean is null, but sends it only when a bean is
     * present.
     */
    private class UserInfoHandler(
        private val webApp: WebAppBridge,
    ) : BeanCallback<GetUserInfoBean>() {
        override fun handle(bean: GetUserInfoBean?) {
            super.handle(bean)
            val dataStore = UserDataStore
            val uid = dataStore.userId
            val nick = dataStore.nickName
            val avatar = dataStore.avatarUrl
            val stage = dataStore.grade
            val roleEnum = Role.fromId(dataStore.role)
            // The when must cover every Role, so adding a Role constant requires a new branch
            // here. Lowercasing with Locale.ROOT sends Role.TEACHER as teacher whatever the device
            // locale is.
            val role = when (roleEnum) {
                Role.PARENT -> "PARENT"
                Role.TEACHER -> "TEACHER"
                Role.STUDENT -> "STUDENT"
                Role.UNSET -> "UNSET"
            }

            val info = UserInfoForCommonWeb(
                uid = uid,
                nick = nick,
                username = "",
                avatar = avatar,
                stage = stage,
                token = "",
                channel = "",
                role = role.lowercase(Locale.ROOT)
            )
            bean?.trigger(webApp, null, info)
        }

    }
}
