/*
 * Opens the VIP unit list for the synchronized-practice route, and only matches that route when
 * the app locale is supported.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import appcontext.AppContextHolder
import com.bramenia.android.leo.cm.business.exercise.vip.activity.VipUnitListActivity
import app.locale.LocaleInfo
import app.router2.ActivityRouterContext
import app.router2.RouterContext

class VipSynchronizedListRouter : CheckmathRouterItem("/practiceSynchronizedList") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        return if (routerContext is ActivityRouterContext) {
            VipUnitListActivity.start(routerContext.activity)
            true
        } else {
            false
        }
    }

    override fun matches(uri: Uri): Boolean {
        // Both the base match and LocaleInfo.isSupported on the app-wide context must pass, so an
        // unsupported locale makes this item decline the uri.
        if (super.matches(uri) && LocaleInfo.isSupported(AppContextHolder.getInstance())) {
            return true
        }
        return false
    }
}
