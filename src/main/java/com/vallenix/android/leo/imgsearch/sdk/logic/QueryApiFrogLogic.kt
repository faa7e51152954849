/*
 * Tracks oral check and search query requests and keeps the SDK's clock offset from NTP servers.
 * resolveType maps an intercepted POST to a QueryApiFrogType by its URL path. Callers then use
 * that type to reach the matching tracker: a begin call creates a fresh tracker, and the later
 * event calls are forwarded to it. Only one tracker per type is held, so starting a session
 * discards the previous one. syncNtpTime queries every listed server, logs each attempt, and
 * writes the averaged offset and a failure flag into ConfigHolder.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import config.ConfigHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import com.vallenix.android.leo.imgsearch.sdk.utils.TimeUtils
import java.net.URL

object QueryApiFrogLogic{
    private val ntpServers = listOf(
        "time.google.com",
        "time1.google.com",
        "time2.google.com",
        "time3.google.com",
        "time4.google.com"
    )

    /**
     * Current tracker for each type. Each stays null until the matching begin call, so events that
     * arrive earlier are dropped by the safe calls below.
     */
    private var checkSession: OralCheckTracker? = null
    private var searchSession: OralSearchTracker? = null

    /**
     * Only POST matches, compared case-insensitively. A null request gives a null method, which is
     * not equal to "post", so the result is null. URL.path leaves out the query, so
     * ".../evaluations/check?x=1" still yields Check, while a trailing slash or any other path
     * yields null.
     */
    fun resolveType(request: Request?): QueryApiFrogType? {
        if (request?.method().equals("post", ignoreCase = true)) {
            val path = URL(request?.url().toString()).path
            return when(path) {
                "/leo-cm-oral/android/evaluations/check" -> QueryApiFrogType.Check
                "/leo-cm-oral/android/evaluations/check/search/v2" -> QueryApiFrogType.Search
                else -> null
            }
        }
        return null
    }

    /**
     * Album and camera sessions differ only in which start method the new tracker receives:
     * beginAlbumQuery here, beginQuery below.
     */
    fun beginAlbumSession(type: QueryApiFrogType) {
        when(type) {
            QueryApiFrogType.Check -> {
                checkSession = OralCheckTracker().apply { beginAlbumQuery() }
            }
            QueryApiFrogType.Search -> {
                searchSession = OralSearchTracker().apply { beginAlbumQuery() }
            }
        }
    }

    fun beginCameraSession(type: QueryApiFrogType) {
        when(type) {
            QueryApiFrogType.Check -> {
                // This also replaces the tracker with a fresh one, so state recorded by an earlier
                // session is not carried over.
                checkSession = OralCheckTracker().apply { beginQuery() }
            }
            QueryApiFrogType.Search -> {
                searchSession = OralSearchTracker().apply { beginQuery() }
            }
        }
    }

    /**
     * This and the next three calls forward to the tracker of the given type. A response goes to
     * onQueryResponse, a status code to onSearchStart, an error message to onQueryFinished and
     * completion to onRenderEnd. With no tracker yet, each call does nothing.
     */
    fun onResponse(response: Response?, type: QueryApiFrogType) {
        when(type) {
            QueryApiFrogType.Check -> checkSession?.onQueryResponse(response)
            QueryApiFrogType.Search -> searchSession?.onQueryResponse(response)
        }
    }

    fun onStatusCode(code: Int, type: QueryApiFrogType) {
        when(type) {
            QueryApiFrogType.Check -> checkSession?.onSearchStart(code)
            QueryApiFrogType.Search -> searchSession?.onSearchStart(code)
        }
    }

    fun onErrorMessage(message: String?, type: QueryApiFrogType) {
        when(type) {
            QueryApiFrogType.Check -> checkSession?.onQueryFinished(message)
            QueryApiFrogType.Search -> searchSession?.onQueryFinished(message)
        }
    }

    fun onComplete(type: QueryApiFrogType) {
        when(type) {
            QueryApiFrogType.Check -> checkSession?.onRenderEnd()
            QueryApiFrogType.Search -> searchSession?.onRenderEnd()
        }
    }

    fun syncNtpTime() {
        // A new scope is created on every call. With parallelism limited to one, at most one of
        // its coroutines runs at a time.
        val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

        scope.launch {
            // 并发请求各个 NTP 服务器
            val deferreds = ntpServers.map { server ->
                startSync(this, server)
            }

            val results = deferreds.map { task ->
                try {
                    // A task that throws becomes null here and is then dropped by filterNotNull.
                    task.await()
                } catch (e: Exception) {
                    null
                }
            }.filterNotNull()

            // 取有效信息的平均值
            val validDiffList = results.filter { it.first }.map { it.second }
            val isFailed = validDiffList.isEmpty()
            if (isFailed) {
                ImgSearchSdk.getInstance().createFrogLogger().logEvent("ntpFail")
            } else {
                // This is integer division of the Long sum, so offsets of 120, 80 and 95 give 295
                // / 3 = 98.
                val avgTimeDiff = validDiffList.sum() / validDiffList.size
                ConfigHolder.timeOffset = avgTimeDiff
            }
            // The flag is set on both paths, while timeOffset keeps its old value when every
            // server failed.
            ConfigHolder.ntpFailed = isFailed
        }
    }

    /**
     * Returns success, the NTP time minus the system clock, and the server name. The offset is
     * computed even when the request failed, so callers must check the first element before using
     * it.
     */
    private fun startSync(
        scope: CoroutineScope,
        server: String
    ): Deferred<Triple<Boolean, Long, String>> {
        return scope.async {
            val sntpClient = SntpClient()
            // 同步服务器时间
            val ex = sntpClient.requestTime(server, 1000)
            val success = ex == null
            // 计算时间差
            val ntpTime = sntpClient.getNtpTime()
            val now = System.currentTimeMillis()
            val diff = ntpTime - now
            // Reading TimeUtils alongside the system clock lets the event record, as timeSyncDiff,
            // how far the SDK clock already differs.
            val timeSync = TimeUtils.currentTimeMillis()

            // 上报
            val frogLogger = ImgSearchSdk.getInstance().createFrogLogger()
                .extra("success", success)
                .extra("server", server)
                .extra("serverDiff", if (success) diff else 0L)
                .extra("system", now)
                .extra("timeSync", timeSync)
                .extra("timeSyncDiff", timeSync - now)
                if (ex != null) {
                    frogLogger.extra("exception", "${ex::class.java.canonicalName}: ${ex.message}")
                }

            frogLogger.logEvent("ntpConnection")
            Triple(success, diff, server)
        }
    }
}
