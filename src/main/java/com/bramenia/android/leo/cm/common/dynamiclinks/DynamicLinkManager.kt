/*
 * Routes a launch Intent's Firebase Dynamic Link to an in-app page, or else to the home or login
 * screen. handleIntent chooses between two strategies. On the first app open it waits up to 2000
 * ms and then always calls handleUri. On later opens a route is opened only if the link resolves
 * within 1500 ms and HomeActivity or RouterActivity is on top. Both paths first pass the link to
 * DeepLinkExtensionHandler, then open its "router" query value through UrlRouter when that value
 * is accepted.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks

import app.activity.ActivityStack
import android.content.Intent
import android.net.Uri
import android.os.Handler
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.login.LoginActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import kotlin.jvm.internal.Ref
import app.router2.UrlRouter

/**
 * 动态链接管理器，处理 Firebase Dynamic Links
 */
object DynamicLinkManager {

    /**
     * 处理Intent中的动态链接
     * @param intent 包含动态链接的Intent
     * @return Boolean 是否成功处理了链接
     */
    fun handleIntent(intent: Intent): Boolean {
        // The flag is cleared before the link is fetched, so only one launch takes the delayed
        // path that always ends in handleUri; every later launch takes the async path.
        if (CheckMathDataStore.isAppFirstOpen) {
            CheckMathDataStore.isAppFirstOpen = false

            return handleDynamicLinkWithDelay(intent)
        } else {
            return handleDynamicLinkAsync(intent)
        }
    }

    /**
     * 处理动态链接（异步方式）
     * @param intent 包含动态链接的Intent
     * @return Boolean 是否成功处理了链接
     */
    fun handleDynamicLinkAsync(intent: Intent): Boolean {
        val uriHandled = Ref.BooleanRef()
        // Captured here so handleLinkResult can measure how long Firebase took to resolve the
        // link.
        val startTime = System.currentTimeMillis()
        logDebug("debug", "dplink Start")

        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                handleLinkResult(startTime, uriHandled, pendingDynamicLinkData)
            }

        return uriHandled.element
    }

    /**
     * 处理动态链接（延迟等待方式）
     * @param intent 包含动态链接的Intent
     * @return Boolean 是否正在处理链接
     */
    fun handleDynamicLinkWithDelay(intent: Intent): Boolean {
        // Both holders are shared by the success listener and the timeout runnable; whichever runs
        // first while uriHandled is still false claims it and calls handleUri, and the other does
        // not navigate.
        val uri = Ref.ObjectRef<Uri?>()
        val uriHandled = Ref.BooleanRef()
        logDebug("debug", "dplink Start")

        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                onDynamicLinkReceived(uri, uriHandled, pendingDynamicLinkData)
            }

        // 延迟处理超时情况
        Handler().postDelayed({
            // Example: if the link resolves at 800 ms, the listener has already handled it and
            // this only logs; if it resolves at 2500 ms, this runs first with uri still null, so
            // handleUri goes to the entry page and the late link is only logged.
            onLinkTimeout(uri, uriHandled)
        }, 2000)

        // Returns true at once, because the timeout calls handleUri if the listener has not.
        return true
    }

    /**
     * 处理接收到的动态链接数据
     */
    private fun onDynamicLinkReceived(
        uri: Ref.ObjectRef<Uri?>,
        uriHandled: Ref.BooleanRef,
        pendingDynamicLinkData: PendingDynamicLinkData?
    ) {
        logDebug("debug", "dplink success")
        pendingDynamicLinkData?.let {
            uri.element = it.link
        }

        // Extension handling runs on every received link, even one arriving after the timeout has
        // claimed navigation.
        DeepLinkExtensionHandler.handleExtensionUri(uri.element)

        if (!uriHandled.element) {
            uriHandled.element = true
            handleUri(uri.element)
        } else {
            logDebug("debug", "dplink timeout1:${uri.element}")
        }
    }

    /**
     * 处理链接超时情况
     */
    private fun onLinkTimeout(
        uri: Ref.ObjectRef<Uri?>,
        uriHandled: Ref.BooleanRef
    ) {
        logDebug("debug", "dplink timeout2:${uri.element}")
        if (!uriHandled.element) {
            uriHandled.element = true
            handleUri(uri.element)
        }
    }

    /**
     * 处理链接结果
     * @param startTime 开始时间
     * @param isHandled 处理状态标志
     * @param pendingDynamicLinkData 动态链接数据
     */
    private fun handleLinkResult(
        startTime: Long,
        isHandled: Ref.BooleanRef,
        pendingDynamicLinkData: PendingDynamicLinkData?
    ) {
        logDebug("debug", "dplink success")
        if (pendingDynamicLinkData == null) {
            logDebug("debug", "dplink empty uri")
        }
        pendingDynamicLinkData?.link?.let { deepLink ->
            DeepLinkExtensionHandler.handleExtensionUri(deepLink)
            FrogProxy.create().extra("url", deepLink).log("debug/deeplink/url")
            logDebug("debug", "dplink hasUri:$deepLink")

            val router = extractRouterParam(deepLink)
            if (isValidRouter(router)) {
                val elapsedTime = System.currentTimeMillis() - startTime
                // Example: started at t=1000 and resolved at t=2200 gives 1200 ms, under 1500, so
                // the route opens if a main activity is current; 1600 ms only logs. Without a
                // valid router nothing happens here at all.
                if (elapsedTime < 1500L && isInMainActivity()) {
                    ActivityStack.getCurrentActivity()?.let {
                        UrlRouter.open(it, router)
                    }
                    isHandled.element = true
                } else {
                    logDebug("debug", "timeout or invalid activity:$elapsedTime")
                }
            }
        }
    }

    /**
     * 处理URI
     * @param uri 待处理的URI
     */
    fun handleUri(uri: Uri?) {
        logDebug("debug", "dplink uriHandled")
        if (uri != null) {
            FrogProxy.create().extra("url", uri).log("debug/deeplink/url")
            logDebug("debug", "dplink hasUri:$uri")
            val router = extractRouterParam(uri)
            // A null link or an unroutable router falls back to the entry page, so every call
            // leads to some navigation when an activity is current.
            if (isValidRouter(router)) {
                ActivityStack.getCurrentActivity()?.let {
                    UrlRouter.open(it, router)
                }
            } else {
                navigateToEntryPage()
            }
        } else {
            logDebug("debug", "dplink empty uri")
            navigateToEntryPage()
        }
    }

    /**
     * 导航到入口页面
     */
    fun navigateToEntryPage() {
        ActivityStack.getCurrentActivity()?.let {
            // Logged-in users, or users who have already been shown the login dialog, go to
            // HomeActivity; only the others go to LoginActivity.
            val intent = if (LeoUserUtil.isLoggedIn() || CheckMathDataStore.loginDialogShowed) {
                Intent(it, HomeActivity::class.java)
            } else {
                Intent(it, LoginActivity::class.java)
            }
            it.startActivity(intent)
        }
    }

    /**
     * 检查当前是否在主Activity中
     */
    fun isInMainActivity(): Boolean {
        val current = ActivityStack.getCurrentActivity()
        logDebug("debug", "dplink currentActivity:$current")

        return when (current) {
            is HomeActivity,
            is RouterActivity -> true
            else -> false
        }
    }

    /**
     * 从深度链接中提取路由参数
     * @param deepLink 深度链接
     * @return String 路由参数
     */
    fun extractRouterParam(deepLink: Uri): String {
        return try {
            // A missing parameter, or an exception while reading it such as on a non-hierarchical
            // URI, yields "", which is then passed to isValidRouter like any other value.
            deepLink.getQueryParameter("router") ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 验证路由是否可用
     * @param router 路由字符串
     * @return Boolean 路由是否可用
     */
    fun isValidRouter(router: String): Boolean {
        return UrlRouter.canHandle(router)
    }

    /**
     * 打印调试信息
     * @param tag 标签
     * @param msg 消息
     */
    fun logDebug(tag: String, msg: String) {
        // Writes to standard output; the tag is only a text prefix.
        println("$tag : $msg")
    }
}
