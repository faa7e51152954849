/*
 * Groups a nullable UserProfile with a nullable UserProfileExtraInfo, so either may be absent.
 */
package com.bramenia.android.leo.cm.api.model

import androidx.annotation.Keep
import com.bramenia.android.vgo.data.BaseData

@Keep
data class UserInfo(
    val userVO: UserProfile?,
    val profileExtraVO: UserProfileExtraInfo?) : BaseData()
