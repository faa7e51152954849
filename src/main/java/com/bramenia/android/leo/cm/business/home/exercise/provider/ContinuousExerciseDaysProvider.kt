/*
 * Binds the continuous-exercise-days card in a RecyclerView list: draws its rounded outline, sets
 * its labels and opens the continuous-exercise web page on tap. When a tip is due and today's
 * exercise is done, it records the current time and animates the day count and week view instead
 * of setting them directly.
 */
package com.bramenia.android.leo.cm.business.home.exercise.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDaysVO
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseFragment
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseTipStore
import com.bramenia.android.leo.cm.databinding.ItemContinuousExerciseDaysBinding
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.bramenia.android.vgo.easylogger.logClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 连续训练天数
 */
class ContinuousExerciseDaysProvider : ItemViewDelegate<ContinuousExerciseDaysVO, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.item_continuous_exercise_days)
    }

    /**
     * Attaches the day count to the click log, then opens the continuous-exercise page with
     * navigation and status bar hidden.
     */
    private fun onItemClick(itemView: View, data: ContinuousExerciseDaysVO, view: View) {
        itemView.logClick("continue") {
            setIfNull("days", data.days)
        }
        CMSimpleWebActivity.start(
            itemView.context,
            CheckMathWebUrls.continueExerciseUrl,
            hideNavigation = true,
            hideStatusBar = true
        )
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: ContinuousExerciseDaysVO, position: Int) {
        holder.createBinding(ItemContinuousExerciseDaysBinding::bind)
            .apply {
                holder.itemView.apply {
                    // A 1dp stroke whose hex colour is parsed below, with 10dp rounded corners;
                    // dash width and gap come from StrokeStyle.
                    val strokeStyle = StrokeStyle(dpToPx(1), "#D6DAE9")
                    background = GradientDrawable().also {
                        it.setStroke(
                            strokeStyle.width,
                            Color.parseColor(strokeStyle.color),
                            strokeStyle.dashWidth,
                            strokeStyle.dashGap
                        )
                        it.cornerRadius = dpToPxFloat(10f)
                    }
                    tvDay.text = UiUtils.getFormattedString(R.string.homepage_calendar_days, "")
                    setOnClickListener {
                        onItemClick(holder.itemView, data, it)
                    }
                }
                //需要显示
                if (ContinuousExerciseTipStore.isTipDue() && data.todayDone) {
                    ContinuousExerciseTipStore.saveTipTime(System.currentTimeMillis())
                    showAnima(data, binding = this)
                } else {
                    tvDays.text = data.days.toString()
                    weekView.initData(data)
                }
            }
    }

    private fun showAnima(data: ContinuousExerciseDaysVO, binding: ItemContinuousExerciseDaysBinding) {
        // Without a ComponentActivity context nothing is launched, so neither the day count nor
        // the week view is set on this bind.
        val activity = binding.root.context as? ComponentActivity
        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed mid-animation.
        activity?.lifecycleScope?.launch {
            // Starts from the previous state: for days = 5 the week view is first drawn from a
            // value built with 4 and false, then the count animates.
            binding.weekView.initData(ContinuousExerciseDaysVO(data.days - 1, false))
            ContinuousExerciseFragment.playDayAnimation(data.days, binding.tvDays)
            // Waits 280 ms after the day animation call before the week view animates to the real
            // data.
            delay(280)
            binding.weekView.playContinuousAnima(data)
        }
    }
}
