// Stand-in for billing-ktx 4.x (com.android.billingclient:billing-ktx), because that version is not
// served. Its suspend members hand each call on to the BillingClient's own async call.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { c -> acknowledgePurchase(params) { c.resume(it) } }

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { c -> querySkuDetailsAsync(params) { r, list -> c.resume(SkuDetailsResult(r, list)) } }

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult =
    suspendCancellableCoroutine { c -> queryPurchaseHistoryAsync(skuType) { r, list -> c.resume(PurchaseHistoryResult(r, list)) } }

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCancellableCoroutine { c -> queryPurchasesAsync(skuType) { r, list -> c.resume(PurchasesResult(r, list)) } }
