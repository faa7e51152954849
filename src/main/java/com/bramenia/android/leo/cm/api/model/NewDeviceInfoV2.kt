/*
 * Pairs a registerInfo string with an inviterIdentification string, both required and non-null.
 */
package com.bramenia.android.leo.cm.api.model

import androidx.annotation.Keep
import com.bramenia.android.vgo.data.BaseData

@Keep
data class NewDeviceInfoV2(
    val registerInfo: String,
    val inviterIdentification: String) : BaseData()
