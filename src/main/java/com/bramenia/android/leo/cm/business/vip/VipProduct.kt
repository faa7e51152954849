/*
 * Identifies a product by SKU id and SKU type, using value equality over both fields so that two
 * instances for the same SKU compare equal and hash alike.
 */
package com.bramenia.android.leo.cm.business.vip

import com.bramenia.android.vgo.data.BaseData

class VipProduct(
    val skuId: String,
    val skuType: String
) : BaseData() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipProduct) return false

        if (skuId != other.skuId) return false
        if (skuType != other.skuType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = skuId.hashCode()
        // Combines the two fields with the usual multiplier 31, matching the fields that equals
        // compares.
        result = 31 * result + skuType.hashCode()
        return result
    }
}
