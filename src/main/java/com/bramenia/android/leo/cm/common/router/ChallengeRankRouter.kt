/*
 * Routes "/challengeRank" to the ranking screen of one challenge, which is identified by its
 * challengeId query parameter.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankActivity

class ChallengeRankRouter : CheckmathRouterItem("/challengeRank") {
    override fun acceptsExtra(uri: Uri): Boolean {
        return runCatching {
            // toLongOrNull turns a missing or non-numeric value into null, so challengeId=abc or
            // no parameter at all gives false, and so does challengeId=0.
            val challengeId = uri.getQueryParameter("challengeId")?.toLongOrNull()
            if (challengeId != null && challengeId != 0L) {
                true
            } else {
                false
            }
        }.getOrDefault(false)
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            // The id is parsed again here, separately from acceptsExtra.
            val id = uri.getQueryParameter("challengeId")!!.toLong()
            ChallengeRankActivity.start(routerContext.activity, id)
            return true
        }
        return false
    }
}
