package com.bramenia.android.leo.cm.business.rank

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 排行榜单项的 ViewHolder
 */
class RankItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
