/*
 * Shows the hundred-table list. The ViewModel fetches items for the selected tab, and the
 * RecyclerView shows them through a multi-type adapter of titles and knowledge points. The state
 * view shows loading and errors and offers a retry that fetches again. Tab taps only tell the
 * ViewModel which type to select; the activity redraws the tab marks when selectedType changes.
 * Row clicks are resolved by adapter position at click time and sent to startDrill, which reads
 * the ViewModel's current type, as the logging params do.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.state.StateViewAdapter
import app.ui.binding2.HundredTableHomeBinding
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredHistoryActivity
import com.bramenia.android.leo.cm.business.exercise.hundred.home.provider.HundredKnowledgeProvider
import com.bramenia.android.leo.cm.business.exercise.jumpToExercise
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.bindViewModel
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

/**
 * The hundred-table home (route /practiceMatrixList): two tabs, the 5-cell and the 10-cell grid,
 * each listing its knowledge points under a title per operation. A knowledge point starts its drill;
 * its rank opens the point's speed history.
 */
class HundredTableHomeActivity : BaseActivity(), ParamsFiller {

    /**
     * A named companion, so callers use HundredTableHomeActivity.start.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, HundredTableHomeActivity::class.java))
        }
    }

    /**
     * viewModels() keeps the same ViewModel across configuration changes, so the selected tab and
     * the loaded list survive rotation.
     */
    private val viewModel: HundredTableHomeViewModel by viewModels()
    /**
     * Lazy, so layoutInflater is first read in onCreate, once the activity is ready to inflate.
     */
    private val binding by lazy { HundredTableHomeBinding.inflate(layoutInflater) }
    /**
     * TextItemData and HundredKnowledgePointVO are the only item classes registered with the
     * adapter.
     */
    private val adapter by lazy {
        AdapterBuilder()
            .register(TextItemData::class.java, TextItemProvider())
            .register(HundredKnowledgePointVO::class.java, HundredKnowledgeProvider())
            .let { MultiTypeAdapter<BaseData>(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Runs after initView, so the list, the state view and the retry action are wired up
        // before the first result comes in.
        viewModel.fetchData()
    }

    override fun onResume() {
        super.onResume()
        // Logs display on every return to the foreground, not only on the first open.
        logEventActivityWithDefault("display")
    }

    private fun initView() {
        binding.headerView.setTitle(ExerciseType.HUNDRED_FIVE.displayName)
        binding.stateView.onRetry { viewModel.fetchData() }
        binding.recyclerView.bind(adapter).bindViewModel(this, viewModel) {
            bindData {
                // Replaces the items and redraws the whole list on every update.
                adapter.setSourceItems(it)
                adapter.notifyDataSetChanged()
            }
            bindStateView(StateViewAdapter(binding.stateView))
        }
        // Each knowledge-point row gets its clicks when it is attached, so recycled rows always
        // act on the point they show now.
        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Every attached child gets this listener. Title rows resolve to null in
                // knowledgePointAt, so clicks on them do nothing.
                view.setOnClickListener { knowledgePointAt(view)?.let(::startDrill) }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.setOnClickListener(null)
            }
        })
        // Both the tab background and its label select the type, so a tap anywhere on the tab
        // works.
        binding.bgFive.setOnClickListener { viewModel.selectType(ExerciseType.HUNDRED_FIVE) }
        binding.tvFive.setOnClickListener { viewModel.selectType(ExerciseType.HUNDRED_FIVE) }
        binding.bgTen.setOnClickListener { viewModel.selectType(ExerciseType.HUNDRED_TEN) }
        binding.tvTen.setOnClickListener { viewModel.selectType(ExerciseType.HUNDRED_TEN) }
        viewModel.selectedType.observe(this) { type ->
            val five = type == ExerciseType.HUNDRED_FIVE
            // INVISIBLE keeps the mark's space, so the tabs do not shift when the selection
            // changes.
            binding.ivFiveSel.visibility = if (five) View.VISIBLE else View.INVISIBLE
            binding.ivTenSel.visibility = if (five) View.INVISIBLE else View.VISIBLE
            binding.tvFive.typeface = if (five) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            binding.tvTen.typeface = if (five) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        }
    }

    private fun knowledgePointAt(view: View): HundredKnowledgePointVO? {
        // Returns NO_POSITION (-1) for a view that is not bound. getOrNull(-1) then gives null,
        // and the click is ignored.
        val position = binding.recyclerView.getChildAdapterPosition(view)
        return adapter.items?.getOrNull(position) as? HundredKnowledgePointVO
    }

    /**
     * A point with a ranking opens its speed history; otherwise (no result yet) the drill starts,
     * through the same login or trial gate as every exercise.
     */
    private fun startDrill(point: HundredKnowledgePointVO) {
        val type = viewModel.currentType()
        // Any non-null curRank, even 0, opens the history instead of the drill.
        if (point.homePageExerciseRankInfoVO?.curRank != null) {
            HundredHistoryActivity.start(this, point.id, point.name, type)
        } else {
            // The lambda fetches the list again.
            type.jumpToExercise(this, point.id, "hundredTableHome") { viewModel.fetchData() }
        }
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps values the caller has already set, so these apply only as defaults.
        params.setIfNull("page_name", "grid100Page")
        params.setIfNull("ruletype", viewModel.currentType().frogType)
    }
}
