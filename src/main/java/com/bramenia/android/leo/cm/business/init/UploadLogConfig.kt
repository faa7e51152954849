/*
 * A patch id plus optional device and user ids, kept as BaseData.
 */
package com.bramenia.android.leo.cm.business.init

import com.bramenia.android.vgo.data.BaseData

data class UploadLogConfig(
    val patchId: String,
    val dID: Long?,
    val uID: Long?
) : BaseData()
