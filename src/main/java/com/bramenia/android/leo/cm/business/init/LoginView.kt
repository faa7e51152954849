/*
 * Implements the login view service by showing a LoginDialog, or reusing an existing one, over a
 * FragmentActivity and handing it the caller's login callback.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.leo.cm.business.login.LoginDialog
import com.bramenia.android.leo.cm.user.ILoginView
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.service.api.ServiceImpl

@ServiceImpl
class LoginView : ILoginView {
    override fun show(callback: LoginCallback?, context: Context, args: Bundle) {
        // Any other Context type is ignored, so no dialog appears and the callback is never
        // attached.
        if (context is FragmentActivity) {
            val dialog = context.getOrShowDialog(LoginDialog::class.java, args, tag = "")
            // getOrShowDialog can return null, and then no listener is set.
            dialog?.setLoginListener(callback)
        }
    }
}
