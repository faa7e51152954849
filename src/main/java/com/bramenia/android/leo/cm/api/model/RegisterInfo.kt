/*
 * Wraps one optional registerInfo string that is null when not supplied.
 */
package com.bramenia.android.leo.cm.api.model

import androidx.annotation.Keep
import com.bramenia.android.vgo.data.BaseData

@Keep
data class RegisterInfo(
        val registerInfo: String? = null
) : BaseData()
