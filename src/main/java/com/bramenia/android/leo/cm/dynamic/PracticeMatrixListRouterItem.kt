/*
 * Sends /practiceMatrixList to the hundred-table home activity, started by class name inside the
 * leo_cm_exercise module callback.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import router.RouterContext

class PracticeMatrixListRouterItem : RouterItem("/practiceMatrixList") {

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.routeToModule("leo_cm_exercise", {
            // The class is a plain string, so renaming that activity breaks this only at run time.
            val intent = Intent().setClassName(
                it.packageName,
                "com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredTableHomeActivity"
            )
            it.startActivity(intent)
        })

        return true
    }
}
