/*
 * Hosts two tabs, an exercise history and a rank list, over state from CalculationViewModel. Tab
 * clicks dispatch SelectTab, and the resulting curTab value reaches the observer in initViewModel,
 * which restyles the tab buttons and shows the matching fragment. The same state drives the state
 * view's page state, tab enabling, the edit icon and the logging parameters. Fragments are kept
 * under fixed tags and hidden rather than removed, so switching back reuses the earlier instance.
 */
package com.bramenia.android.leo.cm.business.exercise.history.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import viewaction.ViewAction
import app.ui.binding2.CalculationHistoryBinding
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.ext.setPageState
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.history.fragment.CalculationHistoryFragment
import com.bramenia.android.leo.cm.business.exercise.history.model.CalculationViewState
import com.bramenia.android.leo.cm.business.exercise.history.viewmodel.CalculationViewModel
import com.bramenia.android.leo.cm.business.rank.ExerciseRankFragment
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import livedata.observeState
import livedata.transformState
import app.router2.UrlRouter

class CalculationHistoryActivity : BaseActivity(), ParamsFiller {

    private val viewModel by viewModels<CalculationViewModel> { ViewModelFactory(this) }
    private val historyFragment by lazy { CalculationHistoryFragment() }
    /**
     * Built once, on first access, from the state value present at that moment; if the state has
     * no value yet this is null, and showFragment then adds nothing for the rank tag.
     */
    private val rankFragment by lazy {
        viewModel.state.value?.let {
            ExerciseRankFragment.createInstance(
                it.rankListVo,
                it.exerciseType,
                it.keyPointId,
                it.keyPointName,
                "detail"
            )
        }
    }
    private val binding by lazy {
        CalculationHistoryBinding.inflate(layoutInflater)
    }

    private fun initListener() {
        binding.tabRank.setOnClickListener { onRankClick(it) }
        binding.tabHistory.setOnClickListener { onHistoryClick(it) }
        binding.ivEdit.setOnClickListener { onUserProfileClick(it) }
    }

    /**
     * page_name names the history page, the tab being left; the visible tab only changes once the
     * view model's curTab comes back through initViewModel.
     */
    private fun onRankClick(v: View) {
        logClick("rankList") {
            setIfNull("page_name", "exerciseRecord")
        }
        viewModel.dispatch(ViewAction.SelectTab("rank"))
    }

    /**
     * Mirrors onRankClick: page_name names the rank page being left, and pageType matches the
     * "detail" source passed to the rank fragment.
     */
    private fun onHistoryClick(v: View) {
        logClick("exerciseRecord") {
            setIfNull("page_name", "rankListPage")
            setIfNull("pageType", "detail")
        }
        viewModel.dispatch(ViewAction.SelectTab("history"))
    }

    private fun onUserProfileClick(v: View) {
        UrlRouter.open(this, "native://checkmath/userProfile")
    }

    private fun initView() {
        setActivityStatusBarMode(true)
        binding.switchTitle.background = GradientDrawable().apply {
            cornerRadius = 6f.dpToPxFloat
            setColor(Color.parseColor("#fff4f4f4"))
        }
        binding.stateView.onRetry {
            viewModel.dispatch(ViewAction.Init)
        }
    }

    private fun initViewModel() {
        viewModel.state.observeState(this, CalculationViewState::pageState) {
            binding.stateView.setPageState(it)
        }
        // Null or empty tabs are ignored, so switchTab only gets a real tag; an unknown non-empty
        // tag still restyles the tabs as history but changes no fragment.
        viewModel.state.observeState(this, CalculationViewState::curTab) {
            if (!it.isNullOrEmpty()) {
                switchTab(it)
            }
        }
        viewModel.state.observeState(this, CalculationViewState::isTabEnable) {
            binding.tabHistory.isEnabled = it
            binding.tabRank.isEnabled = it
        }
        viewModel.state.observeState(this, CalculationViewState::showIvEdit) {
            binding.ivEdit.applyVisibilityDefaults(it)
        }
    }

    /**
     * Example: "rank" gives tabRank the white rounded background, greys tabHistory, hides the
     * fragment tagged history_tag and shows or adds the one tagged rank_tag.
     */
    private fun switchTab(tag: String) {
        updateTabStyles(tag)
        setCurrentFragment(tag)
    }

    // 通用方法，用于在两个 Fragment 间切换显示
    private fun showFragment(fragment: Fragment?, showTag: String, otherTag: String) {
        // Looking up by tag instead of using the passed instance finds fragments the fragment
        // manager restored after recreation, so a fresh lazy instance is not added beside them.
        val showFragment = supportFragmentManager.findFragmentByTag(showTag)
        val otherFragment = supportFragmentManager.findFragmentByTag(otherTag)

        // 先隐藏另一个已存在的 Fragment
        if (otherFragment != null) {
            // Each step commits its own transaction; commit is asynchronous, so a fragment added
            // here is not found by tag until that transaction has run.
            supportFragmentManager.beginTransaction()
                .hide(otherFragment)
                .commit()
        }

        // 如果要显示的 Fragment 已经存在，就直接显示；不存在就添加并显示
        if (showFragment != null) {
            supportFragmentManager.beginTransaction()
                .show(showFragment)
                .commit()
        } else if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .add(res.R.id.fragment_container, fragment, showTag)
                .commit()
        }
    }

    /**
     * Each call logs an enter event for the target page before showing it; tags other than history
     * and rank do nothing.
     */
    private fun setCurrentFragment(tag: String) = when (tag) {
        "history" -> {
            logEvent("enter") {
                setIfNull("page_name", "exerciseRecord")
            }
            showFragment(historyFragment, "history_tag", "rank_tag")
        }

        "rank" -> {
            logEvent("enter") {
                setIfNull("page_name", "rankListPage")
            }
            showFragment(rankFragment, "rank_tag", "history_tag")
        }

        else -> {

        }
    }

    /**
     * Any tag other than "rank" marks the history tab as selected; the selected tab gets a white
     * rounded background and the other a flat grey one with no corner radius.
     */
    private fun updateTabStyles(tag: String) {
        val selectedView = when (tag) {
            "rank" -> binding.tabRank
            "history" -> binding.tabHistory
            else -> binding.tabHistory
        }

        val unSelectedView = when (tag) {
            "rank" -> binding.tabHistory
            "history" -> binding.tabRank
            else -> binding.tabRank
        }

        selectedView.background = GradientDrawable().apply {
            cornerRadius = 4f.dpToPxFloat
            setColor(Color.parseColor("#ffffffff"))
        }
        unSelectedView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#fff4f4f4"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initViewModel, because a curTab value can add a fragment into
        // fragment_container, which must already be in the activity's view hierarchy.
        setContentView(binding.root)
        initView()
        initViewModel()
        initListener()
    }

    /**
     * Adds the keypoint id and rule type from the current state to the logging parameters; when
     * the state has no value yet, nothing is added.
     */
    override fun fillParams(params: LoggerParams) {
        viewModel.state.value?.let {
            params.setIfNull("keypointId", it.keyPointId)
            params.setIfNull("ruletype", it.exerciseType.frogType)
        }
    }

    companion object {
        /**
         * These extra keys are what CalculationViewModel receives, since the factory hands it this
         * activity's intent.
         */
        fun start(context: Context, keypointId: Long, kpName: String, exerciseType: ExerciseType) {
            val intent = Intent(context, CalculationHistoryActivity::class.java).apply {
                putExtra("keypoint_id", keypointId)
                putExtra("exercise_type", exerciseType)
                putExtra("name", kpName)
            }
            context.startActivity(intent)
        }
    }

}
