/*
 * Shows a preview of one challenge as a list of mixed item types, and lets the user start or share
 * it. The launcher puts the challenge id and exercise type into the intent, and both are read back
 * lazily. The id reaches the view model through a custom factory. onCreate inflates the binding,
 * wires the list and buttons, then observes separate slices of the view model state, so page
 * status, list items and each button's visibility update independently. Click handlers and logging
 * parameters read the current state value and use it only once it exists.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.preview

import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.getValueNonNull
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.NicknameConfirmDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.ShareChallengeDialog
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredCellTableVO
import com.bramenia.android.leo.cm.business.exercise.hundred.history.provider.HundredCellTableProvider
import com.bramenia.android.leo.cm.business.exercise.result.model.OralResult
import com.bramenia.android.leo.cm.business.exercise.result.model.VerticalResult
import com.bramenia.android.leo.cm.business.exercise.result.provider.OralResultContentProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.VerticalResultContentProvider
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventActivity
import app.ui.binding2.ChallengePreviewBinding
import livedata.observeState
import com.vallenix.android.leo.commonview.itemProvider.provider.CmDividerProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.CmImageProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider

class ChallengePreviewActivity : BaseActivity(), ParamsFiller {

    companion object Launcher {
        /**
         * The extra keys written here must match the strings read by the delegates below, or the
         * activity falls back to the defaults given there.
         */
        fun start(context: Context, challengeId: Long, exerciseType: Int) {
            val intent = Intent(context, ChallengePreviewActivity::class.java)
            intent.putExtra("CHALLENGE_ID", challengeId)
            intent.putExtra("exercise_type", exerciseType)
            context.startActivity(intent)
        }
    }

    /**
     * Each data class that can appear in previewData is paired here with the provider that renders
     * it, so a new item type needs its own register call.
     */
    private val mAdapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(TextItemData::class.java, TextItemProvider())
                .register(CmDividerData::class.java, CmDividerProvider())
                .register(CmImageData::class.java, CmImageProvider())
                .register(VerticalResult::class.java, VerticalResultContentProvider())
                .register(OralResult::class.java, OralResultContentProvider())
                .register(HundredCellTableVO::class.java, HundredCellTableProvider())
        )
    }

    private val challengeId: Long by getValueNonNull("CHALLENGE_ID", 0L)

    private val exerciseType: Int by getValueNonNull("exercise_type", 0)

    // The view model is created for the challenge id passed in the intent
    private val viewModel by viewModels<ChallengePreviewViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // The factory ignores aClass and always builds ChallengePreviewViewModel, so the
                // unchecked cast holds only because viewModels asks for that class.
                return ChallengePreviewViewModel(challengeId) as T
            }
        }
    }

    private val binding: ChallengePreviewBinding by lazy { ChallengePreviewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers its lazy inflation, so the layout exists before initView
        // touches its views.
        setContentView(binding.root)
        initView()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first creation, so returning to the page counts as
        // another display.
        logEventActivity("display")
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "challengePreviewPage")
        // page_name is always set, but ruletype and challengeid are set only once the state has a
        // value.
        viewModel.state.value?.let {
            // The type comes from the intent extra, and findByType may return null, in which case
            // ruletype is set from a null value.
            val type = ExerciseType.findByType(exerciseType)
            params.setIfNull("ruletype", type?.frogType)
            params.setIfNull("challengeid", challengeId)
        }
    }

    private fun initView() {
        binding.recyclerView.bind(mAdapter)
        binding.stateView.onRetry {
            // A retry sends Load to the view model again, which refreshes the page state observed
            // below.
            viewModel.dispatch(ChallengePreviewAction.Load)
        }

        binding.btnStart.setOnClickListener {
            onStartClick(it)
        }
        binding.btnShare.setOnClickListener {
            onShareClick(it)
        }
    }

    /**
     * notifyDataSetChanged is used on purpose, so the lint warning about it is silenced for this
     * method.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        viewModel.state.observeState(this, ChallengePreviewState::pageState) {
            binding.stateView.setPageState(it)
        }
        viewModel.state.observeState(this, ChallengePreviewState::previewData) {
            // The adapter's items are replaced whenever previewData changes, and the whole list is
            // redrawn rather than diffed.
            mAdapter.setSourceItems(it)
            mAdapter.notifyDataSetChanged()
        }
        viewModel.state.observeState(this, ChallengePreviewState::isShowShareBtn) {
            // Each button follows its own state flag, so share and start can be shown or hidden
            // independently.
            binding.btnShare.applyVisibilityDefaults(it)
        }
        viewModel.state.observeState(this, ChallengePreviewState::isShowStartBtn) {
            binding.btnStart.applyVisibilityDefaults(it)
        }
    }

    private fun onStartClick(view: View) {
        logClick(
            "button"
        ) { setIfNull("name", "start") }
        viewModel.state.value?.let {
            // This uses the exercise type from the loaded challengeVo, not the intent extra. If
            // challengeVo is null or its type is unknown, return@let skips the dialog, but the
            // click above is still logged.
            val exerciseType = ExerciseType.findByType(it.challengeVo?.exerciseType) ?: return@let
            NicknameConfirmDialog.launch(this, it.challengeId, exerciseType, true)
        }
    }

    private fun onShareClick(view: View) {
        logClick(
            "button"
        ) { setIfNull("name", "share") }
        // Sharing needs the loaded challengeVo, so a tap before it arrives is logged but shows no
        // dialog.
        viewModel.state.value?.challengeVo?.let {
            ShareChallengeDialog.show(this, it)
        }
    }
}
