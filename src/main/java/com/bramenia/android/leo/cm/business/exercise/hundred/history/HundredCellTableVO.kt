/*
 * Holds table cells for a grid with ten columns by default, plus optional layout parameters and a
 * flag for showing speed.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableCell
import com.bramenia.android.leo.cm.common.multitype.data.CmLayoutParams
import com.bramenia.android.vgo.data.BaseData

data class HundredCellTableVO(
    val cellList: List<HundredTableCell>,
    val spanCount: Int = 10,
    val layoutParams: CmLayoutParams? = null,
    val showSpeed: Boolean = true,
) : BaseData()
