/*
 * Handles /selectCamera by opening the point task web screen in its camera-selection mode, passing
 * along the origin of the request.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity

class SelectCameraRouterItem : CheckmathRouterItem("/selectCamera") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        // A missing origin is passed on as an empty string.
        val origin = uri.getQueryParameter("origin").orEmpty()
        PointTaskWebActivity.start(
            (routerContext as? ActivityRouterContext ?: return false).activity,
            origin,
            PointPageType.SELECT_CAMERA
        )
        return true
    }
}
