/*
 * Routes "/userProfile" to the user profile screen with no parameters. It returns false without
 * navigating when the router context does not carry an activity.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.usercenter.profile.UserProfileActivity

class UserProfileRouter : CheckmathRouterItem("/userProfile") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            UserProfileActivity.start(routerContext.activity)
            return true
        }
        return false
    }
}
