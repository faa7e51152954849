/*
 * Holds who sent an invite, with every field defaulting to zero or empty.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks

import com.bramenia.android.vgo.data.BaseData

data class InviteInfo(
    val inviterDeviceId: Long = 0,
    val inviterUserId: Long = 0,
    val period: Long = 0,
    val inviterIdentification: String? = ""
) : BaseData()
