/*
 * Wraps one exercise value object with its challenge id and nickname, and delegates all
 * ExerciseResult members to that exercise.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.vgo.data.BaseData

import app.exercise.ExerciseResult

data class ChallengeExerciseResultVO<T : ExerciseVO<*>>(
    val challengeId: Long,
    val nickname: String,
    val exerciseVO: T,
) : BaseData(), ExerciseResult by exerciseVO
