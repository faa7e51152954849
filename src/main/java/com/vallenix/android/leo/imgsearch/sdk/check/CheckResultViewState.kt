/*
 * Groups the check-result screen's UI flags and title bar state: bars shown, back arrow hidden,
 * page sliding allowed, default click event.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.bramenia.android.vgo.data.BaseData

data class CheckResultViewState(
    val bottomBarVisibility: Boolean = true,
    val titleBar: CheckResultTitleBarState = CheckResultTitleBarState(),
    val clickEvent: ClickActivityTitleBar = ClickActivityTitleBar(),
    val backArrowVisible: Boolean = false,
    val pageSlideEnable: Boolean = true
) : BaseData()
