/*
 * Sends /practiceOralList to the vertical unit list activity inside the leo_cm_exercise module
 * callback, tagging the intent with the oral exercise type.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import router.RouterContext

class PracticeOralListRouterItem : RouterItem("/practiceOralList") {

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.routeToModule("leo_cm_exercise", {
            val intent = Intent().setClassName(
                it.packageName,
                "com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity"
            )
            // This extra is the only difference from /practiceVerticalList, which opens the same
            // activity with ExerciseType.VERTICAL.
            intent.putExtra(
                "exercise_type",
                ExerciseType.ORAL
            )
            it.startActivity(intent)
        })

        return true
    }
}
