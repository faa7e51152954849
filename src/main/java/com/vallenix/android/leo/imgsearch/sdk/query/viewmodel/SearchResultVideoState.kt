/*
 * Data class whose video field holds a list of Int and Boolean pairs, empty by default.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.util.Pair
import com.bramenia.android.vgo.data.BaseData

data class SearchResultVideoState(
    val video: List<Pair<Int, Boolean>> = emptyList()
) : BaseData()
