/*
 * Routes a ranking link carrying a challenge ID to ChallengeRankActivity after the exercise module
 * is installed.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import router.RouterContext

class ChallengeRankRouterItem : RouterItem("/challengeRank") {

    override fun isValid(uri: Uri): Boolean {
        return try {
            // Missing, non-numeric or zero IDs fail: "abc" gives null and returns false, and "0"
            // parses but is rejected.
            val challengeId = uri.getQueryParameter("challengeId")?.toLongOrNull() ?: return false
            challengeId != 0L
        } catch (t: Throwable) {
            false
        }

    }

    override fun doRoute(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.installDynamicModule("leo_cm_exercise", {
            // The !! and toLong throw here for the same inputs that isValid rejects.
            val challengeId = uri.getQueryParameter("challengeId")!!.toLong()
            Intent().apply {
                setClassName(it.packageName, "com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankActivity")
                putExtra("CHALLENGE_ID", challengeId)
                it.startActivity(this)
            }
        })
        return true
    }
}
