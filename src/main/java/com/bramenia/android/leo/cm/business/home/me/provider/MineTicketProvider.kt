/*
 * Binds the ticket card on the "me" page from a MineTicket item. It uses the same white, rounded,
 * bordered background as the points card and shows the ticket total. The whole card is the click
 * target: it logs "guideMyTicket" and opens the ticket URL through UrlRouter, but only when the
 * view's context is an Activity.
 */
package com.bramenia.android.leo.cm.business.home.me.provider

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.VideoTicketUrl
import com.bramenia.android.leo.cm.data.MineTicket
import com.bramenia.android.leo.cm.databinding.LayoutMineTicketBinding
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault
import ui.adapter.ItemViewDelegate

class MineTicketProvider : ItemViewDelegate<MineTicket, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: MineTicket, position: Int) {
        val binding = holder.getViewBinding(LayoutMineTicketBinding::bind, LayoutMineTicketBinding::class.java)
        with(binding) {
            // The background is set on the root, so the rounded border frames the entire clickable
            // card.
            root.background = GradientDrawable().apply {
                cornerRadius = 15f.dpToPxFloat()
                setColor(Color.parseColor("#FFFFFF"))
                val style = StrokeStyle(1.dpToPx(), "#D6DAE9")
                setStroke(
                    style.width,
                    Color.parseColor(style.color),
                    style.dashWidth,
                    style.dashGap
                )
            }
            // The ticket total is shown as a plain number string, for example 3 becomes "3".
            ticketCountText.text = data.ticketTotal.toString()
            binding.root.setOnClickListener { view ->
                view.logClickViewWithDefault("guideMyTicket")
                val context = binding.root.context
                // A context that is not an Activity, such as a plain ContextWrapper, still logs
                // the click but opens nothing.
                if (context is Activity) {
                    UrlRouter.open(
                        context,
                        VideoTicketUrl.getTicketUrl()
                    )
                }
            }
        }

    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflater argument is unused; the layout id must match LayoutMineTicketBinding.
        return createViewHolder(parent, R.layout.layout_mine_ticket)
    }
}
