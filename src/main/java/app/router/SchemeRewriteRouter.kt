/*
 * Wrapper that gives the wrapped router a second accepted scheme: a URI in this router's scheme is
 * rewritten to the wrapped router's scheme before its matches or route runs.
 */
package app.router

import android.net.Uri
import app.router2.RouterContext

abstract class SchemeRewriteRouter(
    realRouter: SchemeHostRouter
) : DelegatingRouter(realRouter) {

    abstract override fun scheme(): String

    final override fun route(
        routerContext: RouterContext,
        uri: Uri,
    ): Boolean = realRouter.route(routerContext, uri.rewriteScheme())

    final override fun matches(uri: Uri): Boolean = realRouter.matches(uri.rewriteScheme())

    fun Uri.rewriteScheme(): Uri = if (scheme().equals(this.scheme, true)) {
        Uri.parse(this.toString().replaceFirst(scheme(), realRouter.scheme(), ignoreCase = false))
    } else this
}
