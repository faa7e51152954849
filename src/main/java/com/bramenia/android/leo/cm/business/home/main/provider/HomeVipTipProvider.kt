/*
 * Renders the VIP tip row of the home feed from HomeVipTip. On each bind it sets the tip text,
 * logs a display event when the row becomes exposed, and makes the whole row clickable. A tap logs
 * a click and opens the purchase screen with the HOME origin. Both events carry the VIP status
 * read when they fire.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutHomeVipTipBinding
import app.ui.exposure.setOnExposure
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeVipTip
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.vip.VipOrigin
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import ui.adapter.ItemViewDelegate

class HomeVipTipProvider : ItemViewDelegate<HomeVipTip, RecyclerView.ViewHolder>() {
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: HomeVipTip,
        position: Int
    ) {
        val binding = holder.getViewBinding(LayoutHomeVipTipBinding::bind)
        val tipView = binding.root
        // The exposure hook is set again on every bind because holders are recycled. The viptype
        // value is read inside the callback, so it reflects the status at exposure time, not at
        // bind time.
        tipView.setOnExposure {
            tipView.logEvent("subscribeNoticeDisplay") {
                setIfNull("viptype", VipManager.vip.vipStatus)
            }
        }

        binding.tvTip.text = data.tipText
        // The listener sits on the root, so a tap anywhere on the row goes through onTipClick.
        binding.root.setOnClickListener { onTipClick(it) }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_home_vip_tip)
    }

    /**
     * 跳转到购买页面
     */
    private fun onTipClick(view: View) {
        view.logClick("subscribeNotice") {
            setIfNull("viptype", VipManager.vip.vipStatus)
        }
        VipPurchaseActivity.start(view.context, VipOrigin.HOME)
    }
}
