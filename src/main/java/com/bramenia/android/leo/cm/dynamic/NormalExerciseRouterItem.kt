package com.bramenia.android.leo.cm.dynamic

import android.net.Uri
import com.vallenix.android.leo.utils.ext.getParamOrDefault
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.startExercise
import router.RouterContext

class NormalExerciseRouterItem : RouterItem("/exercise/normal") {

    // Accepts only a positive keypoint id and a known exercise type other than knowledge usage
    override fun isValidExerciseUri(uri: Uri): Boolean {
        var type = -1
        var id = -1L
        try {
            // Parsing type first means a bad type leaves id at -1 as well, so the uri is rejected
            // either way.
            type = uri.getParamOrDefault("type", "").toInt()
            id = uri.getParamOrDefault("keypointId", "").toLong()
        } catch (e: Throwable) {
            // keep the defaults when a parameter is missing or malformed
        }
        val exerciseType = ExerciseType.fromInt(type)
        return id > 0 && exerciseType != null && exerciseType != ExerciseType.KNOWLEDGE_USAGE
    }

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.routeToModule("leo_cm_exercise", {
            // Not guarded: a missing or non-numeric keypointId throws here, inside the module
            // callback.
            val keypointId: Long = uri.getParamOrDefault("keypointId", "").toLong()
            var type: Int = -1
            try {
                type = uri.getParamOrDefault("type", "").toInt()
            } catch (e: Throwable) {
                // keep the default type when the parameter is missing or malformed
            }
            val origin = uri.getParamOrDefault("origin", "router")
            val exerciseType = ExerciseType.fromInt(type)
            // An unknown type starts nothing, yet route still reports the uri as handled.
            if (exerciseType != null) {
                exerciseType.startExercise(it, keypointId, origin)
            }
        })
        return true
    }
}
