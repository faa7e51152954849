/*
 * Drives the result screen's title bar and header. It shows the share button only for the VIP
 * category, fades the header background and title with progress, and on bind wires the share
 * click, the header animation and the title. Every step looks views up by id, so the activity's
 * layout must already be set when the controller is built.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.res.DrawableRes2
import app.res.ViewIds
import com.vallenix.android.leo.bar.LeoTitleBar
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState

class ResultShareController(
    val activity: AppCompatActivity,
    val exerciseCategory: ExerciseCategory
) : ResultProgressListener, IShareHandler, CoinShareTipHelper2 {

    /**
     * setupShareLottie forwards to this helper.
     */
    val lottieAnimator = CoinShareTipHelper(exerciseCategory)

    init {
        activity.findViewById<LeoTitleBar>(ViewIds.title_bar)
            .run {
                rightView().applyVisibilityDefaults(exerciseCategory == ExerciseCategory.VIP)
                rightTextView.setBackgroundResource(DrawableRes2.imgsearch_icon_share)
            }
    }

    /**
     * progress is used as alpha directly: 0 hides both views and 1 shows them fully.
     */
    override fun onProgress(progress: Float) {
        activity.findViewById<View>(ViewIds.header_view_bg)
            .alpha = progress

        activity.findViewById<LeoTitleBar>(ViewIds.title_bar)
            .titleView().alpha = progress
    }

    /**
     * Result items are built when the share button is clicked, so the shared content matches the
     * state at that moment. The observer is tied to the activity's lifecycle and resets the title
     * on every items update, passing null when the batch is null.
     */
    override fun onBind(viewModel: ExerciseResultState, exerciseType: ExerciseType) {

        activity.findViewById<LeoTitleBar>(ViewIds.title_bar)
            .rightView()
            .setOnClickListener {
                share(
                    activity, viewModel.buildResultItems(), exerciseType
                )
            }

        val lottieView = activity.findViewById<View>(ViewIds.header_lottie)
        setupShareLottie(activity, lottieView)

        viewModel.itemsLiveData.observe(activity) {
            setTitle2(viewModel.exerciseBatch?.resultName)
        }

    }

    fun setTitle2(title: String?) {

        activity.findViewById<LeoTitleBar>(ViewIds.title_bar)
            .setTitle(title)
    }

    override fun setupShareLottie(activity: AppCompatActivity, lottieView: View) {
        lottieAnimator.setupShareLottie(activity, lottieView)
    }
}
