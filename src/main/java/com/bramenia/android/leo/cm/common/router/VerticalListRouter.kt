/*
 * Handles the vertical practice-list route by starting VerticalUnitListActivity with
 * ExerciseType.VERTICAL; the uri's query is ignored, and non-activity contexts return false.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity
import app.router2.ActivityRouterContext
import app.router2.RouterContext

class VerticalListRouter : CheckmathRouterItem("/practiceVerticalList") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        return if (routerContext is ActivityRouterContext) {
            VerticalUnitListActivity.start(routerContext.activity, ExerciseType.VERTICAL)
            true
        } else {
            // Without an activity there is nothing to start from, so the route reports itself
            // unhandled.
            false
        }
    }
}
