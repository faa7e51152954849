/*
 * Open, mutable holder for one participant in a challenge: profile strings default to empty, the
 * exercise to null, and each score to zero.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.vgo.data.BaseData

open class ChallengeExerciseVO : BaseData() {
    var avatar: String = ""
    var nickname: String = ""
    var avatarFrame: String = ""
    var exerciseVO: ExerciseVO<*>? = null
    var basicScore: Int = 0
    var speedScore: Int = 0
    var totalScore = 0
}
