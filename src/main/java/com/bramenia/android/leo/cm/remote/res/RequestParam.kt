/*
 * Request body for the batch text endpoint, holding the keys to fetch and the target language.
 */
package com.bramenia.android.leo.cm.remote.res

import com.bramenia.android.vgo.data.BaseData

data class RequestParam(
    val keys: List<String>,
    val language: String,
) : BaseData()
