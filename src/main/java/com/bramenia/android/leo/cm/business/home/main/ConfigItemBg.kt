/*
 * Background style: corner radius, an enabled flag, and start and end colors held as strings.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class ConfigItemBg(
    val corner: Float,
    val enable: Boolean,
    val fromColor: String,
    val toColor: String
) : BaseData()
