/*
 * Chooses debug or release subscription SKUs, refreshes VIP state from the billing library, and
 * reads and writes the current Vip through VipStore. syncVipStatus connects a fresh BillingHelper,
 * queries subscription purchases on IO and passes them to verify. It disconnects afterwards,
 * including when either step throws an Exception. updateVip stores the new record and posts
 * on_vip_status_changed only when the status code differs from the stored one.
 */
package com.bramenia.android.leo.cm.business.vip

import appcontext.AppContextHolder
import com.android.billingclient.api.BillingClient
import com.jeremyliao.liveeventbus.LiveEventBus
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VipManager {

    /** Callers reach the manager as VipManager.instance as well. */
    val instance: VipManager get() = this

    val monthlyProduct: VipProduct get() {
        if (AppConfig.isDebug()) {
            return VipProduct("cm_vip_test_1month", BillingClient.SkuType.SUBS)
        }
        return VipProduct("cm_vip_1month", BillingClient.SkuType.SUBS)
    }

    val yearlyProduct: VipProduct get() {
        if (AppConfig.isDebug()) {
            return VipProduct("cm_subs_y1", BillingClient.SkuType.SUBS)
        }
        return VipProduct("1_year_3d_trial", BillingClient.SkuType.SUBS)
    }

    fun syncVipStatus() {
        val billingHelper = BillingHelper()
        billingHelper.initClient(AppContextHolder.getInstance(), NoOpPurchaseListener())
        billingHelper.connect {
            billingHelper.launch(Dispatchers.IO) {
                try {
                    val purchases = billingHelper.queryPurchases(BillingClient.SkuType.SUBS)
                    billingHelper.verify(purchases)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                billingHelper.disconnect()
            }
        }
    }

    /**
     * The yearly product comes first in this list.
     */
    val vipProducts: List<VipProduct> get() {
        return listOf(
            yearlyProduct,
            monthlyProduct
        )
    }

    fun updateVip(vip: Vip, hasFreeTrial: Boolean? = null) {
        val oldVip = VipStore.getVip()
        VipStore.setVip(vip)
        // Null leaves the stored trial flag unchanged.
        if (hasFreeTrial != null) {
            VipStore.setHasFreeTrial(hasFreeTrial)
        }
        //notify only if changes
        if (oldVip?.vipStatus != vip.vipStatus) {
            LiveEventBus.get<Any>("on_vip_status_changed").post("")
        }
    }

    val vip: Vip get() {
        // With no stored record, this returns STATUS_NONE with expiry 0 rather than null.
        return VipStore.getVip() ?: Vip(
            vipStatus = Vip.STATUS_NONE,
            expiresTime = 0,
        )
    }

    fun isVipActive(): Boolean {
        return vip.isVip()
    }

    fun isTrialEligible(): Boolean {
        return VipStore.getHasFreeTrial()
    }
}
