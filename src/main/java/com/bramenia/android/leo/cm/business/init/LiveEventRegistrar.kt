/*
 * Subscribes three LiveEventBus keys with observeForever. VIP changes refresh Orion data,
 * user-info changes also tell the web view the login state, and Orion refreshes reload remote
 * text.
 */
package com.bramenia.android.leo.cm.business.init

import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.webappcommand.WebAppEvent
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.leo.cm.user.UserDataStore

object LiveEventRegistrar {

    fun observeEvents() {
        // observeForever has no lifecycle owner, so these observers live until removed, and each
        // extra observeEvents call adds another set.
        LiveEventBus.get<Any>("on_vip_status_changed").observeForever(::onVipStatusChanged)
        LiveEventBus.get<Any>("on_user_info_changed").observeForever(::onUserInfoChanged)
        LiveEventBus.get<Any>("on_orion_data_refresh").observeForever(::onOrionDataRefresh)
    }

    private fun onVipStatusChanged(value: Any?) {
        OrionHelper.updateOrion()
    }

    private fun onUserInfoChanged(value: Any?) {
        val func = "Common_OnUserInfoChanged"
        // Posted to the web view as function Common_OnUserInfoChanged, with this one-entry map
        // serialized by toJsonSafe.
        val obj = mapOf("isLogin" to UserDataStore.isLogged)
        val body = obj.toJsonSafe()
        LiveEventBus.get<WebAppEvent>("checkmath_webview_send_to_web_event")
            .post(WebAppEvent(func, body))
        OrionHelper.updateOrion()
    }

    private fun onOrionDataRefresh(value: Any?) {
        RemoteLangHelper.refreshRemoteText()
    }


}
