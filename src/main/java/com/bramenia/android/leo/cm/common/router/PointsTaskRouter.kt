/*
 * Routes "/pointsTask" to the same points web page as the exchange route, but in its daily task
 * mode, and forwards the origin query parameter.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity

class PointsTaskRouter: CheckmathRouterItem("/pointsTask") {
    override fun acceptsExtra(uri: Uri): Boolean {
        // A missing, empty or whitespace-only origin makes acceptsExtra return false.
        return runCatching { !uri.getQueryParameter("origin").isNullOrBlank() }.getOrDefault(false)
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        val origin = uri.getQueryParameter("origin") ?: ""
        PointTaskWebActivity.start((routerContext as ActivityRouterContext).activity, origin, PointPageType.DAILY_TASK)
        return true
    }
}
