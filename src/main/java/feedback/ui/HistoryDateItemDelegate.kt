/*
 * Renders a date header row in the feedback history RecyclerView. createViewHolder inflates the
 * text item layout, and the holder finds its TextView once. convert then writes the date string
 * and sets a top margin that depends on the row's adapter position.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.bramenia.android.leo.cm.feedback.FeedbackId
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.data.HistoryDateData
import ui.adapter.ItemViewDelegate

class HistoryDateItemDelegate : ItemViewDelegate<HistoryDateData, HistoryDateItemDelegate.HistoryDateViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): HistoryDateViewHolder {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView.
        val root = inflater.inflate(FeedbackLayout.upload_item_text, parent, false)
        return HistoryDateViewHolder(root)
    }

    override fun convert(holder: HistoryDateViewHolder, data: HistoryDateData, position: Int) {
        holder.textView.apply {
            text = data.date
            // The row at position 0 gets a 20dp top margin and every later date row gets 50dp,
            // converted to pixels. The margin is set on every bind, so a recycled holder never
            // keeps the spacing of its previous position.
            withTopMargin(dpToPx(if (position == 0)  20 else 50))
        }
    }

    class HistoryDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so rebinding reuses the same view without another
         * findViewById.
         */
        val textView: TextView = itemView.findViewById(FeedbackId.upload_history_text)
    }
}
