// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk

import android.app.Activity
import android.content.Intent
import com.linecorp.linesdk.auth.LineLoginResult

/**
 * Tells the listeners of the login button how a LINE login went. No LINE app or web login exists
 * here: the button signs in the stand-in's own account (widget/LoginButton), and a host that has
 * signed in elsewhere may hand back a token as Intent extra [EXTRA_ACCESS_TOKEN] with request code
 * [REQUEST_CODE], taken from the host's onActivityResult.
 */
interface LoginDelegate {

    /** True when the result belonged to a LINE login (and was passed on to the listeners). */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): LoginDelegate = LoginDelegateImpl()
    }

    companion object {
        const val REQUEST_CODE = 3
        const val EXTRA_ACCESS_TOKEN = "line_access_token"
    }
}

internal class LoginDelegateImpl : LoginDelegate {
    val listeners = mutableListOf<LoginListener>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != LoginDelegate.REQUEST_CODE) return false
        val token = data?.getStringExtra(LoginDelegate.EXTRA_ACCESS_TOKEN)
        if (resultCode == Activity.RESULT_OK && !token.isNullOrEmpty()) {
            val result = LineLoginResult.success(LineCredential(LineAccessToken(token)))
            listeners.forEach { it.onLoginSuccess(result) }
        } else {
            // The outcome is kept only as an error text; the SDK's LineLoginResult reports it as a
            // LineApiResponseCode such as CANCEL or AUTHENTICATION_AGENT_ERROR.
            val result = LineLoginResult.error(if (resultCode == Activity.RESULT_CANCELED) "CANCEL" else "AUTHENTICATION_AGENT_ERROR")
            listeners.forEach { it.onLoginFailure(result) }
        }
        return true
    }

    fun notifySuccess(token: String) {
        val result = LineLoginResult.success(LineCredential(LineAccessToken(token)))
        listeners.forEach { it.onLoginSuccess(result) }
    }

    fun notifyFailure(message: String) {
        val result = LineLoginResult.error(message)
        listeners.forEach { it.onLoginFailure(result) }
    }
}
