/*
 * Handles network user-state callbacks. A logout while still logged in is logged with its reason,
 * and login-required starts registration with one-key login shown.
 */
package com.bramenia.android.leo.cm.business.init

import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.user.PageInfoLogger
import network2.UserStateCallback

class UserStateListener : UserStateCallback {

    override fun onLogout(reason: String) {
        val userDelegate = CMUserDelegate.DEFAULT
        if (userDelegate.isLogin()) {
            // This branch runs only when isLogin() is true, so the text ends with
            // ",userLogged=true".
            PageInfoLogger.logPageOnMainThread("${reason},userLogged=${userDelegate.isLogin()}")
        }
    }

    override fun onLoginRequired() {
        RegisterLogic.register(showOneKeyLogin = true)
    }
}
