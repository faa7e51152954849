/*
 * Pairs a request regex string with a methods string for matching.
 */
package com.bramenia.cm.network.utils

import com.bramenia.android.vgo.data.BaseData

data class RegexConfig(
    val regex: String,
    val methods: String
) : BaseData()
