/*
 * Routes "/practiceMatrixList" to HundredTableHomeActivity and ignores query parameters. It
 * returns false without navigating when the router context has no activity to start from.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredTableHomeActivity

class PracticeMatrixListRouter: CheckmathRouterItem("/practiceMatrixList") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            HundredTableHomeActivity.start(routerContext.activity)
            return true
        }
        return false
    }
}
