/*
 * Handles /selectAvatar by opening the avatar selection screen from the current activity; no query
 * parameters are read.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.bramenia.android.leo.cm.business.usercenter.avatar.AvatarSelectActivity

class SelectAvatarRouterItem : CheckmathRouterItem("/selectAvatar") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        // Any non-activity context returns false without starting anything.
        if (routerContext is ActivityRouterContext) {
            AvatarSelectActivity.start(routerContext.activity)
            return true
        }
        return false

    }
}
