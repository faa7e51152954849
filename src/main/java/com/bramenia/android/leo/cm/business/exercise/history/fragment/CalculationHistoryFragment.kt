/*
 * Shows a calculation exercise's practice history: a summary with practice count and score, a
 * title, and a list of history items, all read from a view model shared with the host activity.
 * onViewCreated first styles the views and attaches the list adapter, then wires the two buttons,
 * then subscribes to four separate slices of the view state, so each slice updates only its own
 * widgets. Both buttons read keyPointId and exerciseType from the current state: one opens the
 * full vertical history list, the other starts the exercise tagged with "history". The fragment
 * also supplies its page name for click logging.
 */
package com.bramenia.android.leo.cm.business.exercise.history.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bramenia.android.leo.cm.business.exercise.jumpToExercise
import com.bramenia.android.leo.cm.business.exercise.history.activity.VerticalHistoryListActivity
import com.bramenia.android.leo.cm.business.exercise.history.model.CalculationViewState
import com.bramenia.android.leo.cm.business.exercise.history.model.VerticalHistoryItem
import com.bramenia.android.leo.cm.business.exercise.history.provider.VerticalHistoryItemProvider
import com.bramenia.android.leo.cm.business.exercise.history.viewmodel.CalculationViewModel
import com.bramenia.android.vgo.stateview.findStateTextView as findStateText
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickEvent
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import livedata.observeState
import livedata.transformState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.res.LayoutRes2
import app.res2.StringResourceIds
import app.ui.binding2.ChallengeReportBinding as FragmentCalculationHistoryBinding

class CalculationHistoryFragment : Fragment(), ParamsFiller {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same state instance.
     */
    private val viewModel: CalculationViewModel by activityViewModels()
    /**
     * Lazy, so it is created on first use in initView and then kept for the fragment's lifetime,
     * across view recreation.
     */
    private val mAdapter: MultiTypeAdapter<VerticalHistoryItem> by lazy {
        MultiTypeAdapter<VerticalHistoryItem>(
            AdapterBuilder()
                .register(VerticalHistoryItem::class.java, VerticalHistoryItemProvider())
        )
    }
    /**
     * Resolved from the fragment's view, so it is usable only after onCreateView has returned a
     * non-null view.
     */
    private val binding: FragmentCalculationHistoryBinding by viewBinding(FragmentCalculationHistoryBinding::bind)

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any page_name a caller has already set.
        params.setIfNull("page_name", "exerciseRecord")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container this returns null, and the fragment then has no view.
        return container?.inflateView(LayoutRes2.fragment_calculation_history)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter before initViewModel starts observing, so history items
        // that arrive later have a list to fill.
        initView()
        initListener()
        initViewModel()
    }


    fun initListener() {
        binding.btnMore.setOnClickListener {
            viewModel.state.transformState {
                VerticalHistoryListActivity.start(requireContext(), keyPointId, exerciseType)
            }
        }
        binding.btnStart.setOnClickListener {
            logClickEvent("go")
            viewModel.state.transformState {
                exerciseType.jumpToExercise(requireContext(), keyPointId, "history")
            }
        }
    }

    fun initView() {
        binding.stateView.onEmpty {
            VgoStateViewConfig.notifyEmpty(this)
            findStateText()?.text = getString(StringResourceIds.hundred_grid_No_history)
        }
        // A two-color GradientDrawable uses its default top-to-bottom orientation, so the darker
        // blue is at the top.
        binding.root.background = GradientDrawable().apply {
            colors = listOf("#A3E9FF", "#E7F9FF").map { Color.parseColor(it) }.toIntArray()
        }
        binding.topBg.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            cornerRadius = 16f.dpToPxFloat()
        }
        binding.btnMore.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            // The radii come in x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Zeros for the first two pairs keep the top square and round
            // only the bottom corners by 16dp.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 16f.dpToPxFloat(), 16f.dpToPxFloat(), 16f.dpToPxFloat(), 16f.dpToPxFloat())
        }
        binding.rlContent.bind(mAdapter)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun initViewModel() {
        viewModel.state.observeState(viewLifecycleOwner, CalculationViewState::summary) {
            // When the summary or its data is null, the count and score keep their previous text.
            it?.data?.let {
                binding.tvPracticed.text = it.exerciseCnt.toString()
                binding.tvStar.text = it.score
            }

        }
        viewModel.state.observeState(
            viewLifecycleOwner,
            CalculationViewState::keyPointName
        ) {
            binding.tvTitle.text = it
        }
        viewModel.state.observeState(
            viewLifecycleOwner,
            CalculationViewState::historyList
        ) {
            // The whole list is replaced, so every row is redrawn instead of only the changed
            // ones.
            mAdapter.setSourceItems(it)
            mAdapter.notifyDataSetChanged()
        }
        viewModel.state.observeState(viewLifecycleOwner, CalculationViewState::showHistory) {
            // Switches between the list and the empty state set up in initView, which shows the
            // "no history" text.
            if (it) {
                binding.stateView.showContent()
            } else {
                binding.stateView.showEmpty()
            }
        }

    }
}
