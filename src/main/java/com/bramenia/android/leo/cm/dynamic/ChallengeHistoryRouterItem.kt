/*
 * Opens ChallengeHistoryActivity through installDynamicModule, so the launch waits until the
 * exercise module is installed, while doRoute reports true before that outcome is known.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import router.RouterContext

class ChallengeHistoryRouterItem : RouterItem("/challengeHistory") {
    override fun doRoute(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.installDynamicModule("leo_cm_exercise", {
            Intent().apply {
                setClassName(it.packageName, "com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryActivity")
                it.startActivity(this)
            }
        })
        return true
    }
}
