/*
 * Base for routers that accept a URI when its scheme, host and path all equal their own values,
 * ignoring case, then pass it to handle. Subclasses supply host2 and handle, and may override
 * matchesPath or acceptsExtra.
 */
package app.router

import android.net.Uri
import app.router2.RouterContext

abstract class BaseRouter(
    val path: String
) : SchemeHostRouter {

    override fun scheme(): String = "dev"

    override fun matches(uri: Uri): Boolean = matchesUri(uri) && acceptsExtra(uri)

    fun matchesScheme(uri: Uri): Boolean = scheme().equals(uri.scheme, true)

    fun matchesHost(uri: Uri): Boolean = host2().equals(uri.host, true)

    open fun matchesPath(uri: Uri): Boolean = path.equals(uri.path, true)

    open fun acceptsExtra(uri: Uri): Boolean = true

    /**
     * Re-checks scheme, host and path before handle, but acceptsExtra is consulted only by
     * matches.
     */
    override fun route(
        routerContext: RouterContext,
        uri: Uri,
    ): Boolean = matchesUri(uri) && handle(routerContext, uri)

    abstract fun handle(
        routerContext: RouterContext,
        uri: Uri,
    ): Boolean

    open fun matchesUri(uri: Uri): Boolean = matchesScheme(uri) && matchesHost(uri) && matchesPath(uri)
}
