/*
 * Wraps a list of module key entries; it is valid only when ListUtils.isNonEmptyValid accepts the
 * list.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

data class ModuleKeyData(
    val items: List<ModuleKeyVO>
) : BaseData() {
    override fun isValid(): Boolean {
        return ListUtils.isNonEmptyValid(items)
    }
}
