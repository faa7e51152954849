/*
 * Draws each ShareType in the share grid and is the delegate that ShareChannelsView registers for
 * that type. It inflates one item layout per holder and fills the icon and label from the
 * ShareType extension functions.
 */
package com.bramenia.android.leo.cm.share.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import share.R
import com.vallenix.android.leo.utils.ext.createBinding
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.databinding.ViewShareChannelItemBinding
import ui.adapter.ItemViewDelegate

class ShareTypeProvider : ItemViewDelegate<ShareType, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.view_share_channel_item, parent, false))
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: ShareType, position: Int) {
        // Binds to the holder's item view on every convert call instead of keeping a binding in
        // the holder.
        val binding = holder.createBinding(ViewShareChannelItemBinding::bind)
        binding.shareIcon.setImageResource(data.getIconRes())
        binding.shareText.text = data.getTitle()
    }

    /**
     * A plain holder with no fields; all view lookups go through the binding in convert.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
