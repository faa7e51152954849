/*
 * Holds a required auth flag and an integer oauthSource, both non-null.
 */
package com.bramenia.android.leo.cm.api.model

import androidx.annotation.Keep
import com.bramenia.android.vgo.data.BaseData

@Keep
data class AuthVO(
    val auth: Boolean,
    val oauthSource: Int
) : BaseData()
