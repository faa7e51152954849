/*
 * Builds the ExerciseRepo that matches an exercise type and a category (practice, VIP or
 * challenge). createRepoFromBundle reads ids and options from a Bundle, picks the category, and
 * hands off to one of three builders. Each builder maps the type to a concrete repo and casts it
 * unchecked to ExerciseRepo<T>. KNOWLEDGE_USAGE throws NotImplementedError in every builder.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import android.os.Bundle
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseType

object ExerciseRepoFactory {
    /**
     * The cast only checks ExerciseRepo because T is erased, so a caller asking for the wrong T
     * fails later, when an element is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createPracticeRepo(
        keypointId: Long,
        limit: Int,
        trialExercise: Boolean,
        exerciseType: ExerciseType
    ): ExerciseRepo<T> =
        when (exerciseType) {
            ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> {
                OralExerciseRepo(keypointId, limit, trialExercise)
            }
            ExerciseType.VERTICAL -> {
                VerticalExerciseRepo(keypointId, limit, trialExercise)
            }
            // Both hundred-table types share one repo class and differ only in the
            // exerciseType.type value passed in; the limit is not passed on this path.
            ExerciseType.HUNDRED_TEN, ExerciseType.HUNDRED_FIVE -> {
                HundredTableExerciseRepo(keypointId, exerciseType.type, trialExercise)
            }
            ExerciseType.KNOWLEDGE_USAGE -> throw NotImplementedError()
        } as ExerciseRepo<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> createVipRepo(missionId: Long, exerciseType: ExerciseType): ExerciseRepo<T> =
        when (exerciseType) {
            ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> {
                VipOralExerciseRepo(missionId)
            }
            ExerciseType.VERTICAL -> {
                VipVerticalExerciseRepo(missionId)
            }
            ExerciseType.HUNDRED_TEN, ExerciseType.HUNDRED_FIVE -> {
                VipHundredTableExerciseRepo(missionId, exerciseType)
            }
            ExerciseType.KNOWLEDGE_USAGE -> throw NotImplementedError()
        } as ExerciseRepo<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> createChallengeRepo(challengeId: Long, exerciseType: ExerciseType, nickname: String): ExerciseRepo<T> =
        when (exerciseType) {
            ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> {
                ChallengeOralExerciseRepo(challengeId, nickname)
            }
            ExerciseType.VERTICAL -> {
                ChallengeVerticalExerciseRepo(challengeId, nickname)
            }
            ExerciseType.HUNDRED_TEN, ExerciseType.HUNDRED_FIVE -> {
                ChallengeHundredTableExerciseRepo(challengeId, nickname)
            }
            ExerciseType.KNOWLEDGE_USAGE -> throw NotImplementedError()
        } as ExerciseRepo<T>

    fun <T> createRepoFromBundle(bundle: Bundle?, exerciseType: ExerciseType): ExerciseRepo<T> {
        // A missing bundle or key falls back to 0 ids, an empty nickname, a limit of 10 and no
        // trial, so a null bundle yields a NORMAL practice repo with keypointId 0.
        val keypointId = bundle?.getLong("keypoint_id", 0) ?: 0L
        val missionId = bundle?.getLong("MISSION_ID", 0) ?: 0L
        val challengeId = bundle?.getLong("CHALLENGE_ID", 0) ?: 0L
        val nickname = bundle?.getString("NICKNAME", "") ?: ""
        val limit = bundle?.getInt("limit", 10) ?: 10
        val trialExercise = bundle?.getBoolean("trial_exercise", false) ?: false
        // A missing value, or one that is not an ExerciseCategory, falls back to NORMAL through
        // the safe cast; only the ids the chosen category needs are passed on.
        return when (bundle?.getSerializable("exercise_category") as? ExerciseCategory
            ?: ExerciseCategory.NORMAL) {
            ExerciseCategory.CHALLENGE -> {
                createChallengeRepo(challengeId, exerciseType, nickname)
            }
            ExerciseCategory.VIP -> {
                createVipRepo(missionId, exerciseType)
            }
            ExerciseCategory.NORMAL -> {
                createPracticeRepo(keypointId, limit, trialExercise, exerciseType)
            }
        }
    }
}
