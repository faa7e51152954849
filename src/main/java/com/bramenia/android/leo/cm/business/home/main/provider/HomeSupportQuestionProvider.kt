/*
 * Shows the home support-questions entry as a list row. createViewHolder inflates the row from
 * layout_home_support_questions, and convert then styles that view on each bind. The container
 * gets a rounded, outlined background and a click handler that opens the supported-types web page
 * and logs the click.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.ItemViewDelegate
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeSupportQuestionsButton
import com.bramenia.android.leo.cm.databinding.LayoutHomeSupportQuestionsBinding
import com.bramenia.android.vgo.easylogger.logClickView

class HomeSupportQuestionProvider : ItemViewDelegate<HomeSupportQuestionsButton, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: HomeSupportQuestionsButton, index: Int) {
        val binding = holder.getViewBinding(
            LayoutHomeSupportQuestionsBinding::bind,
            LayoutHomeSupportQuestionsBinding::class.java
        )
        binding.questionContainer.apply {
            // A fresh drawable is built on every bind, so a recycled holder gets its background
            // replaced rather than sharing one drawable.
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFFFFF"))
                cornerRadius = dpToPxFloat(20f)
                // Only width and color are given, so the dashWidth and dashGap passed to setStroke
                // are StrokeStyle's default values.
                val strokeStyle = StrokeStyle(
                    width = dpToPx(1),
                    color = "#D6DAE9"
                )
                setStroke(
                    strokeStyle.width,
                    Color.parseColor(strokeStyle.color),
                    strokeStyle.dashWidth,
                    strokeStyle.dashGap
                )
            }

            // Setting the listener on each bind replaces any listener left from an earlier bind of
            // the same view.
            setOnClickListener {
                // Requires the container's context to be an Activity, because a plain cast throws
                // ClassCastException otherwise. The page is opened before the click is logged.
                ActivityUtils.openSupportedTypesWebView(context as Activity)
                logClickView("supportQuestionType")
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return this.createViewHolder(parent, R.layout.layout_home_support_questions)
    }
}
