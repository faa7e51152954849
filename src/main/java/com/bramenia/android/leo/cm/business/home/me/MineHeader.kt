/*
 * Immutable snapshot of the profile header row, compared field by field so a list differ can tell
 * whether the row's visible content changed.
 */
package com.bramenia.android.leo.cm.business.home.me

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

data class MineHeader(
    val avatarUrl: String,
    val pendantUrl: String,
    val roleGradeText: String,
    val nickName: String,
    val isVip: Boolean,
    val isLogin: Boolean,
) : BaseData(), DiffContentItem {
    /**
     * Returns false for null or any other type; all six fields must match to return true.
     */
    override fun isContentSame(otherItem: Any?): Boolean {
        return otherItem is MineHeader &&
                avatarUrl == otherItem.avatarUrl &&
                pendantUrl == otherItem.pendantUrl &&
                roleGradeText == otherItem.roleGradeText &&
                nickName == otherItem.nickName &&
                isVip == otherItem.isVip &&
                isLogin == otherItem.isLogin
    }
}
