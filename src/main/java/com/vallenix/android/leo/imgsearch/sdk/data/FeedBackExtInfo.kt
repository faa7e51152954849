/*
 * Feedback extra info that pairs a required region with an optional question token.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

data class FeedBackExtInfo(
    val region: QueryPosition,
    val questionToken: String? = null
) : BaseData()
