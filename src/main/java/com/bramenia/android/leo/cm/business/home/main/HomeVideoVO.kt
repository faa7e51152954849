/*
 * Holds the home video list, empty by default and reassignable.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeVideoVO(
    var videos: List<HomeVideoItem> = listOf(),
) : BaseData()
