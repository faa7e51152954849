/*
 * Holds the reset-time text shown by RankingResetTimeAdapter's row.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import com.bramenia.android.vgo.data.BaseData

data class RankingResetTimeItemData(val resetTime: String) : BaseData()
