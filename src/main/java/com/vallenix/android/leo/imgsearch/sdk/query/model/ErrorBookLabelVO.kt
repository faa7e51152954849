/*
 * Wraps a list of ErrorBookLabel items as one BaseData payload.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import com.bramenia.android.vgo.data.BaseData

data class ErrorBookLabelVO(
    val labelList: List<ErrorBookLabel>
) : BaseData()
