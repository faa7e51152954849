/*
 * Groups the three parts a challenge result page needs: a view model obtained through the owner
 * activity, a ChallengeBottomBarHelper for the bottom bar, and a ChallengeLogParamsFiller for
 * logging.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.obtainViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ChallengeResultViewModel
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState

class ChallengeResultBarFactory(
    private val owner: AppCompatActivity,
    private val exerciseType: ExerciseType
) : ResultBottomFactory {
    override fun createViewModel(): ExerciseResultState {
        return owner.obtainViewModel(ChallengeResultViewModel::class.java)
    }

    override fun createBottomBar(
        activity: AppCompatActivity,
        bottomPlaceHolder: ViewGroup
    ): ResultBinder {
        // The bar binds to the activity passed here, while the view model comes from owner; the
        // exercise type given at construction is passed through unchanged.
        return ChallengeBottomBarHelper(activity, bottomPlaceHolder, exerciseType)
    }

    override fun createLogger(): ResultLogger {
        return ChallengeLogParamsFiller()
    }
}
