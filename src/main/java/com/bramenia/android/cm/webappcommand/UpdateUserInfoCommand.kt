/*
 * Refetches the user's info for the web page and stores it, replying 0 on success and error 1
 * otherwise.
 */
package com.bramenia.android.cm.webappcommand

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.webview.reportError
import app.webview.reportSuccess
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import app.jsbridge.WebAppBridge

/**
 * 更新VGO用户信息
 */
class UpdateUserInfoCommand : WebAppCommand {

    override fun name() = "CheckMath_updateUserInfoFromService"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        // The trigger is null when params are absent, so replies then carry no trigger.
        val trigger = params?.let { getTrigger(params) }
        // The fetch needs a FragmentActivity for its lifecycleScope; any other activity gets error
        // 1 at once.
        val activity = (webApp.activity as? FragmentActivity)
        if (activity == null) {
            webApp.reportError(trigger, 1)
            return
        }

        // The work is tied to the activity's lifecycle, and the fetched info is stored before
        // success is reported.
        activity.lifecycleScope.rxLaunch<UserInfo> {
            onRequest = { LeoUserUtil.fetchUserInfo() }
            onSuccess = { info ->
                LeoUserUtil.updateUserInfo(info)
                webApp.reportSuccess(trigger, 0)
            }
            onFailure = { webApp.reportError(trigger, 1) }
        }
    }
}
