/*
 * Holds an exercise result's star count and VIP flag, and picks its title text from them.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.vgo.data.BaseData
import app.res2.StringResourceIds
import app.resources.getString

data class ExerciseResultHeader(val star: Int, val isVip: Boolean = false) : BaseData() {

    /**
     * Being declared in the body, this flag stays out of the data class's equals, hashCode,
     * toString and copy.
     */
    var isShare: Boolean = false

    /**
     * Two or more stars count as passed; one or zero does not.
     */
    fun isPassed() = star > 1

    /**
     * Only VIP results get pass or fail text; others always get the completion text.
     */
    fun getTitleText():String {
        return if (isVip) {
            if (isPassed()) getString(StringResourceIds.practice_pass) else getString(StringResourceIds.practice_fail)
        } else {
            getString(StringResourceIds.practice_complete)
        }
    }
}
