/*
 * Carries two inviter Long ids, a Long period and a registerInfo string, all required.
 */
package com.bramenia.android.leo.cm.api.model

import androidx.annotation.Keep
import com.bramenia.android.vgo.data.BaseData

@Keep
data class NewDeviceInfo(
        val inviterDeviceId: Long,
        val inviterUserId: Long,
        val period: Long,
        val registerInfo: String
) : BaseData()
