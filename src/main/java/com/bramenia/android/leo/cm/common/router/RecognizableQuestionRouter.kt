/*
 * Handles the recognizable-question route by opening the supported-types web view from an activity
 * context; any other context type is declined by returning false.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import app.router2.ActivityRouterContext
import app.router2.RouterContext

class RecognizableQuestionRouter : CheckmathRouterItem("/recognizableQuestion") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        return if (routerContext is ActivityRouterContext) {
            ActivityUtils.openSupportedTypesWebView(routerContext.activity)
            true
        } else {
            false
        }
    }
}
