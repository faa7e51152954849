/*
 * Banner entry with an image URL and a jump URL. It is valid only when both are non-empty, and
 * equality and hashing use exactly these two fields.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeBannerItemVO(
    val imageUrl: String = "",
    val jumpUrl: String = ""
) : BaseData() {
    override fun isValid(): Boolean {
        return imageUrl.isNotEmpty() && jumpUrl.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is HomeBannerItemVO) false else other.imageUrl == imageUrl && other.jumpUrl == jumpUrl
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + jumpUrl.hashCode()
        return result
    }
}
