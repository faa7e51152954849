/*
 * Wrapper that rewrites a URI's host to this router's host2 before the wrapped router matches or
 * routes it, while reporting the wrapped router's scheme as its own.
 */
package app.router

import android.net.Uri
import app.router2.RouterContext

abstract class HostRewriteRouter(
    realRouter: SchemeHostRouter
) : DelegatingRouter(realRouter) {

    override fun route(
        routerContext: RouterContext,
        uri: Uri,
    ): Boolean = realRouter.route(routerContext, uri.fillHost())

    override fun matches(uri: Uri): Boolean = realRouter.matches(uri.fillHost())

    override fun scheme(): String = realRouter.scheme()

    fun Uri.fillHost(): Uri {
        val host = this.host
        val path = this.path
        return if (host.isNullOrBlank() || path.isNullOrBlank()) this
        else Uri.parse(this.toString().replaceFirst(host, host2(), ignoreCase = false))
    }
}
