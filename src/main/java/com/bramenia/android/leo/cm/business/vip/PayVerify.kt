/*
 * Pairs a purchase token with whether its payment passed verification.
 */
package com.bramenia.android.leo.cm.business.vip

import com.bramenia.android.vgo.data.BaseData

class PayVerify(val purchaseToken: String?,val payVerify: Boolean) : BaseData()
