package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import com.bramenia.android.vgo.data.BaseData

/**
 * 单个识别结果数据
 */
data class SingleRecognizeResult(
    val index: Int,
    val content: String
) : BaseData()
