/*
 * Declares lifecycle-bound subscriptions to login state and to general user events. The DEFAULT
 * companion passes both calls unchanged to an implementation resolved through ServiceLocator.
 */
package com.bramenia.android.leo.cm.user.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import service.ModuleApi
import service.locator.ServiceLocator

interface CMUserEvent : ModuleApi {

    fun observeLoginState(owner: LifecycleOwner, isLogin: Observer<Boolean>)

    fun observeUserEvent(owner: LifecycleOwner, observer: Observer<Any>)

    /**
     * 转发到通过 ServiceLocator 获取的实现
     */
    companion object DEFAULT : CMUserEvent {
        // Resolved once, when the companion is first initialized, so callers can use CMUserEvent
        // directly without doing their own lookup.
        private val delegate = ServiceLocator.resolve(CMUserEvent::class.java)

        override fun observeLoginState(owner: LifecycleOwner, isLogin: Observer<Boolean>) {
            delegate.observeLoginState(owner, isLogin)
        }

        override fun observeUserEvent(owner: LifecycleOwner, observer: Observer<Any>) {
            delegate.observeUserEvent(owner, observer)
        }
    }
}
