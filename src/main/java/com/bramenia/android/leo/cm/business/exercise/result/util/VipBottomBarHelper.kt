/*
 * Fills the VIP result page's bottom area from the result state: a try-again button that reopens
 * the same mission, a next-stage button shown only for scores above 1, the localized wrong-book
 * label, and the wrong-book hint. The next button's visibility decides how the try-again control
 * looks, so that visibility must be set first. Going to the next stage asks the server for the
 * following mission inside the activity's lifecycle scope, with a loading indicator shown
 * meanwhile. Depending on the returned status, it then opens that mission, routes to the VIP
 * purchase page, or finishes the page.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.commonview.view.shadow.applyWhiteShadow
import com.vallenix.android.leo.commonview.view.shadow.applyYellowShadow
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.openExercise
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultFrom
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionStatusCodeEnum
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventView
import app.router2.UrlRouter
import app.ui.binding2.VipExerciseResultBottomBinding
import kotlinx.coroutines.launch

/** VIP 闯关结果页底部栏绑定 */
class VipBottomBarHelper(
    private val activity: AppCompatActivity,
    private val bottomPlaceHolder: ViewGroup,
    private val exerciseType: ExerciseType,
) : ResultBinder, IWrongHandler {

    override fun bind(viewModel: ExerciseResultState) {
        val itemBinding = VipExerciseResultBottomBinding.inflate(
            LayoutInflater.from(activity), bottomPlaceHolder, true
        )
        val exerciseResult = viewModel.exerciseBatch

        itemBinding.apply {
            // The click is always logged, but nothing opens unless the batch is an
            // ExerciseBatchVO.
            againContainer.setOnClickListener {
                it.logClickView("tryAgain")
                (exerciseResult as? ExerciseBatchVO)?.let {
                    exerciseType.openExercise(activity, missionId = it.missionId)
                }
            }
            root.logEventView("nextStageDisplay")
            // The button is visible only for a score above 1: a score of 2 shows it, while a score
            // of 1 or a null batch hides it.
            tvNext.applyVisibilityDefaults((exerciseResult?.resultScore ?: 0) > 1)
            tvNext.setOnClickListener {
                it.logClickView("nextStage")
                (exerciseResult as? ExerciseBatchVO)?.let {
                    goToNext(it.missionId)
                }
            }
            wrongBook.text = RemoteLangHelper.getLocalizedText("wrongs_wrongs")

            // With a next button, the retry control shrinks to its icon on a white shadow; without
            // one, it shows its text on a yellow shadow.
            if (itemBinding.tvNext.isVisibleView()) {
                ivAgain.applyVisibilityDefaults(true)
                tvAgain.applyVisibilityDefaults(false)
                againContainer.applyWhiteShadow()
            } else {
                ivAgain.applyVisibilityDefaults(false)
                tvAgain.applyVisibilityDefaults(true)
                againContainer.applyYellowShadow()
            }
            // 做题完结后跳转的结果页才展示错题本提示
            val isExercisePage = activity.intent.getStringExtra("page_from") == ExerciseResultFrom.EXERCISE.from
            val wrongBookCount = exerciseResult?.errorBookCnt ?: 0
            val shouldShow = isExercisePage && CheckMathDataStore.shouldShowWrongBookHintInExerciseResult && wrongBookCount > 0
            bindWrongBookHint(activity, bottomPlaceHolder, wrongBookCount, shouldShow)
        }
    }

    fun goToNext(currentMissionId: Long) {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            try {
                activity.showActivityLoading()
                val missionVo = ExerciseApi.exerciseService.getNextMission(currentMissionId)
                // Loading is hidden before the status is checked, so every status path, like the
                // catch block, leaves it hidden.
                activity.hideActivityLoading()
                // A status not named below falls to the empty else branch and does nothing.
                when (MissionStatusCodeEnum.findByStatusCode(missionVo.statusCode)) {
                    MissionStatusCodeEnum.SUCCESS -> {
                        // If no exercise type matches, nothing opens but the page still finishes;
                        // a null mission id is passed as 0.
                        ExerciseType.findByType(missionVo.exerciseType)?.openExercise(
                            activity, missionId = missionVo.missionId ?: 0
                        )
                        activity.finish()
                    }
                    MissionStatusCodeEnum.NOT_VIP -> {
                        // Unlike the other handled statuses, this one does not finish the page.
                        UrlRouter.open(
                            activity = activity,
                            url = "native://checkmath/VIPPurchase?keyFrom=exerciseResultPage&origin=practiceResult",
                        )
                    }
                    MissionStatusCodeEnum.NO_SUBSEQUENT_MISSION -> activity.finish()
                    else -> { }
                }
            } catch (e: Exception) {
                // A failed request only hides the loading indicator; no message is shown and the
                // page is not finished.
                activity.hideActivityLoading()
            }
        }
    }
}
