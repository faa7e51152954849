/*
 * UrlRouter calls matches on each handler, then route on the first that matches.
 */
package app.router2

import android.net.Uri

interface Router {
    /**
     * 是否支持路径
     */
    fun matches(uri: Uri): Boolean

    /**
     * 路由（访问）
     */
    fun route(context: RouterContext, uri: Uri): Boolean
}
