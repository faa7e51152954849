/*
 * Shows a dialog that cannot be canceled, listing challenge ranks in a RecyclerView and scrolling
 * so the current user's row sits near the middle. The view is inflated in onCreateView. Then
 * onViewCreated applies a dark status bar and builds a SectionPassAnimator, which onDestroyView
 * releases. Rank data arrives later through setRankList. For a null or empty list it dismisses the
 * dialog; otherwise it wires the buttons, fills the adapter and schedules the scroll. It needs the
 * view to exist already, since it reaches views through the binding.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.layout.LayoutHelper
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setDialogStatusBarMode
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseActivity
import com.bramenia.android.leo.cm.exercise.databinding.DialogChallengeResultBinding
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.logClick
import sound.SectionPassAnimator
import app.res.LayoutRes2
import app.res2.MiscIds
import app.attr.StyleRes

class ChallengeResultDialog : DialogFragment() {
    private val binding by viewBinding(DialogChallengeResultBinding::bind)

    /**
     * Created on first use; the builder maps ChallengeRankVO items to ChallengeRankItemProvider,
     * and no other item type is registered here.
     */
    private val mAdapter by lazy {
        val adapterBuilder = AdapterBuilder().register(ChallengeRankVO::class.java, ChallengeRankItemProvider())
        MultiTypeAdapter<BaseData>(adapterBuilder)
    }

    /**
     * Null until onViewCreated creates it; kept so onDestroyView can release it.
     */
    private var sectionHelper: SectionPassAnimator? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.Theme_Dialog_NoAnimation)
        // With cancelation off, the back key and taps outside do not close the dialog, so the two
        // buttons wired in initView are the user's way out.
        isCancelable = false
        dialog.setDialogStatusBarMode(true)

        return dialog
    }

    override fun onDestroyView() {
        // Released here, pairing with its creation in onViewCreated, before the superclass tears
        // down the view.
        sectionHelper?.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtils.setupDarkStatusBar(requireContext(), view)

        initSectionView()
    }

    private fun initSectionView() {
        val sectionIds = intArrayOf(MiscIds.section_pass)
        sectionHelper = SectionPassAnimator(requireContext(), sectionIds).also {
            it.setSectionId(MiscIds.section_pass)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView(list: List<ChallengeRankVO>) {
        // Closing from the title bar finishes the host activity and may start
        // ContinuousExerciseActivity. dismissAllowingStateLoss avoids the exception a plain
        // dismiss throws once state has been saved.
        binding.titleBar.leftView().setOnClickListener {
            activity?.finish()
            ContinuousExerciseActivity.startIfDue(requireActivity())
            dismissAllowingStateLoss()
        }

        binding.resultButton.setOnClickListener {
            logClick("finishDialogContinue") {
                setIfNull("type", "result")
            }
            dismissAllowingStateLoss()
        }

        binding.recyclerView.bind(mAdapter)
        binding.recyclerView.background = LayoutHelper.createRoundedBackground()
        // The whole list is replaced at once, hence the full notifyDataSetChanged rather than
        // per-item updates.
        mAdapter.setSourceItems(list)
        mAdapter.notifyDataSetChanged()

        // Only the first item flagged curUser counts; with no match the list keeps its initial
        // scroll position.
        val currentPosition = list.indexOfFirst { it.curUser }
        if (currentPosition != -1) {
            val targetPosition = currentPosition
            // The scroll waits for the first pre-draw pass, because before layout the RecyclerView
            // height is zero and the offset would be wrong.
            binding.recyclerView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed at once so the scroll happens a single time; returning true lets
                        // the frame draw.
                        binding.recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let {
                            // The offset centers a 65 dp band: a 600 px tall list at density 2
                            // gives (600 - 130) / 2 = 235 px from the top.
                            val offset = (binding.recyclerView.height - 65.dpToPx()) / 2
                            it.scrollToPositionWithOffset(targetPosition, offset)
                        }
                        return true
                    }
                }
            )
        }
    }

    /**
     * A null or empty input closes the dialog instead of showing an empty list. Call this only
     * after the view has been created.
     */
    fun setRankList(list: List<ChallengeRankVO>?) {
        if (list.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        } else {
            initView(list)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.dialog_challenge_result, container, false)
    }
}
