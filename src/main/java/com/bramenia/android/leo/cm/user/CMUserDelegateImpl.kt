/*
 * Implements CMUserDelegate by reading each property from UserDataStore on every access, so values
 * always track the stored state and nothing is cached here.
 */
package com.bramenia.android.leo.cm.user

import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.service.api.ServiceImpl
import user.frame.avatarFrame

@ServiceImpl
class CMUserDelegateImpl : CMUserDelegate {

    override val nickname: String
        get() = UserDataStore.nickName

    override val avatarUrl: String
        get() = UserDataStore.avatarUrl

    override val userId: Int
        get() = UserDataStore.userId

    /**
     * Null whenever UserDataStore.avatarFrame is null.
     */
    override val pendantUrl: String?
        get() = UserDataStore.avatarFrame?.headUrl

    override val isLogin: Boolean
        get() = UserDataStore.isLogged

    override val grade: Int
        get() = UserDataStore.grade
}
