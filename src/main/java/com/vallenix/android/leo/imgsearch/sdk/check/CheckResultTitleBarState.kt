/*
 * Holds the title bar's visibility, optional title and flower resource, defaulting to shown,
 * untitled and zero.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.imgsearch.sdk.data.CheckResultTitle
import com.bramenia.android.vgo.data.BaseData

data class CheckResultTitleBarState(
    val isShow: Boolean = true,
    val title: CheckResultTitle? = null,
    val flowerRes: Int = 0
) : BaseData()
