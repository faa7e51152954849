/*
 * Converts a nullable Purchase to PayVerifyInfo, keeping only the first SKU; null gives null.
 */
package com.bramenia.android.leo.cm.business.vip

import com.android.billingclient.api.Purchase

fun Purchase?.toPayVerifyInfo() = if (null == this ) null else PayVerifyInfo(
    purchaseToken = purchaseToken,
    packageName = packageName,
    subscriptionId =  skus[0]
)
