/*
 * Holds a single enable flag as a BaseData payload.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import com.bramenia.android.vgo.data.BaseData

data class CheckEnableData(
    val enable: Boolean
) : BaseData()
