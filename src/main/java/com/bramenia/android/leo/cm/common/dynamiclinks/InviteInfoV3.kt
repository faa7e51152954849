/*
 * Invite data with a type and extra text; every field must be given.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks

import com.bramenia.android.vgo.data.BaseData

data class InviteInfoV3(
    val inviteExtra: String,
    val inviteType: Int,
    val inviterIdentification: String?
) : BaseData()
