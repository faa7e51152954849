/*
 * Reports inviteSuc as a required flag, with optional text defaulting to null.
 */
package com.bramenia.android.leo.cm.api.model

import androidx.annotation.Keep
import com.bramenia.android.vgo.data.BaseData

@Keep
data class NewDeviceResult(
    val inviteSuc: Boolean,
    val text: String? = null) : BaseData()
