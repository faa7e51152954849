package com.vallenix.android.leo.imgsearch.sdk.query.model

import com.bramenia.android.vgo.data.BaseData

/**
 * Server answer on whether Q&A is available.
 */
data class QAEnableData(
    val isEnabled: Boolean // true 表示支持 Q&A 能力
) : BaseData()
