/*
 * Routes "/pointsExchange" to the points web page in its exchange mode and passes the caller's
 * origin along.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity

class PointsExchangeRouter : CheckmathRouterItem("/pointsExchange") {
    override fun acceptsExtra(uri: Uri): Boolean {
        // Only a URI with a non-blank origin is accepted, so origin= or an origin made only of
        // spaces gives false.
        return runCatching { !uri.getQueryParameter("origin").isNullOrBlank() }.getOrDefault(false)
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        val origin = uri.getQueryParameter("origin") ?: ""
        PointTaskWebActivity.start((routerContext as ActivityRouterContext).activity, origin, PointPageType.POINT_EXCHANGE)
        return true
    }
}
