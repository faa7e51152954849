/*
 * Carries a user's avatar address and nickname as BaseData.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class CommunityUserVO(
    val avatarAddress: String,
    val nickname: String,
) : BaseData()
