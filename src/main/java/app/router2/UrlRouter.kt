/*
 * Holds an ordered, shared list of Router handlers and sends URL strings to them as parsed Uri
 * values. The can-handle checks only call matches, while dispatch calls route on the first
 * matching handler and returns its result. The list forms stop at the first success.
 */
package app.router2

import android.app.Activity
import android.net.Uri

object UrlRouter {

    /**
     * Registration order decides which router wins, since lookups stop at the first match.
     */
    private val routers = arrayListOf<Router>()

    /**
     * 是否能处理
     */
    fun canHandle(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url.trim())
        if (uri != null) {
            for (router in routers) {
                if (router.matches(uri)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 列表中是否有一个url能被能处理
     */
    fun canHandleAny(urls: List<String>?): Boolean {
        if (urls.isNullOrEmpty()) return false
        return canHandleAnyArray(urls.toTypedArray())
    }

    /**
     * 列表中是否有一个url能被能处理
     */
    fun canHandleAnyArray(urls: Array<String>?): Boolean {
        if (urls.isNullOrEmpty()) return false
        urls.forEach {
            if (canHandle(it)) return true
        }
        return false
    }

    /**
     * 打开url
     */
    fun open(activity: Activity?, url: String?): Boolean {
        if (activity == null || url.isNullOrBlank()) return false
        return dispatch(context = ActivityRouterContext(activity), url = url)
    }

    /**
     * 打开多个url的第一个
     */
    fun openAny(activity: Activity?, urls: List<String>?): Boolean {
        if (activity == null || urls.isNullOrEmpty()) return false
        return dispatchAny(ActivityRouterContext(activity), urls.toList())
    }

    /**
     * 分发
     */
    fun dispatch(
        context: RouterContext?,
        url: String?,
    ): Boolean {
        if (url.isNullOrBlank() || context == null) return false
        val uri = Uri.parse(url.trim())
        if (uri != null) {
            for (router in routers) {
                if (router.matches(uri)) {
                    // Only the first matching router is tried; if its route returns false,
                    // dispatch returns false without asking later routers.
                    return router.route(context, uri)
                }
            }
        }
        return false
    }

    /**
     * 列表中找一个能被打开的url，并打开，不能返回false
     */
    fun dispatchAny(context: RouterContext?, urls: List<String>?): Boolean {
        if (context == null || urls.isNullOrEmpty()) return false
        for (url in urls) {
            // A url that no router matches, or whose router declines, is skipped; with [unmatched,
            // matched] the second one is opened.
            if (dispatch(context, url)) return true
        }
        return false
    }

    /**
     * 是否是HTTP scheme
     */
    fun isHttpScheme(schema: String?): Boolean {
        // Exact, case-sensitive compare: null or "HTTPS" give false.
        return schema == "http" || schema == "https"
    }

    /**
     * 增加路由
     */
    fun addRouter(router: Router?): UrlRouter {
        if (router != null) {
            // Duplicates are kept, so a router added twice is listed twice.
            routers += router
        }
        return this
    }
}
