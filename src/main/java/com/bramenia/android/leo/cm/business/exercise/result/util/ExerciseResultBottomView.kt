/*
 * Binds the bottom button bar of a normal exercise result page. It inflates the bar into the
 * placeholder, wires share, try-again and the wrong-book label through the mixed-in handler
 * interfaces, and then decides whether the wrong-book hint shows. bind must run after the view
 * model holds its result, because the share list and the result id are read once, at bind time.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.res.LayoutRes2
import app.res.ViewIds
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultFrom
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

/**
 * 普通练习结果页底部按钮栏
 */
class ExerciseResultBottomView(
    private val activity: AppCompatActivity,
    private val bottomPlaceHolder: ViewGroup,
    private val exerciseType: ExerciseType
) : ResultBinder, IShareHandler, TryAgainHandler, CoinShareTipHelper2, IWrongHandler {

    override fun bind(viewModel: ExerciseResultState) {
        // With attachToRoot true the returned view is the placeholder itself, so the lookups below
        // search everything inside it.
        val v = LayoutInflater.from(activity).inflate(
            LayoutRes2.layout_exercise_result_bottom,
            bottomPlaceHolder,
            true
        )
        val list = viewModel.buildResultItems()
        val exerciseBatch = viewModel.exerciseBatch
        v?.apply {
            setupShareLottie(activity, findViewById(ViewIds.lottie_view))
            findViewById<LinearLayout>(ViewIds.share_container).setOnClickListener {
                share(activity, list, exerciseType)
            }
            findViewById<CmShadowTextView>(ViewIds.tv_again).setOnClickListener {
                // A missing batch sends 0L as the result id.
                onTryAgain(activity, exerciseType, exerciseBatch?.resultId ?: 0L)
            }
            findViewById<TextView>(ViewIds.wrong_book).text = RemoteLangHelper.getLocalizedText("wrongs_wrongs")
        }
        val showTip =
            activity.intent.getStringExtra("page_from") == ExerciseResultFrom.EXERCISE.from
        val errorBookCnt = exerciseBatch?.errorBookCnt ?: 0
        // The hint needs all four conditions: logged in, opened from the exercise page, the stored
        // flag set, and at least one wrong-book item. For example, a count of 0 always gives
        // false.
        bindWrongBookHint(
            activity = activity,
            bottomView = bottomPlaceHolder,
            companionTaskSource = errorBookCnt,
            editorMode = CMUserDelegate.DEFAULT.isLogin && showTip && CheckMathDataStore.shouldShowWrongBookHintInExerciseResult && errorBookCnt > 0
        )
    }

    override fun openWrongBook(activity: AppCompatActivity) {
        super<IWrongHandler>.openWrongBookPage(activity)
    }
}
