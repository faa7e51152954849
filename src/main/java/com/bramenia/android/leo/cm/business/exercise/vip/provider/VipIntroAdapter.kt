/*
 * Backs the intro row at the top of the VIP exercise list. It inflates the row layout, and a tap
 * logs two click events, then asks UrlRouter to open a web view on an intro page. That page
 * address is rebuilt on each tap from the server base URL and the common request params.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.provider

import ui.adapter.ItemViewDelegate
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.bramenia.android.leo.cm.business.exercise.vip.model.VipIntroItem
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import app.hosts.ServerUrls
import res.LayoutRes
import app.router2.UrlRouter

class VipIntroAdapter : ItemViewDelegate<VipIntroItem, RecyclerView.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutRes.view_vip_intro_item)
    }

    override fun convert(holder: RecyclerView.ViewHolder, item: VipIntroItem, position: Int) {
        holder.itemView.setOnClickListener {
            holder.itemView.logClickView("explain")
            FrogProxy.create().log("/click/exerciseDailyPage/explain")
            val ctx = holder.itemView.context
            // The context is cast with as?, so a context that is not an Activity reaches UrlRouter
            // as null rather than throwing.
            UrlRouter.open(ctx as? Activity, "native://openWebView?url=$introUrl")
        }
    }

    /**
     * A getter with no backing field, so baseUrl and the common params are read again on every tap
     * rather than frozen when the adapter is created.
     */
    val introUrl: String
        get() {
            val commonParams = ServerUrls.getCommonParams()
            return "${ServerUrls.baseUrl}/leo/h5/checkmath-web-vip/vip-intro.html".fillTemplate(commonParams)
        }
}
