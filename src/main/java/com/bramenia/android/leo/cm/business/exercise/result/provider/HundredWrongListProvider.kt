/*
 * Shows a hundred-tables exercise's wrong answers as a nested list inside one row. The provider
 * owns a single MultiTypeAdapter that draws each HundredTablesQuestionVO with
 * HundredResultWrongProvider, and every holder it binds shares that adapter. createViewHolder
 * inflates the row into a plain holder. convert paints the row, attaches the adapter to the inner
 * list on the first bind, and then loads item.wrongList into it.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredWrongListVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import com.bramenia.android.leo.cm.business.exercise.hundred.result.provider.HundredResultWrongProvider
import com.bramenia.android.leo.cm.exercise.databinding.LayoutHundredWrongListBinding
import com.bramenia.android.vgo.data.BaseData
import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter

class HundredWrongListProvider : ItemViewDelegate<HundredWrongListVO, RecyclerView.ViewHolder>() {

    /**
     * The adapter is typed to BaseData and registers question VOs by class. It is a field of the
     * provider, so its items are state shared by every row this provider binds.
     */
    private val adapter:MultiTypeAdapter<BaseData> = MultiTypeAdapter(
        AdapterBuilder().register(HundredTablesQuestionVO::class.java, HundredResultWrongProvider())
    )
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return HundredWrongListViewHolder(
            parent.inflateView(R.layout.layout_hundred_wrong_list)
        )
    }
    /**
     * The lint check is suppressed because notifyDataSetChanged redraws the whole inner list
     * instead of reporting single changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, item: HundredWrongListVO, position: Int) {
        val binding = holder.getViewBinding(
            LayoutHundredWrongListBinding::bind, LayoutHundredWrongListBinding::class.java
        )
        binding.apply {
            llRoot.apply {
                background = GradientDrawable().apply {
                    setColor(Color.parseColor("#E7F9FF"))
                    // The corner pairs run top-left, top-right, bottom-right, bottom-left. Zeros
                    // keep the top square and 12 dp rounds the bottom two corners, the reverse of
                    // the header card.
                    cornerRadii = floatArrayOf(
                        0f, 0f, 0f, 0f,
                        12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(),
                    )
                }
            }
            // The inner list is set up once for each holder
            if (wrongList.adapter !== adapter) {
                // Later binds of the same holder skip this block; the items are refreshed below
                // on every bind.
                wrongList.apply {
                    background = GradientDrawable().apply {
                        setColor(Color.parseColor("#FFFFFF"))
                        // One StrokeStyle supplies the 2 dp width, the colour and the dash width
                        // and gap for the inner list's outline.
                        StrokeStyle(2.dpToPx(), "#C5F1FF").let {
                            setStroke(it.width, Color.parseColor(it.color), it.dashWidth, it.dashGap)
                        }
                        cornerRadius = 16f.dpToPxFloat()
                    }
                }
                // Once the adapter is attached, wrongList.adapter holds this adapter, which makes
                // the identity check above skip later binds.
                wrongList.bind(adapter)
            }
            // The items are set on every bind, so the list matches the item passed in.
            adapter.setSourceItems(item.wrongList);adapter.notifyDataSetChanged()
        }
    }

    /**
     * The holder has no fields of its own; convert reaches its views through getViewBinding.
     */
    class HundredWrongListViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
