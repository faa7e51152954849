/*
 * Holds a user's profile fields as an immutable data class extending BaseData, and only ipRegion
 * may be null.
 */
package com.bramenia.android.leo.cm.api.model

import com.bramenia.android.vgo.data.BaseData

data class UserProfile(
    val nickname: String,
    val avatarId: String,
    val nicknameUpdatedTime: Long,
    val role: Int,
    val grade: Int,
    val gradeUpdatedTime: Long,
    val language: String,
    val region: String,
    val ipRegion: String?,
    val timeDiff: Int,
    val nicknameThirdParty: Boolean,
) : BaseData()
