/*
 * Shows a yes/no feedback row in a RecyclerView list and saves the choice in a feedback cache,
 * keyed by query id and page index. On bind, initFeedbackButton reads any stored answer. A stored
 * answer shows the matching selected icon and locks both buttons. No stored answer leaves both
 * buttons enabled with plain icons. Each click goes through onFeedbackBtnClicked, which locks the
 * buttons, logs the click, stores the choice and highlights it. The negative button also opens a
 * detail dialog.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.imgsearch.binding.ImgsearchItemOralFeedbackBinding
import json.JsonSerializer
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.check.QueryFeedbackCacheModel
import com.vallenix.android.leo.imgsearch.sdk.data.FeedBackExtInfo
import com.vallenix.android.leo.imgsearch.sdk.data.QueryPosition
import com.vallenix.android.leo.imgsearch.sdk.fragment.dialog.CmFeedbackDialog
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.vgo.easylogger.logClick
import ui.adapter.ItemViewDelegate

/**
 * The cache supplier is called on every bind and click instead of being held. When it returns
 * null, nothing is read or stored, so the row starts enabled and unselected.
 */
class OralFeedbackProvider(
    val getQueryFeedbackCacheModel: () -> QueryFeedbackCacheModel?
) : ItemViewDelegate<OralFeedback, RecyclerView.ViewHolder>() {

    class OralFeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return OralFeedbackViewHolder(
            inflater.inflate(
                LayoutIdRes.imgsearch_item_oral_feedback,
                parent,
                false
            )
        )
    }

    /**
     * Locks both buttons so the row cannot be answered twice. It runs after a stored answer is
     * found and after a fresh click.
     */
    fun RecyclerView.ViewHolder.disableFeedbackBtn() {
        getViewBinding(ImgsearchItemOralFeedbackBinding::bind).apply {
            btnYes.isEnabled = false
            btnNo.isEnabled = false
        }
    }

    fun RecyclerView.ViewHolder.initFeedbackButton(data: OralFeedback) {
        getViewBinding(ImgsearchItemOralFeedbackBinding::bind).apply {
            val feedbackModel = getQueryFeedbackCacheModel.invoke()
            // Tri-state result: true means a positive answer was stored, false means a negative
            // one, and null means no answer or no cache.
            val resolvedResult = feedbackModel?.getFeedbackType(data.queryId, data.pageIndex)
            if (resolvedResult == true) {
                selectYesBtn()
                disableFeedbackBtn()
            } else if (resolvedResult == false) {
                selectNoBtn()
                disableFeedbackBtn()
            } else {
                // Enabled state and icons are reset explicitly because a recycled view holder may
                // still show a previous row's locked, selected state.
                btnYes.isEnabled = true
                btnNo.isEnabled = true
                btnNo.setImageResource(ImgSearchDrawables.imgsearch_feedback_bad)
                btnYes.setImageResource(ImgSearchDrawables.imgsearch_feedback_good)
            }
            root.withTopMargin(8.dpToPx())
            btnYes.setOnClickListener {
                // Here 1 means positive, and onFeedbackBtnClicked treats any other value as
                // negative.
                onFeedbackBtnClicked(1, this@initFeedbackButton, data)
            }
            btnNo.setOnClickListener {
                onFeedbackBtnClicked(0, this@initFeedbackButton, data)
                // Negative feedback also opens the detailed feedback dialog
                (root.context as? FragmentActivity)?.let {
                    it.getOrShowDialog(
                        CmFeedbackDialog::class.java,
                        Bundle().apply {
                            putSerializable("feedback_option_list", data.optionList)
                            putString("query_id", data.queryId)
                            putInt("from", 3)
                            // Position details are added only when the item has a position. They
                            // are wrapped in FeedBackExtInfo and sent as JSON.
                            data.position?.let {
                                putString("json_string", JsonSerializer.toJson(FeedBackExtInfo(QueryPosition.from(it))))
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Locks the buttons first, then logs the click type, stores type == 1 as the answer and sets
     * the icons. For example, type 0 stores false and shows the selected negative icon.
     */
    fun onFeedbackBtnClicked(type: Int, holder: RecyclerView.ViewHolder, data: OralFeedback): Boolean {
        holder.disableFeedbackBtn()
        holder.itemView.logClick("help") {
            setIfNull("type", type)
        }
        getQueryFeedbackCacheModel.invoke()?.putNewFeedback(data.queryId, data.pageIndex, type == 1)
        if (type == 1) {
            holder.selectYesBtn()
        } else {
            holder.selectNoBtn()
        }
        return true
    }

    /**
     * Sets both icons so that only the negative one looks selected, which clears any earlier
     * positive highlight.
     */
    fun RecyclerView.ViewHolder.selectNoBtn() {
        getViewBinding(ImgsearchItemOralFeedbackBinding::bind).apply {
            btnNo.setImageResource(ImgSearchDrawables.imgsearch_feedback_bad_selected)
            btnYes.setImageResource(ImgSearchDrawables.imgsearch_feedback_good)
        }
    }

    fun RecyclerView.ViewHolder.selectYesBtn() {
        getViewBinding(ImgsearchItemOralFeedbackBinding::bind).apply {
            btnNo.setImageResource(ImgSearchDrawables.imgsearch_feedback_bad)
            btnYes.setImageResource(ImgSearchDrawables.imgsearch_feedback_good_selected)
        }
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: OralFeedback, position: Int) {
        holder.initFeedbackButton(data)
    }
}
