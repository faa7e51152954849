/*
 * Holds the home page data: an exercise type and its cards.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.home

import com.bramenia.android.vgo.data.BaseData

data class HundredTablesHomePageVO(
    val exerciseType: Int,
    val hundredTablesCards: List<HundredTablesCardVO>
) : BaseData()
