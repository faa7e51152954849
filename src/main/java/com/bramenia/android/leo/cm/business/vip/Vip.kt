/*
 * Holds a subscription status code and expiry time, and counts as valid only when the base check
 * passes and the status is one of the three companion codes.
 */
package com.bramenia.android.leo.cm.business.vip

import com.bramenia.android.vgo.data.BaseData

class Vip(
    val vipStatus: Int,
    val expiresTime: Long,
) : BaseData() {
    override fun isValid(): Boolean {
        // An unknown code such as 3 makes the record invalid.
        return super.isValid() && (vipStatus in listOf(
            STATUS_NONE,
            STATUS_ACTIVE,
            STATUS_ACTIVE_NOT_RENEWING
        ))
    }

    companion object {
        const val STATUS_NONE = 0
        const val STATUS_ACTIVE = 1
        const val STATUS_ACTIVE_NOT_RENEWING = 2
    }
}
