/*
 * Collects register info and invite info, which arrive through separate calls in either order, and
 * posts them together as JSON to registerNewDeviceV3 on a background coroutine once both are set.
 * Each setter call retries the send, so whichever call arrives second triggers the request. The
 * invite is cleared only when the server answers with inviteSuc, while register info is kept. Both
 * fields are volatile because the setters and the coroutine may run on different threads.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks.handler

import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.api.model.RegisterInfo
import com.bramenia.android.leo.cm.common.dynamiclinks.InviteInfoV3
import console.ConsoleLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class DynamicLinkHandlerV3 : DynamicLinkHandler {

    @Volatile
    private var registerInfo: RegisterInfo? = null

    @Volatile
    private var inviteInfo: InviteInfoV3? = null

    override fun setRegisterInfo(info: RegisterInfo) {
        this.registerInfo = info
        sendRegisterInfo()
    }

    override fun handleInviteJson(jsonObject: JSONObject) {
        // All three keys must be present; if any is missing, the call is ignored and no earlier
        // invite is replaced.
        if (jsonObject.has("inviteExtra") && jsonObject.has("inviteType") && jsonObject.has("inviterIdentification")) {
            try {
                val inviteExtra = jsonObject.get("inviteExtra").toString()
                // A non-numeric inviteType throws here; the catch below only logs it, so
                // inviteInfo keeps its previous value.
                val inviteType = jsonObject.get("inviteType").toString().toInt()
                val inviterIdentification = jsonObject.get("inviterIdentification").toString()
                inviteInfo = InviteInfoV3(
                    inviteExtra = inviteExtra,
                    inviteType = inviteType,
                    inviterIdentification = inviterIdentification
                )
                sendRegisterInfo()
            } catch (e: Throwable) {
                LOG.logInfo("leo-debug", e)
            }
        }
    }

    // Reports the invite only once both the register info and the invite info are known.
    private fun sendRegisterInfo() {
        if (registerInfo == null || inviteInfo == null) return
        CoroutineScope(Dispatchers.Default).rxLaunch<Unit>(isAllowToast = false) {
            request {
                // Read again inside the coroutine because a successful earlier request may have
                // cleared the invite after the check above; in that case no request is sent.
                val invite = inviteInfo ?: return@request
                val registerInfo = registerInfo
                val body = RequestBody.create(
                    MediaType.parse("application/json"),
                    mapOf(
                        "inviteExtra" to invite.inviteExtra,
                        "inviteType" to invite.inviteType,
                        "inviterIdentification" to invite.inviterIdentification,
                        "registerInfo" to registerInfo?.registerInfo
                    ).toJsonSafe()
                )
                CheckMathApi.getApiService().registerNewDeviceV3(body)
                    .also { res ->
                        ConsoleLogger.log(
                            "leo-invite",
                            "new device:${res.inviteSuc},${res.text}"
                        )
                    }
                    .also {
                        if (it.inviteSuc) {
                            // On failure the invite stays set, so the next setRegisterInfo or
                            // handleInviteJson call sends it again.
                            this@DynamicLinkHandlerV3.inviteInfo = null
                        }
                    }
            }
        }
    }
}
