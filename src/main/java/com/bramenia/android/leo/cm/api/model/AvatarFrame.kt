/*
 * Holds two optional, mutable strings, goodsKey and headUrl, both defaulting to null.
 */
package com.bramenia.android.leo.cm.api.model

import androidx.annotation.Keep
import com.bramenia.android.vgo.data.BaseData

@Keep
data class AvatarFrame(
    var goodsKey: String? = null,
    var headUrl: String? = null
) : BaseData()
