/*
 * Contract for handlers that combine device register info with invite data read from JSON.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks.handler

import com.bramenia.android.leo.cm.api.model.RegisterInfo
import org.json.JSONException
import org.json.JSONObject

interface DynamicLinkHandler {
    fun setRegisterInfo(info: RegisterInfo)

    @Throws(JSONException::class)
    fun handleInviteJson(jsonObject: JSONObject)
}
