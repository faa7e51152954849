package com.bramenia.android.leo.cm.qa.community.rank

import com.bramenia.android.vgo.data.BaseData

/**
 * 头像框
 */
data class CommunityAvatarFrame(
    var goodsKey: String = "",
    var headUrl: String = "",
) : BaseData()
