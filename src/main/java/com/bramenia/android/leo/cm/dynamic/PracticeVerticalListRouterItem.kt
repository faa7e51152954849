/*
 * Sends /practiceVerticalList to the vertical unit list activity inside the leo_cm_exercise module
 * callback, passing ExerciseType.VERTICAL so it differs from the oral route to the same screen.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import router.RouterContext

class PracticeVerticalListRouterItem : RouterItem("/practiceVerticalList") {

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.routeToModule("leo_cm_exercise", {
            val intent = Intent().setClassName(
                it.packageName,
                "com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity"
            )
            intent.putExtra(
                "exercise_type",
                ExerciseType.VERTICAL
            )
            it.startActivity(intent)
        })

        // Returns true whatever the uri holds, since no parameters are read.
        return true
    }
}
