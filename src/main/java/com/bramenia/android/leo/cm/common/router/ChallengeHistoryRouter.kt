/*
 * Routes "/challengeHistory" to the challenge history screen and ignores every query parameter.
 * handle returns false without opening anything when the router context is not an
 * ActivityRouterContext, because it needs an activity to start from.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryActivity

class ChallengeHistoryRouter : CheckmathRouterItem("/challengeHistory") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            ChallengeHistoryActivity.start(routerContext.activity)
            return true
        }
        return false
    }
}
