/*
 * Measures the phases of one image query and reports each as a timed log event under the
 * subclass's tracker name. A session opens with beginQuery or beginAlbumQuery. Then onSearchStart,
 * onQueryResponse and onQueryFinished must come in that order, each checking a set of stage
 * markers and returning early when called out of order. onRenderEnd closes the render phase.
 * Server timestamp headers add upload and download transfer times when ConfigHolder.ntpFailed is
 * false.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.utils.TimeUtils
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import config.ConfigHolder
import util.StringUtils
import okhttp3.Protocol
import okhttp3.Response

/**
 * @Description 图搜查询时长统计工具
 */
abstract class QueryTimingTracker {
    /**
     * Phase start times and durations use -1 for not yet recorded; the three durations feed the
     * totalQuery sum.
     */
    private var startTime: Long = -1
    private var queryDuration: Long = -1
    private var searchStartTime: Long = -1
    private var searchDuration: Long = -1
    private var afterQueryStart: Long = -1
    private var afterQueryDuration: Long = -1
    private var renderStart: Long = -1
    /**
     * Extras attached to log events; null until a session or search sets them.
     */
    private var quality: Int? = null
    private var strategy: Int? = null
    private var cameraType: Int? = null

    abstract fun getTrackerName(): String

    fun getLogger(): FrogLogApi {
        return ImgSearchSdk.getInstance().createFrogLogger()
    }

    private var requestEndTime: Long = 0L
    private var requestStartTime: Long = 0L
    private var protocolName: String? = null
    /**
     * Holds the value resetTransfer reads from ConfigHolder.ntpFailed; transfer logging runs only
     * while it is false. It starts true, so nothing is logged as a transfer before the first
     * onSearchStart.
     */
    private var enabled: Boolean = true

    /**
     * Logs upTransfer as server receive time minus local request start, downTransfer as local end
     * minus server send time, and their sum as searchTransfer. For example, start 1000, receive
     * 1040, send 1200 and end 1250 give 40, 50 and 90 ms. Both headers must be numeric, and any
     * exception is discarded.
     */
    fun logTransfer(reqTimestamp: String?, resTimestamp: String?, shouldH3: String) {

        try {
            if (StringUtils.isNumeric(reqTimestamp) && StringUtils.isNumeric(resTimestamp)) {

                val resStamp = resTimestamp!!.toLong()
                val reqStamp = reqTimestamp!!.toLong()
                // 请求收到的时间，
                if (!enabled) {
                    requestEndTime = TimeUtils.currentTimeMillis()
                    val reqToUpdate = reqStamp - requestStartTime
                    val resToDown = requestEndTime - resStamp
                    getLogger()
                        .extra("duration", reqToUpdate)
                        .extra("quality", quality)
                        .extra("protocolName", protocolName)
                        .extra("shouldH3", shouldH3)
                        .logTime(getTrackerName(), "upTransfer")

                    getLogger()
                        .extra("duration", resToDown)
                        .extra("protocolName", protocolName)
                        .extra("shouldH3", shouldH3)
                        .logTime(getTrackerName(), "downTransfer")

                    getLogger()
                        .extra("duration", reqToUpdate + resToDown)
                        .extra("protocolName", protocolName)
                        .extra("shouldH3", shouldH3)
                        .logTime(getTrackerName(), "searchTransfer")
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Clears phase timings and extras but not the request clock fields or the transfer flag, which
     * resetTransfer handles.
     */
    fun resetTimings() {
        startTime = -1
        queryDuration = -1
        searchStartTime = -1
        searchDuration = -1
        afterQueryStart = -1
        afterQueryDuration = -1
        renderStart = -1
        quality = null
        strategy = null
        cameraType = null
        protocolName = null
    }

    fun logDuration(duration: Long, name: String) {
        getLogger()
            .extra("duration", duration)
            .extra("protocolName", protocolName)
            .logTime(getTrackerName(), name)
    }

    // "beforeQuery" 标记点名称
    // "beforeAlbumQuery"
    private val stages = HashSet<String>()

    /**
     * Stages are cleared first so markers left by an unfinished session cannot satisfy later
     * checks.
     */
    fun startSession() {
        stages.clear()
        resetTimings()
        startTime = System.currentTimeMillis()
    }

    /**
     * Album sessions set strategy 2 and leave cameraType null.
     */
    fun beginAlbumQuery() {
        startSession()
        strategy = 2
        stages.add("beforeAlbumQuery")
    }

    /**
     * Camera sessions set strategy 0 and cameraType 0.
     */
    fun beginQuery() {
        startSession()
        strategy = 0
        cameraType = 0
        stages.add("beforeQuery")
    }

    /**
     * Becomes false after onQueryFinished, because the stage set then holds only renderQuery.
     */
    val isStarted: Boolean
        get() = stages.contains("beforeQuery") || stages.contains("beforeAlbumQuery")

    /**
     * Returns early unless onSearchStart has run in this session.
     */
    fun onQueryResponse(response: Response?) {
        if (!isStarted || !stages.contains("searchQuery")) {
            return
        }
        // QUIC is reported as h3; other protocols use their enum name, and a null response gives
        // null.
        protocolName = when {
            response?.protocol() == Protocol.QUIC -> {
                "h3"
            }

            else -> {
                response?.protocol()?.name
            }
        }

        // Reads the two server timestamp headers and the shouldH3 header, which defaults to the
        // string false when absent.
        val resTimestamp = response?.header("X-XYKS-RES-TIMESTAMP")
        val reqTimestamp = response?.header("X-XYKS-REC-TIMESTAMP")
        val shouldH3 = response?.header("CMLocal_shouldH3") ?: "false"
        logTransfer(reqTimestamp, resTimestamp, shouldH3)
        // searchQuery 结束
        if (searchStartTime != -1L) {
            searchDuration = System.currentTimeMillis() - searchStartTime
            getLogger()
                .extra("duration", searchDuration)
                .extra("protocolName", protocolName)
                .extra("shouldH3", shouldH3)
                .logTime(getTrackerName(), "searchQuery")
        }
        // Reset so a second response in the same session does not log searchQuery again.
        searchStartTime = -1

        // 标记 afterQuery 开始点
        afterQueryStart = System.currentTimeMillis()
        stages.add("afterQuery")
    }

    /**
     * Returns early until a begin call has opened a session.
     */
    fun onSearchStart(quality: Int) {
        if (!isStarted) return
        this.quality = quality
        // Rereads the transfer flag and, when transfer logging is on, stamps the local request
        // start.
        resetTransfer()
        if (!enabled) {
            requestStartTime = TimeUtils.currentTimeMillis()
        }

        // Logs the time from session start to search start under whichever begin marker is
        // present.
        val startPoint = if (stages.contains("beforeQuery")) "beforeQuery" else "beforeAlbumQuery"

        // 计算 startPoint 耗时
        if (startTime != -1L) {
            queryDuration = System.currentTimeMillis() - startTime
            getLogger()
                .extra("duration", queryDuration)
                .extra("strategy", strategy)
                .logTime(getTrackerName(), startPoint)
        }
        // Cleared so a repeated onSearchStart does not log this phase again.
        startTime = -1

        // 标记 searchQuery 开始点
        searchStartTime = System.currentTimeMillis()
        stages.add("searchQuery")
    }

    /**
     * Needs both the searchQuery and afterQuery markers, meaning onSearchStart and onQueryResponse
     * both ran.
     */
    fun onQueryFinished(id: String?) {
        if (!isStarted) return

        // 仅当 afterQuery 结束时执行逻辑
        if (stages.contains("searchQuery") && stages.contains("afterQuery")) {
            // 计算 afterQuery 耗时
            if (afterQueryStart != -1L) {
                afterQueryDuration = System.currentTimeMillis() - afterQueryStart
                getLogger()
                    .extra("duration", afterQueryDuration)
                    .extra("quality", quality)
                    .extra("cameraType", cameraType)
                    .extra("strategy", strategy)
                    .extra("queryId", id)
                    .logTime(getTrackerName(), "afterQuery")
            }
            afterQueryStart = -1
            // 记录总耗时
            logDuration(queryDuration + searchDuration + afterQueryDuration, "totalQuery")
            protocolName = null
            // totalQuery was logged just before this, for example 120 + 800 + 60 giving 980 ms.
            // Clearing the stages ends the session, so later query callbacks return early until a
            // new begin call.
            stages.clear()
            stages.add("renderQuery")
            renderStart = System.currentTimeMillis()
        }
    }


    /**
     * Runs only after onQueryFinished has added renderQuery, and measures from the renderStart
     * stamped there.
     */
    fun onRenderEnd() {
        if (!stages.contains("renderQuery")) return

        // 计算 renderQuery 耗时
        val duration = System.currentTimeMillis() - renderStart
        getLogger()
            .extra("duration", duration)
            .logTime(getTrackerName(), "renderQuery")

        renderStart = -1
    }

    /**
     * Called from onSearchStart so each search starts with zeroed request times.
     */
    fun resetTransfer() {
        // h3 耗时记录
        requestEndTime = 0L
        requestStartTime = 0L
        // Reads the flag once per search so every transfer measurement within one request uses the
        // same setting; transfer times are measured only while the NTP-synced clock is good.
        enabled = ConfigHolder.ntpFailed
    }

    companion object
}
