/*
 * Carries the purchase token, package name and subscription id that identify one subscription
 * purchase.
 */
package com.bramenia.android.leo.cm.business.vip

import com.bramenia.android.vgo.data.BaseData

class PayVerifyInfo(val purchaseToken: String, val packageName: String,
  val subscriptionId: String): BaseData() {
    override fun toString(): String {
    return "PayVerifyInfo(purchaseToken='$purchaseToken', packageName='$packageName', subscriptionId='$subscriptionId')"
  }
}
