/*
 * Page state for the search screen; the tab starts empty.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.bramenia.android.vgo.data.BaseData

data class SearchActivityPageState(
    val tab: String = "",
) : BaseData()
