/*
 * Renders a QueryHistoryDateVO as a date header row in the history list. The row layout is
 * inflated once per holder, and on each bind the item's date string is written into the holder's
 * title.
 */
package imgsearch.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryHistoryDateVO
import com.vallenix.android.leo.utils.ext.inflateView
import ui.adapter.ItemViewDelegate

class QueryHistoryDateAdapter : ItemViewDelegate<QueryHistoryDateVO, QueryHistoryDateAdapter.DateViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): DateViewHolder {
        return DateViewHolder(
            parent.inflateView(LayoutIdRes.imgsearch_view_check_history_date)
        )
    }

    /**
     * Only the title text changes per bind. No other view state is set, so a recycled holder needs
     * nothing reset.
     */
    override fun convert(holder: DateViewHolder, data: QueryHistoryDateVO, position: Int) {
        holder.title.text = data.date
    }

    class DateViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIdRes.tv_title)
    }
}
