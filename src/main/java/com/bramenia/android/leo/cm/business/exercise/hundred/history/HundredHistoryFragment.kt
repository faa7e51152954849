/*
 * Shows the practice history for one keypoint and exercise type in a pull-to-refresh list, with a
 * button that leaves this screen and starts a new exercise. The keypoint id and exercise type
 * arrive as fragment arguments from newInstance and are read lazily. The list's view model is
 * built from those arguments plus the summary held by an activity-scoped view model. Fetch results
 * go straight into a multi-type adapter, and a state view handles retry and empty cases. The
 * fragment also fills logging parameters for clicks made on this page.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.res.LayoutRes2
import app.res2.StringResourceIds
import app.state.StateViewAdapter
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.bindViewModel
import com.vallenix.android.solar.recyclerview.configRefreshLayout
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.hundred.history.provider.HundredCellTableProvider
import com.bramenia.android.leo.cm.business.exercise.hundred.history.provider.HundredHistoryProvider
import com.bramenia.android.leo.cm.business.exercise.jumpToExercise
import com.bramenia.android.vgo.stateview.findStateTextView as findStateText
import com.bramenia.android.leo.cm.exercise.databinding.FragmentHundredHistoryBinding
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import com.vallenix.android.leo.commonview.itemProvider.provider.CmDividerProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.CmImageProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

/**
 * Hundred History
 */
class HundredHistoryFragment : Fragment(), ParamsFiller {

    /**
     * Maps each item data class to the provider that renders it, so any item handed to
     * setSourceItems must be an instance of one of these five classes.
     */
    private val adapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter(
            AdapterBuilder()
                .register(TextItemData::class.java, TextItemProvider())
                .register(CmDividerData::class.java, CmDividerProvider())
                .register(CmImageData::class.java, CmImageProvider())
                .register(HundredHistoryVO::class.java, HundredHistoryProvider())
                .register(HundredCellTableVO::class.java, HundredCellTableProvider())
        )
    }

    /**
     * Reads the key written by newInstance; a missing bundle or a non-Long value both yield 0L.
     */
    private val keypointId: Long by lazy {
        arguments?.get("keypoint_id") as? Long ?: 0L
    }

    /**
     * Falls back to HUNDRED_FIVE when the argument is absent or is not an ExerciseType.
     */
    private val exerciseType: ExerciseType by lazy {
        arguments?.get("exercise_type") as? ExerciseType ?: ExerciseType.HUNDRED_FIVE
    }

    /**
     * Scoped to the host activity, so this fragment sees the same summary instance as other
     * fragments of that activity.
     */
    private val summaryViewModel: HundredSummaryViewModel by activityViewModels()

    private val viewModel: HundredHistoryViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The summary is read once, when the view model is first created; if it has not
                // been loaded yet, null data is passed and is not updated later.
                val summary = summaryViewModel.summary.value
                return HundredHistoryViewModel(summary?.data, keypointId, exerciseType) as T
            }

        }
    }

    private val binding by viewBinding(FragmentHundredHistoryBinding::bind)

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        // Retry after an error repeats the initial load, passing true like refreshData.
        binding.stateView.onRetry {
            viewModel.fetchData(true)
        }
        binding.stateView.onEmpty {
            // The shared empty-state setup runs first, and the text is then overwritten with the
            // no-history message.
            VgoStateViewConfig.notifyEmpty(this)
            findStateText()?.text = getString(StringResourceIds.hundred_grid_No_history)
        }
        binding.recyclerView
            .bind(adapter)
            .bindViewModel(viewLifecycleOwner, viewModel) {
                bindData {
                    // Each emission replaces the whole item list and redraws everything, which is
                    // why the lint warning on initView is suppressed.
                    adapter.setSourceItems(it)
                    adapter.notifyDataSetChanged()
                }
                bindStateView(StateViewAdapter(binding.stateView))
            }.configRefreshLayout(viewLifecycleOwner, viewModel) {
                configureRefresh {
                    // Pull-to-refresh passes false, unlike the initial load and retry, which pass
                    // true.
                    viewModel.fetchData(false)
                }
            }
        binding.startButton.setOnClickListener(::onGoClick)
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any value already present, so parameters set by the click call in
        // onGoClick win over these page defaults.
        params.setIfNull("page_name", "rankListPage")
        params.setIfNull(
            "ruletype",
            exerciseType.frogType
        )
        params.setIfNull(
            "keypointid",
            keypointId
        )
        params.setIfNull("pageType", "detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and observers are bound before the first fetch, so the first result and loading
        // state reach the adapter and state view.
        initView()
        refreshData()
    }

    private fun refreshData() {
        viewModel.fetchData(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when there is no container, in which case the binding has no view to attach
        // to.
        return container?.inflateView(LayoutRes2.fragment_hundred_history)
    }

    companion object {

        /**
         * Fragment factory
         *
         * @param keyPointId the keypoint id
         * @param exerciseType the exercise type
         */
        fun newInstance(keyPointId: Long, exerciseType: ExerciseType): HundredHistoryFragment {
            val argument = Bundle()
            // These keys must match the ones read by the lazy keypointId and exerciseType
            // properties.
            argument.putLong("keypoint_id", keyPointId)
            argument.putSerializable("exercise_type", exerciseType)
            val fragment = HundredHistoryFragment()
            fragment.arguments = argument
            return fragment
        }
    }

    private fun onGoClick(view: View) {
        logClick("go") {
            setIfNull("clickType", 1)
        }
        // The activity is only marked to finish here, so requireContext still returns it for the
        // jump on the next line.
        requireActivity().finish()
        exerciseType.jumpToExercise(requireContext(), keypointId, "history")
    }

}
