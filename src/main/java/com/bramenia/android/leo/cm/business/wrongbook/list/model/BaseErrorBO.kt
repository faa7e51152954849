/*
 * Base record for one wrong-book entry, holding id, timestamp, type and label, with date computed
 * on each read by formatting dbutime.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import app.datetime.DateUtils
import com.bramenia.android.vgo.data.BaseData

open class BaseErrorBO : BaseData() {
    var id: Long = 0
    var dbutime: Long = 0
    var errorBookType = 0
    var labelId :Long =0

    // 带日期UI
    @Transient
    var dateVO: ErrorDateVO? = null

    // 日期
    val date: String
        get() = DateUtils.formatTimestamp(dbutime)
}
