/*
 * Wraps only an inviter identification, empty when not given.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks

import com.bramenia.android.vgo.data.BaseData

data class InviterId(val inviterIdentification: String = "") : BaseData()
