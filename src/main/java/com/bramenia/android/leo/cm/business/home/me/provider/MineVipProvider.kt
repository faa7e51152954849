/*
 * Binds the profile-page membership card in a RecyclerView list. convert reads the vip status and
 * trial eligibility from VipManager to choose the slogan, the hint text and the hint icon's
 * visibility, and rounds the card background. It also logs an exposure event and a click event,
 * and the click opens VipPurchaseActivity with VipOrigin.PROFILE. createViewHolder inflates
 * layout_mine_vip, which convert then reaches through LayoutMineVipBinding.
 */
package com.bramenia.android.leo.cm.business.home.me.provider

import ui.adapter.ItemViewDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.me.MineVip
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.vip.VipOrigin
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventView
import databinding.LayoutMineVipBinding
import app.ui.exposure.setOnExposure

class MineVipProvider : ItemViewDelegate<MineVip, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: MineVip, position: Int) {
        val viewBinding = holder.getViewBinding(LayoutMineVipBinding::bind)
        // The exposure callback checks membership when the card is shown, not when it is bound,
        // and logs the display event only while membership is inactive.
        viewBinding.root.setOnExposure {
            if (!VipManager.instance.isVipActive()) {
                viewBinding.root.logEventView("subscribeCardDisplay") {
                    setIfNull("viptype", VipManager.instance.vip.vipStatus)
                }
            }
        }
        viewBinding.bgMeVip.shapeAppearanceModel = ShapeAppearanceModel.Builder().setAllCornerSizes(15f.dpToPxFloat()).build()
        // Status 1 and status 2 each get their own message. Any other value, 0 included, falls
        // back to the general slogan.
        viewBinding.tvVipTip.text = when (VipManager.instance.vip.vipStatus) {
            1 -> UiUtils.getString(R.string.vip_plus_thanks)
            2 -> UiUtils.getString(R.string.vip_plus_do_not_lose)
            else -> UiUtils.getString(R.string.vip_me_slogan)
        }
        viewBinding.ivVipHint.applyVisibilityDefaults(VipManager.instance.vip.vipStatus == 2)
        // The order of these checks matters. An inactive user who is eligible for a trial sees the
        // free-trial text even when the status is 1 or 2.
        viewBinding.tvVipHint.text = when {
            !VipManager.instance.isVipActive() && VipManager.instance.isTrialEligible() -> {
                UiUtils.getString(R.string.vip_free_trial)
            }

            VipManager.instance.vip.vipStatus == 1 -> {
                UiUtils.getString(R.string.vip_subscription_detail)
            }

            VipManager.instance.vip.vipStatus == 2 -> {
                UiUtils.getString(R.string.vip_keep_subscription)
            }

            else -> UiUtils.getString(R.string.vip_subscribe)
        }

        // The listener is replaced on every bind. It logs the status as it is at click time, then
        // launches the purchase screen.
        viewBinding.btVipTry.setOnClickListener {
            viewBinding.root.logClickView("subscribeCard") {
                setIfNull("viptype", VipManager.instance.vip.vipStatus)
            }
            VipPurchaseActivity.Launcher.start(viewBinding.root.context, VipOrigin.PROFILE)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return this.createViewHolder(parent, R.layout.layout_mine_vip)
    }
}
