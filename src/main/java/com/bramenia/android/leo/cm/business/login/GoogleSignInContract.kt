/*
 * Turns Google sign-in into an activity-result contract: createIntent builds the sign-in intent,
 * and parseResult reads the returned account into a GoogleSignInResult that holds either an ID
 * token or an error message.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.bramenia.android.cm.log.LOG

/**
 * 拉起google登录的页面
 */
internal class GoogleSignInContract : ActivityResultContract<Unit?, GoogleSignInResult>() {
    /**
     * resultCode is ignored, so the outcome depends only on the account task. An account without
     * an ID token yields both fields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): GoogleSignInResult {
        val accountTask = GoogleSignIn.getSignedInAccountFromIntent(intent)
        var idToken: String? = null
        var error: String? = null
        try {
            // Any exception here, not only ApiException, is caught; its message becomes error and
            // the token stays null.
            val account = accountTask.getResult(ApiException::class.java)
            idToken = account?.idToken
        } catch (e: Exception) {
            LOG.logDebug("googleLogin", e)
            error = e.message
        }
        return GoogleSignInResult(idToken, error)
    }

    override fun createIntent(context: Context, input: Unit?): Intent {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(LoginType.GOOGLE.token)
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(context, gso)
        return client.signInIntent
    }

}
