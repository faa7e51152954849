/*
 * Generic wrapper for one entry, whose errorBookDetail holds the type-specific record, a subtype
 * of BaseErrorBO.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.vgo.data.BaseData

open class ErrorVO<T : BaseErrorBO> : BaseData() {

    var id: Long = 0
    var errorBookType = 0
    var dbutime: Long = 0
    var errorBookDetail: T? = null
    var labelId : Long = 0
}
