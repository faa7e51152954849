/*
 * Wraps another scheme-host router and rewrites each uri before matching or routing, so that links
 * without a path gain the wrapped router's host; the scheme is passed through unchanged.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router.DelegatingRouter
import app.router.HostProvider
import app.router.SchemeHostRouter
import app.router2.RouterContext

@Deprecated("")
internal class HostFallbackRouter(
    realRouter: SchemeHostRouter
) : DelegatingRouter(realRouter) {

    // Inserts the router's host into uris that have no path.
    fun applyDefaultHost(uri: Uri): Uri {
        // Nothing is added when the wrapped router is not a HostProvider or reports a blank host.
        val defaultHost = (realRouter as? HostProvider)?.host2()
        if (defaultHost.isNullOrBlank()) return uri

        return if (uri.path.isNullOrBlank()) {
            Uri.parse(uri.toString().replace("://", "://$defaultHost/"))
        } else uri
    }

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        return realRouter.route(routerContext, applyDefaultHost(uri))
    }

    override fun matches(uri: Uri): Boolean {
        return realRouter.matches(applyDefaultHost(uri))
    }

    override fun scheme(): String {
        return realRouter.scheme()
    }
}
