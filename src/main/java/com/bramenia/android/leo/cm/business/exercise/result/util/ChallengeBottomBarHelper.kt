/*
 * Fills the bottom area of a challenge result page in one bind call. It inflates the challenge
 * bottom layout into the given placeholder, hands the share tip view and share button to the
 * default members of the share and tip interfaces it implements, localizes the wrong-book label,
 * and decides whether the wrong-book hint is shown. The result state is read once per call, and
 * nothing is kept between calls.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultFrom
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import res.R

class ChallengeBottomBarHelper(
    private val activity: AppCompatActivity,
    private val bottomPlaceHolder: ViewGroup,
    private val exerciseType: ExerciseType,
) : ResultBinder, IShareHandler, CoinShareTipHelper2, IWrongHandler {

    override fun bind(viewModel: ExerciseResultState) {
        // With attachToRoot true, inflate returns the placeholder itself, so the lookups below
        // search the whole placeholder rather than only the new layout.
        val itemBinding = LayoutInflater.from(activity).inflate(
            R.layout.layout_challenge_result_bottom,
            bottomPlaceHolder,
            true
        )
        // Built once at bind time, so every tap of the share button reuses this same list.
        val shareItems = viewModel.buildResultItems()
        val exerciseResult = viewModel.exerciseBatch
        itemBinding?.apply {
            val ivShareTip = findViewById<View>(R.id.iv_share_tip)
            setupShareLottie(activity, ivShareTip)
            val tvShare = findViewById<CmShadowLayout>(R.id.tv_share)
            tvShare.setOnClickListener {
                share(
                    activity = activity,
                    dataList = shareItems,
                    exerciseType = exerciseType
                )
            }
            findViewById<TextView>(R.id.wrong_book).text = RemoteLangHelper.getLocalizedText("wrongs_wrongs")
        }
        // 做题完结后跳转的结果页才展示错题本提示
        val isExercisePage = activity.intent.getStringExtra("page_from") == ExerciseResultFrom.EXERCISE.from
        // A null batch and a null count both become 0, which keeps the hint hidden.
        val wrongBookCount = exerciseResult?.errorBookCnt ?: 0
        val shouldShow = isExercisePage && CheckMathDataStore.shouldShowWrongBookHintInExerciseResult && wrongBookCount > 0
        bindWrongBookHint(activity, bottomPlaceHolder, wrongBookCount, shouldShow)
    }
}
