/*
 * Holds one enable flag, carried as a BaseData subclass.
 */
package com.bramenia.android.leo.cm.redress

import com.bramenia.android.vgo.data.BaseData

data class CameraRedressEnableData(
    val enable: Boolean
) : BaseData()
