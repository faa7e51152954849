/*
 * Registers a new device against an inviter from the "inviterV2" payload once both register info
 * and an invite are stored. setRegisterInfo and handleInviteJson each save their value and call
 * trySendRegisterInfo, so arrival order does not matter. The send needs both values and an invite
 * period equal to key. The request carries only the register info and the inviter identification;
 * a successful result clears the invite so it is not sent again.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks.handler

import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.api.model.NewDeviceInfoV2
import com.bramenia.android.leo.cm.api.model.RegisterInfo
import com.bramenia.android.leo.cm.common.dynamiclinks.InviteInfo
import app.json.GsonJsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.bramenia.android.cm.log.LOG
import org.json.JSONObject

class DynamicLinkHandlerV2(
    private val key: Long
) : DynamicLinkHandler {

    @Volatile
    private var registerInfo: RegisterInfo? = null
    @Volatile
    private var inviteInfo: InviteInfo? = null

    override fun setRegisterInfo(info: RegisterInfo) {
        registerInfo = info
        trySendRegisterInfo(key)
    }

    override fun handleInviteJson(jsonObject: JSONObject) {
        // Payloads without "inviterV2" leave any earlier invite in place.
        if (!jsonObject.has("inviterV2")) {
            return
        }

        val inviter = jsonObject.getString("inviterV2")
        inviteInfo = GsonJsonParser.fromJson2<InviteInfo>(inviter, InviteInfo::class.java)
        trySendRegisterInfo(key)
        LOG.logInfo(
            "leo-invite",
            """inviterDeviceId = ${inviteInfo?.inviterDeviceId}, inviterUserId = ${inviteInfo?.inviterUserId}, period = ${inviteInfo?.period}, registerInfo = ${inviteInfo?.inviterIdentification}""",
        )
    }

    /**
     * Both setters pass the constructor key here, so the period must match the key this handler
     * was built with.
     */
    fun trySendRegisterInfo(key: Long) {
        val info = registerInfo
        val invite = inviteInfo
        if (info == null || invite == null) {
            return
        }
        if (invite.period != key) {
            return
        }
        CoroutineScope(Dispatchers.IO).rxLaunch<Unit>(isAllowToast = false) {
            request {
                val inviteInfo = getInviteInfo() ?: return@request
                // Only the device id and period must be positive; no user id goes into this
                // request.
                if (
                    inviteInfo.inviterDeviceId <= 0
                    || inviteInfo.period <= 0
                ) {
                    return@request
                }
                val result = CheckMathApi.getApiService().registerNewDeviceV2(
                    NewDeviceInfoV2(
                        registerInfo = getRegisterInfo()?.registerInfo!!,
                        inviterIdentification = getInviteInfo()?.inviterIdentification!!
                    )
                )
                LOG.logInfo(
                    "leo-invite",
                    "new device:${result.inviteSuc},${result.text}"
                )

                if (result.inviteSuc) {
                    // 清除inviteInfo，避免重复发送
                    setInviteInfo(null)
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
