/*
 * Bundles a mutable BaseData list with two integer position values.
 */
package com.bramenia.android.leo.cm.business.rank

import com.bramenia.android.vgo.data.BaseData

class RankListPage(val beforePos: Int, val afterPos: Int, val list: MutableList<BaseData>)
