/*
 * Routes the "/challengeDetail" path to the challenge detail screen, opened either by numeric
 * challenge id or by pin code. acceptsExtra checks that at least one of the two identifiers is
 * usable, and handle then opens the screen with whichever one takes priority.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.vallenix.android.leo.utils.ext.getQueryParamOrDefault
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity

class ChallengeDetailRouter : CheckmathRouterItem("/challengeDetail") {
    override fun acceptsExtra(uri: Uri): Boolean {
        // Any parse failure is caught and turns into false; for example, challengeId=abc makes
        // toLong throw.
        return runCatching {
            val pinCode: String = uri.getQueryParamOrDefault("pinCode")
            val id = uri.getQueryParamOrDefault("challengeId", "0").toLong()
            if (pinCode.isNotEmpty() || id != 0L) {
                true
            } else {
                false
            }
        }.getOrDefault(false)
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            val pinCode = uri.getQueryParamOrDefault("pinCode")
            val id = uri.getQueryParamOrDefault("challengeId", "0").toLong()
            // A nonzero id wins, so challengeId=7 opens challenge 7 even when a pin code is also
            // present.
            if (id != 0L) {
                ChallengeDetailActivity.start(routerContext.activity, id)
            } else {
                ChallengeDetailActivity.startWithPinCode(routerContext.activity, pinCode)
            }
            return true
        }
        return false
    }
}
