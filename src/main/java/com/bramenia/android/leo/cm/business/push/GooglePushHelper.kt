/*
 * Obtains the Firebase messaging token, stores it in CheckMathDataStore and sends it to the
 * backend. fetchToken starts the asynchronous request, onTokenResult saves a successful result,
 * and uploadToken performs the send.
 */
package com.bramenia.android.leo.cm.business.push

import com.vallenix.android.leo.utils.ext.rxLaunch
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.init.RegisterHelper
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore

import kotlinx.coroutines.GlobalScope

object GooglePushHelper {
    fun onTokenResult(task: Task<String>) {
        if (!task.isSuccessful) {
            task.exception
            return
        }
        task.result?.let {
            CheckMathDataStore.pushToken = it
            uploadToken()
        }
    }

    fun uploadToken() {
        // Upload needs both a stored token and a registered user id, and returns without retrying
        // otherwise, so a later call is needed once both exist.
        if (CheckMathDataStore.pushToken.isEmpty() || !RegisterHelper.hasUserId()) {
            return
        }
        // Runs on GlobalScope with toasts suppressed, so request failures are not shown to the
        // user.
        GlobalScope.rxLaunch<Unit>(isAllowToast = false) {
            request {
                CheckMathApi.getApiService().sendPushToken(CheckMathDataStore.pushToken)
            }
        }
    }

    fun fetchToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            onTokenResult(it)
        }
    }
}
