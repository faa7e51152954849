// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk.widget

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginDelegateImpl
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams

/**
 * The LINE login button. A click would start the LINE login for [channelId]; LINE's login is not
 * part of this build, so a click signs in this stand-in's own account: its access token
 * ("line-stand-in-" and the channel id) goes to the listeners as a successful login. A host that
 * has signed in elsewhere may still hand a token back through LoginDelegate.onActivityResult.
 */
class LoginButton(context: Context?) : View(context) {
    private var channelId: String? = null
    private var fragment: Fragment? = null
    private var lineAppAuthentication = true
    private var params: LineAuthenticationParams? = null
    private var delegate: LoginDelegateImpl? = null
    private val listeners = mutableListOf<LoginListener>()

    init {
        super.setOnClickListener { login() }
    }

    fun setChannelId(channelId: String) { this.channelId = channelId }

    fun setFragment(fragment: Fragment) { this.fragment = fragment }

    /**
     * Kept but never read, like the fragment and the params; the SDK's button uses them to start
     * LINE's own login, in the LINE app or a browser.
     */
    fun enableLineAppAuthentication(enable: Boolean) { lineAppAuthentication = enable }

    fun setAuthenticationParams(params: LineAuthenticationParams) { this.params = params }

    fun setLoginDelegate(loginDelegate: LoginDelegate) {
        delegate = loginDelegate as? LoginDelegateImpl
        delegate?.listeners?.addAll(listeners)
    }

    fun addLoginListener(listener: LoginListener) {
        listeners.add(listener)
        delegate?.listeners?.add(listener)
    }

    private fun login() {
        val delegate = delegate ?: return
        val channelId = channelId
        if (channelId.isNullOrEmpty()) delegate.notifyFailure("INTERNAL_ERROR: no channel id")
        else delegate.notifySuccess("line-stand-in-$channelId")
    }
}
