/*
 * Bottom-sheet dialog for creating a challenge, in which the user picks a start time and either a
 * full ranking or a top-five ranking, then submits. The keypoint id, exercise type and example set
 * come from the arguments bundle built by launch and are read lazily, falling back to defaults
 * when absent. The shared selectedDate Calendar starts one day ahead on a whole hour. The time
 * picker rewrites it, and it is displayed and submitted from there. The view model's loading state
 * drives the activity loading indicator, and each emitted challenge closes this sheet and opens
 * the challenge detail screen.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.create

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.attr.StyleRes
import app.datetime.DateUtils
import app.res.LayoutRes2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExample
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.challenge.TimePickerDialogFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.guide.ChallengeGuideDialog
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.exercise.databinding.DialogCreateChallengeBinding
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventFragment
import java.text.SimpleDateFormat
import java.util.Calendar

class CreateChallengeDialog : BottomSheetDialogFragment(), ParamsFiller {
    private val binding by viewBinding(DialogCreateChallengeBinding::bind)
    /**
     * Single source of the chosen start time: the picker's confirm callback writes it, and
     * updateDateText and onSubmitClick read it.
     */
    private val selectedDate = Calendar.getInstance()
    /**
     * 24-hour hour:minute, appended after the formatted date in updateDateText.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * launch stores this with putLong, so the safe cast to Long succeeds; a missing argument
     * yields 0.
     */
    private val keypointId: Long by lazy {
        arguments?.get("keypoint_id") as? Long ?: 0L
    }

    private val exerciseType: Int by lazy {
        // Falls back to the oral type when missing, which also selects the text branch in
        // renderExamples.
        arguments?.get("exercise_type") as? Int ?: ExerciseType.ORAL.type
    }

    private val example: ChallengeExample by lazy {
        // An empty default example makes renderExamples hide the sample section.
        arguments?.get("example") as? ChallengeExample ?: ChallengeExample()
    }

    private val viewModel by viewModels<CreateChallengeViewModel>()

    companion object {
        fun launch(
            activity: FragmentActivity,
            keypointId: Long,
            exerciseType: Int,
            example: ChallengeExample
        ) {
            val args = Bundle()
            args.putInt("exercise_type", exerciseType)
            args.putLong("keypoint_id", keypointId)
            args.putParcelable("example", example)
            activity.getOrShowDialog(CreateChallengeDialog::class.java, args, "")
        }
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "creatChallengePage")
        params.setIfNull("ruletype" , exerciseType)
        params.setIfNull("keypointId" , keypointId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutRes2.dialog_create_challenge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        logEventFragment("display")

        val now = System.currentTimeMillis()
        val oneHour = 60 * 60_000L
        val defaultStart = now + 24 * oneHour
        // Takes the time 24 hours from now and drops the remainder past a whole hour since the
        // epoch; in a time zone offset by whole hours, 10:37 today becomes 10:00 tomorrow.
        selectedDate.timeInMillis = defaultStart - defaultStart % oneHour

        val dp10 = dpToPxFloat(10f)
        binding.bg.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp10
        }
        binding.rankSettingContainer.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F0F3F5"))
            cornerRadius = dp10
        }

        // 默认选中全部
        binding.ivAllRank.isSelected = true
        // Exactly one of the two rank icons starts selected, which toggleRankSelection relies on.
        binding.ivTop5Rank.isSelected = false

        binding.top5RankBackground.setOnClickListener { toggleRankSelection(binding.ivTop5Rank) }
        binding.allRankBackground.setOnClickListener { toggleRankSelection(binding.ivAllRank) }
        binding.editIcon.setOnClickListener { showDatePicker() }
        binding.createButton.setOnClickListener { onSubmitClick(it) }

        updateDateText()

        viewModel.loading.observe(viewLifecycleOwner) { showLoading(it) }
        // Each challenge the view model emits means creation succeeded and triggers navigation
        // away.
        viewModel.challenge.observe(viewLifecycleOwner) { navigateToDetail(it) }

        renderExamples()
        bindGuideClick()
    }

    @SuppressLint("SetTextI18n")
    private fun renderExamples() {
        if (example.examples.isEmpty()) {
            binding.tvSample.applyVisibility(visible = false)
            binding.flowLayout.applyVisibility(visible = false)
            return
        }
        // Oral examples are text joined by separators; every other exercise type treats each entry
        // as an image source for Glide.
        if (exerciseType == ExerciseType.ORAL.type){
            for (i in example.examples.indices) {
                binding.flowLayout.addView(TextView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        dpToPx(40)
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(Color.parseColor("#ADB1C2"))
                    // Every item except the last gets a trailing separator, so ["1+1", "2+2"]
                    // renders as "1+1、" then "2+2".
                    text = example.examples[i] + if (i != example.examples.size - 1) "、" else ""
                })
            }
        }else {
            for (exampleItem in example.examples) {
                val imageView = ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.flowLayout.addView(imageView)
                // The custom target sets the decoded bitmap on the view; SimpleTarget's
                // no-argument constructor requests the original image size.
                Glide.with(imageView).asBitmap().load(exampleItem).into(ImageViewTarget(imageView))
            }
        }
    }

    private fun bindGuideClick() {
        binding.doubtIcon.setOnClickListener { showGuide(it) }
    }

    private fun toggleRankSelection(view: View) {
        // Clicking the option that is already selected does nothing, so it cannot be cleared and
        // leave neither option selected.
        if (view.isSelected) return

        // With exactly one of the two selected, flipping both moves the selection to the clicked
        // one.
        binding.ivAllRank.toggleSelected()
        binding.ivTop5Rank.toggleSelected()
    }

    private fun View.toggleSelected() {
        isSelected = !isSelected
    }

    private fun showDatePicker() {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()

        val now = System.currentTimeMillis()
        startCalendar.timeInMillis = now
        // Limits picking to a fixed 365 days from now; the start bound is the current moment, not
        // the default start time.
        endCalendar.timeInMillis = now + 365 * 24 * 60 * 60 * 1000L // 一年后

        val args = Bundle().apply {
            putSerializable("start_date", startCalendar)
            putSerializable("end_date", endCalendar)
            putSerializable("current_date", selectedDate)
        }

        (activity?.getOrShowDialog(TimePickerDialogFragment::class.java, args, "") as TimePickerDialogFragment?)
            ?.onConfirm = { timeInMillis ->
                logClick("dctime")
                selectedDate.timeInMillis = timeInMillis
                updateDateText()
            }
    }

    private fun updateDateText() {
        val dateText = DateUtils.formatCalendarDate(selectedDate)
        val timeText = timeFormat.format(selectedDate.timeInMillis)
        // Shows the date from DateUtils and the time from timeFormat, separated by a space.
        binding.timeText.text = "$dateText $timeText"
    }

    private fun onSubmitClick(view: View) {
        logClick("creat"){
            setIfNull("date", selectedDate.timeInMillis)
            // Logs 1 when all ranks are selected (rank type 0) and 0 for top five, which is the
            // reverse of the rank type sent to the view model.
            setIfNull("type", if (getRankType() != 0) 0 else 1)
        }
        // Sends the start time in epoch milliseconds, with rank type 0 or 5 from getRankType.
        viewModel.createChallenge(selectedDate.timeInMillis, keypointId, getRankType(), exerciseType)
    }

    private fun getRankType(): Int {
        // 0表示全部排名，5表示前五
        return if (binding.ivAllRank.isSelected) 0 else 5
    }

    private fun showLoading(show: Boolean) {
        val activity = requireActivity()
        if (show) activity.showActivityLoading("") else activity.hideActivityLoading()
    }

    private fun navigateToDetail(challenge: ExerciseChallengeVO) {
        // Sets the created flag before this sheet closes and the detail screen opens.
        CheckMathDataStore.isChallengeCreated = true
        // Allows dismissal even after the host's state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()
        ChallengeDetailActivity.start(requireContext(), challenge.id, true)
    }

    private fun showGuide(view: View){
        logClick("question")
        // Passes the same keypoint, type and example to the guide, then closes this sheet so only
        // the guide remains.
        ChallengeGuideDialog.start(requireActivity() , keypointId, exerciseType, example)
        dismissAllowingStateLoss()
    }

    /**
     * Glide target bound to one ImageView, one per example image created in renderExamples.
     */
    private class ImageViewTarget(private val view: ImageView) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            view.setImageBitmap(resource)
        }
    }
}
