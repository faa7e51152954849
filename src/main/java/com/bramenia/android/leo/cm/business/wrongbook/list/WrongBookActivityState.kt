/*
 * Holds the title bar's state: whether the list can be edited and whether arranging mode is on.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list

import com.bramenia.android.vgo.data.BaseData

data class WrongBookActivityState(
    val isEditable: Boolean = false,
    val isArranging: Boolean = false,
) : BaseData()
