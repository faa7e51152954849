/*
 * Routes "/VIPPurchase" to the purchase screen, but only when the locale check passes.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import appcontext.AppContextHolder
import app.locale.LocaleInfo

class VipPurchaseRouter : CheckmathRouterItem("/VIPPurchase") {
    /**
     * origin and keyFrom are instance state that acceptsExtra writes and handle reads, so handle
     * uses whatever the latest acceptsExtra call parsed. acceptsExtra must therefore run on the
     * same URI before handle.
     */
    var origin = "router"
    var keyFrom: String = ""

    override fun acceptsExtra(uri: Uri): Boolean {
        origin = try { uri.getQueryParameter("origin") ?: "router" } catch (e: Exception) { "router" }
        keyFrom = try { uri.getQueryParameter("keyFrom") ?: "" } catch (e: Exception) { "" }
        return true
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            VipPurchaseActivity.startWithKeys(routerContext.activity, keyFrom, origin)
            return true
        }
        return false
    }

    /**
     * A path match alone is not enough: the route also requires LocaleInfo.isSupported to be true
     * for the application context.
     */
    override fun matchesUri(uri: Uri): Boolean {
        if (super.matchesUri(uri)) {
            val context = AppContextHolder.getInstance()
            return LocaleInfo.isSupported(context)
        }
        return false
    }
}
