/*
 * Holds a date string and a mutable list of entries grouped under it.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.vgo.data.BaseData

class ErrorDateVO(var date: String) : BaseData() {
    var errors: MutableList<BaseErrorBO> = mutableListOf()
}
