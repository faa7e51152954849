package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * The knowledge point a solved question practises.
 */
class AnalysisKeypointVO(
    val id: Long = 0L,
    val name: String? = null
) : BaseData()
