/*
 * A PurchasesUpdatedListener whose callback body is empty, so any BillingResult and purchase list,
 * null or not, returns immediately with nothing kept.
 */
package com.bramenia.android.leo.cm.business.vip

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class NoOpPurchaseListener : PurchasesUpdatedListener {
    // Purchase updates are ignored.
    override fun onPurchasesUpdated(p0: BillingResult, p1: List<Purchase>?) {
    }
}
