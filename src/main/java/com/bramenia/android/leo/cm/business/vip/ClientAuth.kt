/*
 * Decides whether a store purchase for a sku counts as owned, acknowledging it first when needed.
 * The purchase is looked up through `PurchaseQueryHelper`. A missing or pending purchase gives
 * false, and an already acknowledged one gives true. A purchased but unacknowledged one is
 * acknowledged on the IO dispatcher, and true is returned only for an OK response.
 */
package com.bramenia.android.leo.cm.business.vip

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.bramenia.android.cm.log.LOG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClientAuth {
    suspend fun ack(billingClient: BillingClient, skuId: String, skuType: String, token: String): Boolean {

        val purchaseQueryHelper = PurchaseQueryHelper(billingClient)
        val purchase = purchaseQueryHelper.findPurchase(skuId, skuType)

        LOG.logInfo("leo-debug", "authorize,token=${token},purchase=${purchase}")
        if (purchase == null) {
            return false
        }
        // This check comes before the state check, so an acknowledged purchase returns true
        // whatever its `purchaseState`.
        if (purchase.isAcknowledged) {
            // 已确认的，直接判断是已购买的
            return true
        }

        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // 待支付
            return false
        } else if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // 未确认的，确认一下
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            // The suspending billing extension is run on `Dispatchers.IO`, and the caller is
            // suspended until the result arrives.
            val ackPurchaseResult = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
            }
            LOG.logInfo("leo-debug", "authorize,ackPurchaseResult=${ackPurchaseResult}")
            // Any response code other than OK, such as an error or a disconnect, gives false.
            return ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK
        }

        // Reached for states that are neither PENDING nor PURCHASED, and such purchases are
        // treated as not owned.
        return false
    }
}
