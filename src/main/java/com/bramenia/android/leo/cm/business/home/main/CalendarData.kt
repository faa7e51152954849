/*
 * Carries a show flag and a router URL as BaseData.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class CalendarData(
    val isShow: Boolean,
    val routerUrl: String,
) : BaseData()
