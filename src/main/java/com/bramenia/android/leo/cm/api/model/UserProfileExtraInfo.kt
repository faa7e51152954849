/*
 * Carries extra profile display flags, and both frame fields default to null when omitted.
 */
package com.bramenia.android.leo.cm.api.model

import com.bramenia.android.vgo.data.BaseData

data class UserProfileExtraInfo(
    val hideNickname: Boolean,
    val avatarFrame: AvatarFrame? = null,
    val cameraFrame: CameraFrame? = null,
) : BaseData()
