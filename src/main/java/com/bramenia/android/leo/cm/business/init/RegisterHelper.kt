/*
 * Runs one-time post-registration startup work: initRegister guards with a flag and calls
 * RegisterLogic.doRegister, and on success afterRegister starts the sync and preload calls. Work
 * that needs remote config (resource preload, log upload, web certificate update) runs only inside
 * the OrionHelper.updateOrion success callback, while the other calls start at once without
 * waiting for it. Activation and next-day retention events are tracked with a timestamp and flag
 * kept in CheckMathDataStore.
 */
package com.bramenia.android.leo.cm.business.init

import app.datetime.DateUtils
import app.json.MoshiJsonParser
import app.crash.CrashReporter
import android.util.Base64
import codec.GzipCodec
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.ext.rxLaunchWithOutToast
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.basewebapp.secure.HostCertList
import com.bramenia.android.leo.cm.basewebapp.secure.LeoCertificateLoader
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseManager
import com.bramenia.android.leo.cm.business.exercise.practice.TfModelManager
import com.bramenia.android.leo.cm.business.exercise.rotate.ImgOrientationModelLoader
import com.bramenia.android.leo.cm.business.home.InAppMessageLogic
import com.bramenia.android.leo.cm.business.push.GooglePushHelper
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.crashreport.UploadLogEvent
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RegisterHelper {
    /**
     * Set before registering and never reset here, so later initRegister calls do nothing even if
     * the first registration failed.
     */
    private var initRegistered = false

    fun initRegister() {
        if (initRegistered) {
            return
        }
        initRegistered = true
        RegisterLogic.doRegister(false) { success ->
            afterRegister(success)
        }
    }

    /**
     * On failure nothing runs and nothing here retries.
     */
    private fun afterRegister(success: Boolean) {
        if (success) {
            LoginStatusSyncHelper.syncStatus()
            OrionHelper.updateOrion(onSuccess = {
                OrionResourceHelper.preloadResource()
                RemoteLangHelper.refreshRemoteText()
                ImgOrientationModelLoader.preload()
                TfModelManager.preloadAll()
                uploadLocalLogIfNeed()
                updateWebCert()
            })
            VipManager.instance.syncVipStatus()
            preloadUserInfo()
            GooglePushHelper.fetchToken()
            logFirebaseActivation()
            PointManager.updateAvailablePoints()
            ContinuousExerciseManager.updateDaysVO()
            InAppMessageLogic.syncMessageCnt()
            VideoTicketHelper.instance.refreshTicket()
        }
    }

    fun logFirebaseActivation() {
        val mathDataStore = CheckMathDataStore
        // Zero means no activation has been recorded yet, so the first call stores the current
        // time and logs "activate" just once.
        if (mathDataStore.firstActivateTime == 0L) {
            mathDataStore.firstActivateTime = System.currentTimeMillis()
            FrogProxy.create().logEvent("firebase", "activate")
        } else {
            // 激活时间是否是第二天
            val dataTime = DateUtils.isYesterday(mathDataStore.firstActivateTime)
            // Clearing isSecondStay makes retain_1day a one-shot event, logged only when
            // DateUtils.isYesterday holds for the stored activation time.
            if (dataTime && mathDataStore.isSecondStay) {
                mathDataStore.isSecondStay = false
                FrogProxy.create().logEvent("firebase", "retain_1day")
            }
        }
    }

    fun hasUserId(): Boolean {
        return CheckMathDataStore.deviceId.isNotEmpty()
    }

    fun preloadUserInfo() {
        // Runs in GlobalScope, so it is not tied to any lifecycle; a failed fetch is only logged
        // at debug level and the saved info is left as it was.
        GlobalScope.launch {
            try {
                val userInfo: UserInfo = LeoUserUtil.fetchUserInfo()
                LeoUserUtil.saveUserInfo(userInfo)
            } catch (e: Exception) {
                LOG.logDebug("preloadUserInfo", e)
            }
        }
    }

    fun updateWebCert() {
        try {
            // Base64 text is decoded, gunzipped to UTF-8 JSON and parsed into a HostCertList for
            // LeoCertificateLoader. Blank or missing content leaves the current certificates as
            // they are. Any decode, decompress or parse failure, including a null decompress
            // result reaching !!, is caught below and reported, and no update happens.
            val pemForWeb = OrionHelper.getOrionContent("cm.pemForWeb")
            if (pemForWeb.isNullOrBlank()) return
            // Flag 0 is Base64.DEFAULT.
            val byteArray = Base64.decode(pemForWeb, 0)
            val decompress = GzipCodec.decompress(byteArray)
            val jsonString = String(decompress!!, Charsets.UTF_8)
            LOG.logInfo("updateWebCert", "json=$jsonString")
            val certList = MoshiJsonParser.fromJson2(jsonString, HostCertList::class.java)
            LOG.logInfo("updateWebCert", certList)
            LeoCertificateLoader.update(certList)
        } catch (e: Throwable) {
            LOG.logError("updateWebCert-error", e)
            CrashReporter.reportMessage("updateWebCert-error", emptyMap(), e)
        }
    }

    // Uploads the local log once per patch id when the remote config targets this device or user
    private fun uploadLocalLogIfNeed() {
        CoroutineScope(Dispatchers.Default).rxLaunchWithOutToast {
            request {
                val config = OrionHelper.loadCachedModule(
                    "cm.android.log.uploadv2",
                    UploadLogConfig::class.java
                )
                val patchId = config?.patchId
                val pUserDeviceId = config?.dID.toString() == CheckMathDataStore.deviceId
                // Because && binds tighter than ||, the uID check matters only when dID's string
                // form does not equal the stored deviceId. It then needs a non-null uID equal to
                // the current user id as a Long.
                val pUserId = pUserDeviceId || config?.uID != null && config.uID == CMUserDelegate.userId.toLong()
                val should =
                    !patchId.isNullOrBlank() && patchId != CheckMathDataStore.localLogUploadPatchId && pUserId
                if (should) {
                    CrashReporter.reportException(UploadLogEvent())
                    // Storing the patch id means each new patchId triggers one upload, and a
                    // config that still carries the same id is skipped.
                    CheckMathDataStore.localLogUploadPatchId = patchId!!
                }
            }
        }
    }

}
