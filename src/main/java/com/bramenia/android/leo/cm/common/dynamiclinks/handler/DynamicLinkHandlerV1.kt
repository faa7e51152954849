/*
 * Registers a new device against an inviter once both the app's register info and an invite record
 * are stored. setRegisterInfo and handleInviteJson each save their value and call
 * trySendRegisterInfo, so either may arrive first. The send needs both values and an invite period
 * equal to key. The request runs on an IO coroutine; a successful result clears the invite and
 * posts an "on_new_device_invited" event carrying the server text.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks.handler

import com.vallenix.android.leo.utils.ext.rxLaunch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.api.model.NewDeviceInfo
import com.bramenia.android.leo.cm.api.model.RegisterInfo
import com.bramenia.android.leo.cm.common.dynamiclinks.InviteInfo
import app.json.GsonJsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.bramenia.android.cm.log.LOG
import org.json.JSONObject

class DynamicLinkHandlerV1(
    private val key: Long
) : DynamicLinkHandler {

    /**
     * Volatile because these fields are written on the caller's thread and read or cleared inside
     * the IO coroutine.
     */
    @Volatile
    private var registerInfo: RegisterInfo? = null
    @Volatile
    private var inviteInfo: InviteInfo? = null

    override fun setRegisterInfo(info: RegisterInfo) {
        registerInfo = info
        trySendRegisterInfo(key)
    }

    override fun handleInviteJson(jsonObject: JSONObject) {
        if (!jsonObject.has("inviter")) {
            return
        }

        if (jsonObject.has("inviter")) {
            val inviter = jsonObject.getString("inviter")
            // The "inviter" value is itself a JSON string parsed into InviteInfo; each call
            // replaces any earlier invite.
            inviteInfo = GsonJsonParser.fromJson2<InviteInfo>(inviter, InviteInfo::class.java)
            trySendRegisterInfo(key)
            LOG.logInfo(
                "leo-invite",
                """inviterDeviceId = ${inviteInfo?.inviterDeviceId}, inviterUserId = ${inviteInfo?.inviterUserId}, period = ${inviteInfo?.period}""",
            )
        }
    }

    fun trySendRegisterInfo(key: Long) {
        val info = registerInfo
        val invite = inviteInfo
        if (info == null || invite == null) {
            return
        }
        // Example: with key 2, an invite whose period is 1 is ignored and kept, so only a handler
        // whose key matches the period sends.
        if (invite.period != key) {
            return
        }
        CoroutineScope(Dispatchers.IO).rxLaunch<Unit>(isAllowToast = false) {
            request {
                // The invite is re-read inside the request because a successful send may have
                // cleared it; device id, user id and period must all be positive, or nothing is
                // sent.
                val inviteInfo = getInviteInfo() ?: return@request
                if (inviteInfo.inviterDeviceId <= 0
                    || inviteInfo.inviterUserId <= 0
                    || inviteInfo.period <= 0
                ) {
                    return@request
                }
                val info = NewDeviceInfo(
                    inviterDeviceId = getInviteInfo()?.inviterDeviceId!!,
                    inviterUserId = getInviteInfo()?.inviterUserId!!,
                    period = getInviteInfo()?.period!!,
                    registerInfo = getRegisterInfo()?.registerInfo!!
                )
                val result = CheckMathApi.getApiService().registerNewDevice(info)
                LOG.logInfo(
                    "leo-invite",
                    "new device:${result.inviteSuc},${result.text}"
                )

                if (result.inviteSuc) {
                    // 清除inviteInfo，避免重复发送
                    setInviteInfo(null)
                    LiveEventBus.get<Any>("on_new_device_invited").post(result.text ?: "")
                }
            }
        }
    }

    fun getInviteInfo(): InviteInfo? = inviteInfo

    fun getRegisterInfo(): RegisterInfo? = registerInfo

    fun setInviteInfo(info: InviteInfo?) {
        inviteInfo = info
    }
}
