/*
 * Renders text rows in a RecyclerView delegate adapter: createViewHolder makes a bare TextView,
 * and convert resets every styling property from the item on each bind, so a recycled view carries
 * nothing over from its last row.
 */
package com.vallenix.android.leo.commonview.itemProvider.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import ui.adapter.ItemViewDelegate

/**
 * A list row of styled text: size, colour, typeface, gravity, padding (the item's rect), margins,
 * compound drawables and background all come from the TextItemData.
 */
class TextItemProvider : ItemViewDelegate<TextItemData, RecyclerView.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(TextView(parent.context))

    override fun convert(holder: RecyclerView.ViewHolder, data: TextItemData, position: Int) {
        val textView = (holder as ViewHolder).textView
        /**
         * Without item params, the row fills the list's width and wraps its text height.
         */
        textView.layoutParams = data.layoutParams?.let { RecyclerView.LayoutParams(it) }
            ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.text = data.text
        /**
         * unit is a TypedValue complex unit, so size is read in it, e.g. sp or px.
         */
        textView.setTextSize(data.unit, data.size)
        textView.setTextColor(data.color)
        textView.typeface = data.typeface
        textView.gravity = data.gravity
        /**
         * The multiplier stays at 1, so only the item's extra spacing changes line height.
         */
        textView.setLineSpacing(data.lineSpacingExtra, 1f)
        textView.setPadding(data.rect.left, data.rect.top, data.rect.right, data.rect.bottom)
        textView.setTextIsSelectable(data.textIsSelectable)
        val d = data.drawables
        /**
         * Exactly four entries are taken in left, top, right, bottom order; any other count, or
         * none, clears all four drawables.
         */
        if (d != null && d.size == 4) {
            textView.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3])
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        textView.compoundDrawablePadding = data.drawablePadding
        /**
         * Every bind sets one background or the other, so a shape from a previous row never
         * lingers.
         */
        if (data.shape != null) textView.background = data.shape else textView.setBackgroundColor(data.backgroundColor)
    }
}
