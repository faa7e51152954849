/*
 * Shows a bottom-sheet guide for challenges that pages through three fixed images and captions in
 * a banner and offers a create button. start packs the keypoint id, exercise type and example into
 * the fragment arguments. The lazy properties read them back on first use, and the same values
 * feed the logging params and the create dialog. Views are set up in onViewCreated after the sheet
 * is forced fully open. Tapping create logs a click, opens CreateChallengeDialog with the same
 * arguments and closes this sheet.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.guide

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExample
import com.bramenia.android.leo.cm.business.exercise.challenge.create.CreateChallengeDialog
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import app.ui.binding2.GuideBannerBinding as DialogChallengeGuideBinding
import app.res.DrawableRes2 as DrawableRes
import res.LayoutRes
import app.res2.StringResourceIds as StringRes
import app.attr.StyleRes

class ChallengeGuideDialog : BottomSheetDialogFragment(), ParamsFiller {

    /**
     * Each argument falls back to a default when it is missing or has another type. For example,
     * an absent keypoint_id gives 0L.
     */
    private val keypointId: Long by lazy { arguments?.get("keypoint_id") as? Long ?: 0L }
    private val exerciseType: Int by lazy { arguments?.get("exercise_type") as? Int ?: ExerciseType.ORAL.type }
    private val example: ChallengeExample by lazy { arguments?.get("example") as? ChallengeExample ?: ChallengeExample() }

    private val binding by viewBinding(DialogChallengeGuideBinding::bind)

    /**
     * setIfNull keeps any value the caller has already put into params, so these act only as
     * defaults for page, keypoint and rule type.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "exerciseUnitPage/guideWin")
        params.setIfNull("keypointId", keypointId)
        // If the stored type matches no ExerciseType, findByType yields null and ruletype is
        // filled with null.
        params.setIfNull("ruletype", ExerciseType.findByType(exerciseType)?.frogType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that the custom bottom-sheet theme is in place before
        // the dialog is built.
        setStyle(STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onResume() {
        super.onResume()
        // A display event is logged on every resume, including when the sheet returns from the
        // background, not only the first time it is shown.
        logEventFragment("display")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.dialog_challenge_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Starting expanded shows the whole guide at once instead of the sheet's default peek
            // height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        setupBanner()
        setupClickListener()
    }

    /**
     * Pages appear in the order they are added: guide01, then 02, then 03, each with its matching
     * string. The banner is tied to the view lifecycle and shows 7dp circle dots, grey for other
     * pages and yellow for the current one.
     */
    private fun setupBanner() {
        val guideList = arrayListOf<ChallengeGuideItem>()
        guideList += ChallengeGuideItem(DrawableRes.challenge_guide01, getString(StringRes.challenge_guide_guide1))
        guideList += ChallengeGuideItem(DrawableRes.challenge_guide02, getString(StringRes.challenge_guide_guide2))
        guideList += ChallengeGuideItem(DrawableRes.challenge_guide03, getString(StringRes.challenge_guide_guide3))
        (binding.guideBanner as Banner<ChallengeGuideItem, ChallengeGuideAdapter>)
            .setAdapter(ChallengeGuideAdapter(guideList))
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(CircleIndicator(context))
            .setIndicatorNormalColor(Color.parseColor("#CECECE"))
            .setIndicatorSelectedColor(Color.parseColor("#FFC021"))
            .setIndicatorSelectedWidth(7.dpToPx())
            .setIndicatorNormalWidth(7.dpToPx())
    }

    private fun onCreateClick(view: View) {
        logClickFragment("create")
        CreateChallengeDialog.launch(requireActivity(), keypointId, exerciseType, example)
        // Dismissing with state loss allowed means the close does not throw if the activity has
        // already saved its state after launching the next dialog.
        dismissAllowingStateLoss()
    }

    private fun setupClickListener() {
        binding.apply {
            tvCreate.setOnClickListener(::onCreateClick)
        }
    }

    companion object {

        /**
         * The bundle keys must match the keys read by the lazy properties. Exercise type is stored
         * as Int and keypoint id as Long, so the as? casts there succeed.
         */
        fun start(activity: FragmentActivity, keypointId: Long, exerciseType: Int, example: ChallengeExample) {
            val bundle = Bundle().apply {
                putInt("exercise_type", exerciseType)
                putLong("keypoint_id", keypointId)
                putParcelable("example", example)
            }
            activity.getOrShowDialog(ChallengeGuideDialog::class.java, bundle, "")
        }
    }
}
