/*
 * Fetches SkuDetails from a BillingClient through the library's suspending querySkuDetails, with
 * the call moved onto the IO dispatcher. querySku wraps a one-id list query and picks the matching
 * entry. Any non-OK response or empty result becomes an empty list, so callers never see the
 * billing error.
 */
package com.bramenia.android.leo.cm.business.vip

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SkuQueryHelper(private val billingClient: BillingClient) {

    /**
     * Returns null when the query fails or when no returned entry has the requested sku.
     */
    suspend fun querySku(skuId: String, skuType: String): SkuDetails? {
        val list = querySkuList(listOf(skuId), skuType)
        list.forEach {
            if (it.sku == skuId) {
                return it
            }
        }
        return null
    }

    suspend fun querySkuList(skuId: List<String>, skuType: String): List<SkuDetails> {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuId)
            .setType(skuType)
        return querySkuDetailsWithParams(params)
    }

    private suspend fun querySkuDetailsWithParams(params: SkuDetailsParams.Builder): List<SkuDetails> {
        val result = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        // A null or empty list is treated like a failure, and the !! below relies on this check.
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK && !result.skuDetailsList.isNullOrEmpty()) {
            return result.skuDetailsList!!
        }
        return emptyList()
    }
}
