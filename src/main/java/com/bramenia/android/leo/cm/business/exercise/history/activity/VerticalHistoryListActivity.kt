/*
 * Shows the history list for one exercise, identified by an id and an exercise type that start
 * passes as intent extras. onCreate inflates the layout and wires the list, retry and refresh
 * callbacks to the view model, then asks it for a first load with reset set to true. Both extras
 * reach the view model only through ViewModelFactory, which reads them from the activity when the
 * model is created. Each batch of items handed to the bindData callback gets the activity's
 * exercise type written onto it before it replaces the adapter's items.
 */
package com.bramenia.android.leo.cm.business.exercise.history.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.bindViewModel
import com.vallenix.android.solar.recyclerview.configRefreshLayout
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.history.model.VerticalHistoryItem
import com.bramenia.android.leo.cm.business.exercise.history.provider.VerticalHistoryItemProvider
import com.bramenia.android.leo.cm.business.exercise.history.viewmodel.VerticalHistoryListViewModel
import app.state.StateViewAdapter
import app.ui.binding2.ActivityVerticalHistoryListBinding
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class VerticalHistoryListActivity : BaseActivity() {

    /**
     * Falls back to 0 when the extra is absent or is not a Long.
     */
    private val exerciseId by lazy {
        intent?.extras?.get("id") as? Long ?: 0L
    }
    private val exerciseType by lazy {
        // A missing extra, or one that is not an ExerciseType, falls back to VERTICAL.
        intent?.extras?.get("exercise_type") as? ExerciseType ?: ExerciseType.VERTICAL
    }

    private val viewModel: VerticalHistoryListViewModel by viewModels {
        ViewModelFactory(this)
    }

    /**
     * create reads the activity's lazy extras, so the intent must already be set when the view
     * model is first used.
     */
    class ViewModelFactory(private val activity: VerticalHistoryListActivity) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return VerticalHistoryListViewModel(
                activity.exerciseId,
                activity.exerciseType
            ) as T
        }
    }

    private val adapter by lazy {
        MultiTypeAdapter<VerticalHistoryItem>(
            AdapterBuilder().register(VerticalHistoryItem::class.java, VerticalHistoryItemProvider())
        )
    }

    private val binding: ActivityVerticalHistoryListBinding by lazy {
        ActivityVerticalHistoryListBinding.inflate(layoutInflater)
    }

    private fun initView() {
        binding.stateView.onRetry {
            viewModel.load(reset = true)
        }
        binding.recyclerView.bind(adapter)
            .bindViewModel(this, viewModel) {
                bindData { items ->
                    items.forEach {
                        // Overwrites each item's type with the one from the intent before the
                        // adapter sees it.
                        it.exerciseType = exerciseType
                    }
                    adapter.sourceItems = items
                    adapter.notifyDataSetChanged()
                }
                bindStateView(StateViewAdapter(binding.stateView))
            }.configRefreshLayout(this, viewModel) {
                configureRefresh {
                    // Unlike the retry callback, this load passes reset as false.
                    viewModel.load(reset = false)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()

        loadData()
    }

    private fun loadData() {
        viewModel.load(reset = true)
    }

    companion object {
        fun start(context: Context, id: Long, type: ExerciseType) {
            val intent = Intent(context, VerticalHistoryListActivity::class.java)
            // These keys must match the ones read by exerciseId and exerciseType.
            intent.putExtra("id", id)
            intent.putExtra("exercise_type", type)
            context.startActivity(intent)
        }
    }
}
