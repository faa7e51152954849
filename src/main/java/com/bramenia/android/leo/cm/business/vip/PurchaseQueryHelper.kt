/*
 * Wraps a BillingClient to read the user's current purchases of one SKU type through the
 * suspending queryPurchasesAsync call.
 */
package com.bramenia.android.leo.cm.business.vip

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync

class PurchaseQueryHelper(val billingClient: BillingClient) {

  /**
   * Query user's purchased list, and filter specified product.
   */
  suspend fun findPurchase(skuId: String, @BillingClient.SkuType skuType: String): Purchase? {
    val result = billingClient.queryPurchasesAsync(skuType)
    result.purchasesList.forEach {
      // A purchase can list several SKUs, so the first purchase containing skuId is returned; an
      // empty list gives null.
      if (it.skus.contains(skuId)) {
        return it
      }
    }
    return null
  }

  /**
   * Query user's purchased list.
   */
  suspend fun queryPurchases(@BillingClient.SkuType skuType: String): List<Purchase> {
    val result = billingClient.queryPurchasesAsync(skuType)
    // The list is returned as given, so an empty list means no purchases of that type.
    return result.purchasesList
  }
}
