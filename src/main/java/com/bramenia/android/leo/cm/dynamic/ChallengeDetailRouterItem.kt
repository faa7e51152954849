/*
 * Routes a challenge-detail link to ChallengeDetailActivity once the exercise dynamic module is
 * installed. isValid screens the link for a pin code or a non-zero challenge ID, and doRoute reads
 * the same parameters again inside the install callback.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import com.vallenix.android.leo.utils.ext.getStringParam
import router.RouterContext

class ChallengeDetailRouterItem : RouterItem("/challengeDetail") {

    /**
     * Any throw, such as toLong on a non-numeric challengeId, yields false.
     */
    override fun isValid(uri: Uri): Boolean {
        return try {
            val code = uri.getStringParam("pinCode")
            val challengeId = uri.getStringParam("challengeId", "0").toLong()
            code.isNotEmpty() || challengeId != 0L
        } catch (t: Throwable) {
            false
        }

    }

    override fun doRoute(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.installDynamicModule("leo_cm_exercise", {
            val code = uri.getStringParam("pinCode")
            val challengeId = uri.getStringParam("challengeId", "0").toLong()
            // The challenge ID wins: with challengeId=42 and a pin code both given, only
            // CHALLENGE_ID=42 is sent.
            if (challengeId != 0L) {
                Intent().apply {
                    setClassName(it.packageName, "com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity")
                    putExtra("CHALLENGE_ID", challengeId)
                    it.startActivity(this)
                }
            } else {
                Intent().apply {
                    setClassName(it.packageName, "com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity")
                    putExtra("PIN_CODE", code)
                    it.startActivity(this)
                }
            }
        })
        // Returns true right away; the activity starts later, and only if the install succeeds.
        return true
    }
}
