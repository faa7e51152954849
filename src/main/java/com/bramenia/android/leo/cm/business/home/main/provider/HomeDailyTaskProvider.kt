/*
 * Builds the home page daily-tasks card, which has a title, an "all" link to the daily-task points
 * page, and a vertical nested list of HomeDailyTaskItemData rows drawn by
 * HomeDailyTaskItemProvider. convert sets the title and click handler and gives the list a rounded
 * border. As in the challenge card, it creates the nested adapter and linear layout manager only
 * on a holder's first bind, then replaces the items with the VO's taskList and redraws. One lazily
 * built type pool per provider is shared by every nested adapter.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeDailyTaskDataVO
import com.bramenia.android.leo.cm.business.home.main.HomeDailyTaskItemData
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity
import app.ui.binding.DailyTaskBinding as LayoutHomeDailyTaskBinding
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault

class HomeDailyTaskProvider  : ItemViewDelegate<HomeDailyTaskDataVO, RecyclerView.ViewHolder>() {

    /**
     * Registers the row delegate once per provider, and every nested adapter this provider creates
     * reuses it.
     */
    private val mTypePool by lazy {
        AdapterBuilder().apply {
            register(HomeDailyTaskItemData::class.java, HomeDailyTaskItemProvider())
        }
    }


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_home_daily_task)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, data: HomeDailyTaskDataVO, position: Int) {
        val binding = holder.getViewBinding(LayoutHomeDailyTaskBinding::bind)
        // The title comes from string resources on each bind instead of from the data object.
        binding.dailyTaskText.text = UiUtils.getString(R.string.daily_tasks_daily_tasks)
        binding.allText.setOnClickListener {
            onMoreClick(binding, it)
        }
        val recyclerView = binding.recyclerView
        // The list border is fixed: 16dp corners and a 1dp stroke of one color, with dash values
        // from StrokeStyle's defaults; it is rebuilt on each bind.
        val shape = GradientDrawable()
        shape.cornerRadius = dpToPxFloat(16f)
        val strokeStyle = StrokeStyle(
            width = dpToPx(1),
            color = "#D6DAE9"
        )
        shape.setStroke(
            strokeStyle.width,
            Color.parseColor(strokeStyle.color),
            strokeStyle.dashWidth.toFloat(),
            strokeStyle.dashGap.toFloat()
        )
        recyclerView.background = shape

        val adapter = binding.recyclerView.adapter
        // A recycled holder keeps the adapter and layout manager from its earlier bind, so they
        // are created only when the RecyclerView has no MultiTypeAdapter yet.
        if(adapter !is MultiTypeAdapter<*>){
            binding.recyclerView.adapter = MultiTypeAdapter<Any>(mTypePool).also {
                binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context).apply {
                    orientation = RecyclerView.VERTICAL
                }
            }
        }
        (binding.recyclerView.adapter as? MultiTypeAdapter<Any>)?.let {
            // taskList replaces the earlier items as a whole and the full list is redrawn; each
            // row then restyles itself in HomeDailyTaskItemProvider.convert.
            it.sourceItems = data.taskList
            it.notifyDataSetChanged()
        }
    }

    private fun onMoreClick(binding: LayoutHomeDailyTaskBinding, view: View) {
        binding.root.logClickViewWithDefault("taskModuleMore")
        val context = binding.root.context
        // The "all" link passes the source tag "homepagepoint", while the sign-in row passes
        // "homepagemodule" for the same DAILY_TASK page.
        PointTaskWebActivity.start(context,"homepagepoint", PointPageType.DAILY_TASK)
    }
}
