/*
 * Routes "/practiceOralList" to the vertical unit list screen, fixed to the ORAL exercise type.
 * Query parameters are ignored, and a router context that is not activity-based makes handle
 * return false.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity

class PracticeOralListRouter: CheckmathRouterItem("/practiceOralList") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            VerticalUnitListActivity.start(routerContext.activity, ExerciseType.ORAL)
            return true
        }
        return false
    }
}
