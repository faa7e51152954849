/*
 * Holds one score row, its optional scale label, selection and divider state.
 */
package com.bramenia.android.leo.cm.business.settings

import com.bramenia.android.vgo.data.BaseData

data class NpsItem(
    val score: Int,
    var desc: String = "",
    var checked: Boolean = false,
    var hasDivider: Boolean = true
): BaseData()
