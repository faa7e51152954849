/*
 * Lets callers subscribe lifecycle-bound observers to login state changes and user info changes,
 * each on its own LiveEventBus key.
 */
package com.bramenia.android.leo.cm.user

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.user.api.CMUserEvent
import com.bramenia.android.leo.service.api.ServiceImpl

@ServiceImpl
class CMUserEventImpl : CMUserEvent {

    override fun observeLoginState(owner: LifecycleOwner, isLogin: Observer<Boolean>) {
        // The observer receives values as Boolean, so anything posted on this key must be a
        // Boolean.
        LiveEventBus.get("on_user_login_state_changed", Boolean::class.java)
            .observe(owner, isLogin)
    }

    override fun observeUserEvent(owner: LifecycleOwner, observer: Observer<Any>) {
        LiveEventBus.get<Any>("on_user_info_changed").observe(owner, observer)
    }
}
