/*
 * Shows the units of one exercise type as a list of cards. start passes the type as an intent
 * extra, and onCreate wires the list and state view to the view model before asking it to fetch
 * that type. Each delivered list replaces the adapter's items, and logging reads the page name and
 * rule type from fillParams.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.state.StateViewAdapter
import app.ui.binding2.VerticalUnitListBinding
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.bindViewModel
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalCard
import com.bramenia.android.leo.cm.business.exercise.unit.provider.VerticalCardProvider
import com.bramenia.android.leo.cm.business.exercise.unit.viewmodel.VerticalUnitListViewModel
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class VerticalUnitListActivity : BaseActivity(), ParamsFiller {

    companion object Launcher {
        fun start(context: Context, type: ExerciseType) {
            val intent = Intent(context, VerticalUnitListActivity::class.java)
            // putExtra only compiles here if ExerciseType is Serializable or Parcelable, and
            // exerciseType reads it back under the same key.
            intent.putExtra("exercise_type", type)
            context.startActivity(intent)
        }
    }

    private val viewModel: VerticalUnitListViewModel by viewModels()
    private val adapter by lazy {
        AdapterBuilder().register(VerticalCard::class.java, VerticalCardProvider()).let {
            MultiTypeAdapter<VerticalCard>(it)
        }
    }
    private val exerciseType by lazy {
        (intent?.extras?.get("exercise_type") as? ExerciseType) ?: ExerciseType.VERTICAL
    }
    private val binding by lazy {
        VerticalUnitListBinding.inflate(layoutInflater)
    }

    private fun initView() {
        // Retry reruns the same fetch that onCreate starts.
        binding.stateView.onRetry { loadData() }
        binding.header.setTitle(exerciseType.displayName)
        binding.recyclerView.bind(adapter).bindViewModel(this, viewModel) {
            bindData {
                // Each delivery replaces the whole list and rebinds all rows.
                adapter.setSourceItems(it)
                adapter.notifyDataSetChanged()
            }
            bindStateView(StateViewAdapter(binding.stateView))
        }
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any values already present in params.
        params.setIfNull("page_name", "exerciseRangePage")
        params.setIfNull("ruletype", exerciseType.frogType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The list and state view are bound before the first fetch is requested.
        initView()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // This is logged on every resume, so returning to the page logs it again.
        logEventActivityWithDefault("display")
    }

    private fun loadData() {
        viewModel.fetchData(exerciseType.type)
    }
}
