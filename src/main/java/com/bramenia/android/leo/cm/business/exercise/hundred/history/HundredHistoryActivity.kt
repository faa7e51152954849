/*
 * Shows a two-tab screen for one keypoint and exercise type, with a rank tab and a history tab,
 * each backed by a fragment placed in the same container. On creation it asks
 * HundredSummaryViewModel for the summary. The state LiveData switches the state view between
 * loading, error and content. Both tabs stay disabled until the first summary arrives; that
 * summary then selects the rank tab and enables them. Switching tabs restyles the two buttons,
 * logs an enter event and hides the other fragment before showing or adding the chosen one by tag.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.res.ViewIds
import app.router2.UrlRouter
import app.ui.binding2.HundredHistoryBinding
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.rank.ExerciseRankFragment
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEvent

class HundredHistoryActivity : BaseActivity(), ParamsFiller {

    companion object Starter {
        /**
         * The keys used here must match the ones read back by the lazy properties below.
         */
        fun start(context: Context, keypointId: Long, kpName: String, exerciseType: ExerciseType) {
            val intent = Intent(context, HundredHistoryActivity::class.java).apply {
                putExtra("keypoint_id", keypointId)
                putExtra("exercise_type", exerciseType)
                putExtra("name", kpName)
            }
            context.startActivity(intent)
        }
    }

    // Intent extras fall back to the default when missing or of another type
    private val keypointId: Long by lazy { intent?.extras?.get("keypoint_id") as? Long ?: 0L }

    /**
     * A missing or wrongly typed extra falls back to HUNDRED_FIVE, just as the other extras fall
     * back to 0 or an empty string.
     */
    private val exerciseType: ExerciseType by lazy {
        intent?.extras?.get("exercise_type") as? ExerciseType ?: ExerciseType.HUNDRED_FIVE
    }

    private val kpName: String by lazy { intent?.extras?.get("name") as? String ?: "" }

    private val summaryViewModel: HundredSummaryViewModel by viewModels()

    private val historyFragment: HundredHistoryFragment by lazy {
        HundredHistoryFragment.newInstance(keypointId, exerciseType)
    }

    private val rankFragment: ExerciseRankFragment by lazy {
        // This is built on first access from whatever ranking list the summary holds at that
        // moment. It is first used after a summary has arrived, and a fragment that already exists
        // does not see later summaries.
        ExerciseRankFragment.createInstance(summaryViewModel.summary.value?.exerciseRankingListVO, exerciseType, keypointId, kpName, "detail")
    }

    private val binding: HundredHistoryBinding by lazy { HundredHistoryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        bindClickListeners()
        observeViewModel()
    }

    private fun initView() {
        setActivityStatusBarMode(true)
        // The tabs are disabled here and enabled only in the summary observer, so neither fragment
        // can be shown before the summary is loaded.
        setSwitchEnabled(false)

        binding.switchTitle.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(6f)
            setColor(Color.parseColor("#fff4f4f4"))
        }

        // A retry repeats the same request, and its results reach the observers set in
        // observeViewModel.
        binding.stateView.onRetry {
            summaryViewModel.fetchData(keypointId, exerciseType)
        }
    }

    private fun bindClickListeners() {
        binding.tabRank.setOnClickListener {
            switchTab("tab_rank")
        }
        binding.tabHistory.setOnClickListener {
            switchTab("tab_history")
        }
        binding.ivEdit.setOnClickListener { UrlRouter.open(this, "native://checkmath/userProfile") }
    }

    private fun observeViewModel() {
        // The fetch starts before the observers attach, but LiveData still hands them the latest
        // value once the activity is started.
        summaryViewModel.fetchData(keypointId, exerciseType)
        summaryViewModel.state.observe(this) {
            when (it) {
                is EmptyState.Loading -> binding.stateView.showLoading()
                is EmptyState.Error -> binding.stateView.showError()
                else -> binding.stateView.showContent()
            }
        }
        // Every summary emission selects the rank tab again, whichever tab was showing before.
        summaryViewModel.summary.observe(this) {
            switchTab("tab_rank")
            setSwitchEnabled(true)
        }
    }

    private fun switchTab(tag: String) {
        updateTabStyles(tag)
        setCurrentFragment(tag)
    }

    /**
     * A fragment already registered under the tag, such as one restored after recreation, is
     * reused in place of the lazy instance. The given fragment is added only when no fragment
     * carries that tag.
     */
    private fun showFragment(fragment: Fragment, tag: String, hideTag: String) {
        val showFragment = supportFragmentManager.findFragmentByTag(tag)
        val hideFragment = supportFragmentManager.findFragmentByTag(hideTag)

        if (hideFragment != null) {
            supportFragmentManager.beginTransaction().hide(hideFragment).commit()
        }
        if (showFragment != null) {
            supportFragmentManager.beginTransaction().show(showFragment).commit()
        } else {
            supportFragmentManager.beginTransaction().add(ViewIds.fragment_container, fragment, tag).commit()
        }
    }

    private fun setCurrentFragment(tag: String) {
        logEvent("enter") {
            // setIfNull keeps a page value that is already set. The rank tab logs 1 and the
            // history tab logs 2.
            setIfNull("page", if (tag == "tab_rank") 1 else 2)
        }
        if (tag == "tab_history") {
            binding.ivEdit.applyVisibilityDefaults(false)
            showFragment(historyFragment, "history_tag", "rank_tag")
        } else if (tag == "tab_rank") {
            // The edit icon shows only when the summary's ranking list reports hasRankList. A null
            // summary or null list hides it.
            binding.ivEdit.applyVisibilityDefaults(summaryViewModel.summary.value?.exerciseRankingListVO?.hasRankList() == true)
            showFragment(rankFragment, "rank_tag", "history_tag")
        }
    }

    private fun setSwitchEnabled(enable: Boolean) {
        binding.tabHistory.isEnabled = enable
        binding.tabRank.isEnabled = enable
    }

    private fun updateTabStyles(tag: String) {
        val selected: View
        val unSelected: View
        // Any tag other than "tab_rank" is styled as the history tab.
        if (tag == "tab_rank") {
            selected = binding.tabRank
            unSelected = binding.tabHistory
        } else {
            selected = binding.tabHistory
            unSelected = binding.tabRank
        }

        selected.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(4f)
            setColor(Color.parseColor("#ffffffff"))
        }

        // The unselected tab gets no corner radius.
        unSelected.background = GradientDrawable().apply {
            setColor(Color.parseColor("#fff4f4f4"))
        }
    }

    /**
     * setIfNull leaves values already present unchanged. The keypoint and exercise type tie the
     * logged events to this page.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "rankListPage")
        params.setIfNull("keypointId", keypointId)
        params.setIfNull("ruletype", exerciseType.frogType)
        params.setIfNull("pageType", "detail")
    }
}
