/*
 * Routes "/camera" links by reading a tab from the query. Given an activity context, it opens the
 * search screen for SEARCH, or else the internal camera with the tab as the camera_tab extra.
 */
package com.vallenix.android.leo.imgsearch.sdk

import android.net.Uri
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchActivity
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import app.router.BaseRouter
import app.router2.ActivityRouterContext
import app.router2.RouterContext

class CameraNativeRouterItem : BaseRouter("/camera") {
    override fun host2(): String = "leo"

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        // Only CHECK and SEARCH are matched by routerName; a missing or unknown tabName, or an
        // exception while parsing, gives CHECK.
        val tab = try {
            val tabName = uri.getQueryParameter("tabName")
            arrayOf(CheckCameraTab.CHECK, CheckCameraTab.SEARCH).firstOrNull {
                it.routerName == tabName
            } ?: CheckCameraTab.CHECK
        } catch (e: Exception) {
            CheckCameraTab.CHECK
        }

        // Other contexts open nothing, yet true is still returned.
        if (routerContext is ActivityRouterContext) {
            if (tab == CheckCameraTab.SEARCH) {
                SearchActivity.start(routerContext.activity, "camera")
            } else {
                ActivityUtils.toCameraInternal(
                    routerContext.activity
                ) {
                    putExtra("camera_tab", tab)
                }
            }
        }

        return true
    }
}
