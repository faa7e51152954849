/*
 * A key and type pair, treated as valid only when neither string is empty.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class ModuleKeyVO(
    val key: String,
    val type: String
) : BaseData() {
    override fun isValid(): Boolean {
        return key.isNotEmpty() && type.isNotEmpty()
    }
}
