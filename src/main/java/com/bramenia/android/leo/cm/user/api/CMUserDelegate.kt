/*
 * Exposes the current user's profile and login state as a module API. Its DEFAULT companion
 * forwards every property read to an implementation found through ServiceLocator.
 */
package com.bramenia.android.leo.cm.user.api

import service.ModuleApi
import service.locator.ServiceLocator

interface CMUserDelegate: ModuleApi {
    val nickname: String
    val avatarUrl: String

    val userId: Int
    val pendantUrl: String?

    val isLogin: Boolean

    val grade: Int

    /**
     * 转发到通过 ServiceLocator 获取的实现
     */
    companion object DEFAULT : CMUserDelegate {
        /**
         * Resolved once, when the companion is first initialized. The getters below read from it
         * on every access rather than caching values.
         */
        private val delegate = ServiceLocator.resolve(CMUserDelegate::class.java)

        override val nickname: String get() = delegate.nickname
        override val avatarUrl: String get() =  delegate.avatarUrl
        override val userId: Int  get() =  delegate.userId
        override val pendantUrl: String? get() =  delegate.pendantUrl
        override val isLogin: Boolean get() =  delegate.isLogin
        override val grade: Int get() = delegate.grade
    }
}
