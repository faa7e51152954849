/*
 * Binds avatar pendant items into a RecyclerView. createViewHolder inflates the item layout, and
 * convert gets the view binding for it and styles each cell. The cell's outline colour follows the
 * item's isSelected flag, so a selection change only shows once the item is bound again.
 */
package com.bramenia.android.leo.cm.business.usercenter.avatar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.databinding.LayoutAvatarPendantItemBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.common.widget.user.AvatarView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.inflateView
import ui.adapter.ItemViewDelegate

class AvatarPendantProvider : ItemViewDelegate<AvatarPendant, RecyclerView.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.layout_avatar_pendant_item))
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: AvatarPendant, position: Int) {
        // The binding class must match the layout that createViewHolder inflated, because
        // getViewBinding binds it to the holder's item view.
        val binding = holder.getViewBinding(LayoutAvatarPendantItemBinding::bind)
        // Selected items get the first colour and all others the second. Both values are later
        // parsed with Color.parseColor.
        val color = if (data.isSelected) "#FFC021" else "#E4EBF2"
        // White rounded background, outlined with the selection color
        val drawable = GradientDrawable()
        // A new drawable is made on every bind, so a recycled holder never keeps the previous
        // item's border colour.
        drawable.setColor(Color.parseColor("#FFFFFF"))
        drawable.cornerRadius = 10f.dpToPxFloat()
        // The stroke is 2dp wide. dashWidth and dashGap take whatever StrokeStyle gives them by
        // default.
        val strokeStyle = StrokeStyle(width = 2.dpToPx(), color = color)
        drawable.setStroke(strokeStyle.width, Color.parseColor(strokeStyle.color), strokeStyle.dashWidth, strokeStyle.dashGap)
        binding.flAvatar.background = drawable
        // Both URLs are set on every bind because holders are reused, so the previous item's
        // images are always replaced.
        binding.avatarView.setAvatarUrl("")
        binding.avatarView.setPendantUrl(data.goodsImgUrl)
        binding.tvName.text = data.goodsName
    }
}
