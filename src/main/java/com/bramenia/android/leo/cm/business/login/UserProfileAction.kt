/*
 * Opens UserProfileActivity through its start method when onAlreadyLoggedIn gets a non-null
 * context; a null context is ignored.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import com.bramenia.android.leo.cm.business.usercenter.profile.UserProfileActivity
import com.bramenia.android.leo.cm.user.LoginCallback

/**
 * 个人信息的跳转动作
 */
class UserProfileAction: LoginCallback {
    override fun onAlreadyLoggedIn(context: Context?) {
        context?.let { UserProfileActivity.start(it) }
    }
}
