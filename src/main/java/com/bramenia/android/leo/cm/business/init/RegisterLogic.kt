/*
 * Registers the device with the backend and stores the device id that comes back in a cookie.
 * doRegister runs at most one IO coroutine at a time. Callers that arrive while it runs only add
 * their callback to a shared set, and each callback in the set gets that run's single result
 * before the set is cleared. Unless the call is forced, the network request is skipped when a
 * device id is already stored. innerDoRegister tries doRealCall up to three times. Each attempt
 * posts a token and device JSON, passes the response to the dynamic link handlers, then copies the
 * cm_deviceid cookie into the data store.
 */
package com.bramenia.android.leo.cm.business.init

import android.os.Build
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.RequestEncoder
import com.vallenix.android.solarlegacy.common.frog.FrogClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.api.service.CheckMathApiService
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.utils.CacheCleaner
import com.bramenia.android.leo.cm.utils.DeviceIdUtils
import app.cookie.CookieStore
import app.deeplink.DynamicLinkDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import db.ErrorLogger
import org.json.JSONObject
import util.HexUtils
import util.StringUtils
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 注册登录设备
 */
object RegisterLogic {
    /**
     * The service is built lazily, so it is only created once a registration actually reaches the
     * network call.
     */
    private val apiService: CheckMathApiService by lazy { CheckMathApi.getApiService() }
    private val deviceId: String get() = CheckMathDataStore.deviceId
    private var registerJob: Job? = null
    /**
     * Iterating a CopyOnWriteArraySet works on a snapshot, so callbacks added from other threads
     * during the loop don't throw. The same lambda instance added twice is stored and called only
     * once.
     */
    private val callbacks = CopyOnWriteArraySet<(Boolean) -> Unit>()

    private val advertisingId: String
        get() {
            var id = ""
            try {
                // getAdvertisingIdInfo blocks, which is tolerable here because this getter is only
                // read from doRealCall on the IO dispatcher.
                val adInfo: AdvertisingIdClient.Info =
                    AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.getInstance())
                // A null id or any exception leaves the empty string, and an empty id makes
                // doRealCall leave googleAdId out of the payload.
                id = adInfo.id ?: ""
            } catch (e: Exception) {
                // 取不到广告id时返回空串
            }
            return id
        }

    private suspend fun doRealCall(): Boolean {
        try {
            val gaid = advertisingId
            // The token is the MD5 hex digest of the client id.
            val token = HexUtils.md5Hex(DeviceIdUtils.clientId)
            val deviceInfo = JSONObject().apply {
                if (gaid.isNotEmpty()) {
                    put("googleAdId", gaid)
                }
                put("id", RequestEncoder.sdwioxccsd())
                put("brand", Build.BRAND)
                put("device", Build.DEVICE)
                put("model", Build.MODEL)
                put("sdk", Build.VERSION.SDK_INT)
                put("host", Build.HOST)
                put("rom", Build.DISPLAY)
                put("release", Build.VERSION.RELEASE)
                put("androidId", DeviceIdUtils.androidId)
            }.toString()
            val res = apiService.register(token, deviceInfo)
            for (handler in DynamicLinkDispatcher.getHandlers()) {
                handler.setRegisterInfo(res)
            }
            // This runs only after register returned. If it throws, the whole attempt counts as
            // failed and is retried.
            syncDeviceIdCookie()
        } catch (e: Exception) {
            // Exceptions become false instead of propagating, which is what lets innerDoRegister
            // retry.
            ErrorLogger.logError("doRealCall", mapOf("deviceId" to deviceId), DoRegisterException(e))
            return false
        }

        return true
    }

    /**
     * 单例调用，不积压。
     * @param isForce 是否强制调用, 不校验设备id
     * @param callback 如果在调用过程通过此方法传递，会被callback回去
     */
    fun doRegister(isForce: Boolean, callback: ((Boolean) -> Unit)? = null) {
        if (callback != null) {
            callbacks.add(callback)
        }
        // A run is already in flight. The callback added above receives that run's result, and
        // this call's isForce is ignored.
        if (registerJob?.isActive == true) {
            return
        }

        // Uses a fresh scope that is not tied to any lifecycle, and the job is tracked only
        // through registerJob.
        registerJob = CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                if (isForce) {
                    innerDoRegister()
                } else if (deviceId.isEmpty()) {
                    innerDoRegister()
                } else {
                    true
                }
            } catch (e: Exception) {
                ErrorLogger.logError(
                    "doRegister",
                    mapOf("deviceId" to deviceId),
                    DoRegisterException(e)
                )
                false
            }

            for (cb in callbacks) {
                cb(result)
            }

            // Clearing the set makes each callback fire once, so the next run starts with an empty
            // set.
            callbacks.clear()
        }
    }

    private suspend fun innerDoRegister(): Boolean {
        // 最多调用三次
        repeat(3) {
            val isOk = doRealCall()
            if (isOk) {
                return true
            }
        }
        return false
    }

    /**
     * Takes the first cookie whose trimmed name is cm_deviceid and whose value is valid, stores
     * that value, updates the logger's device id and refreshes the FrogClient session, then stops.
     * If no cookie matches, the stored id stays unchanged.
     */
    private fun syncDeviceIdCookie() {
        // app没id，需要从cookie中取
        val cookies = CookieStore.getCookies()

        for (cookie in cookies) {
            if (!StringUtils.isValid(cookie.name())) continue
            val name = cookie.name().trim()
            if (name != "cm_deviceid") continue

            val deviceId = cookie.value()
            if (!StringUtils.isValid(deviceId)) continue
            CheckMathDataStore.deviceId = deviceId
            ErrorLogger.setDeviceId(deviceId)
            FrogClient.refreshSession()
            break
        }

        // The cache is cleared whether or not a matching cookie was found.
        CacheCleaner.clearCache()
    }
}
