/*
 * Shows LoginDialog as a full screen. The dialog gets the no-animation and no-dismiss flags plus
 * the FIRST_IN origin. A successful login and an existing login both open HomeActivity and then
 * finish this activity through exitLogin.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import android.os.Bundle
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.login.fillinfo.FillInfoActivity
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)


        this.setActivityStatusBarMode(true)

        val bundle = Bundle().apply {
            putBoolean("no_animation", true)
            putBoolean("no_dismiss", true)
            putString("login_origin", LoginOrigin.FIRST_IN.frog)
        }

        // If getOrShowDialog returns null, no listener is attached and neither callback can close
        // this activity.
        this.getOrShowDialog(
            LoginDialog::class.java,
            bundle,
            ""
        )?.setLoginListener(object : LoginCallback {
            override fun onLoginSuccess(context: Context?) {
                HomeActivity.launch(this@LoginActivity)
                // Home launches first, so FillInfoActivity, started after it, sits above it.
                // Fill-info opens only when needFillInfo is true and user info has finished
                // loading.
                if (LeoUserUtil.needFillInfo() && UserDataStore.userInfoLoadComplete) {
                    FillInfoActivity.start(this@LoginActivity)
                }
                // Finishing after launching Home keeps the login screen out of the back stack.
                exitLogin(this@LoginActivity)
            }

            override fun onAlreadyLoggedIn(context: Context?) {
                HomeActivity.launch(this@LoginActivity)
                exitLogin(this@LoginActivity)
            }
        })

    }

    fun closeActivity() {
        this.finish()
    }

    companion object {
        fun exitLogin(activity: LoginActivity) {
            activity.closeActivity()
        }
    }
}
