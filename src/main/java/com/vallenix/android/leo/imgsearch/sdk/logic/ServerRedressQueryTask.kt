/*
 * Runs one image query and, alongside it, fetches correction points for the same image from two
 * sources: a lookup keyed by a random id that is also sent with the query, and the points returned
 * in the query result. The first source that delivers points is used to warp the bitmap, and a
 * done flag makes later sources no-ops. Every warp attempt runs on one private single-thread
 * dispatcher, so the two sources never interleave. Each source's outcome goes into a flag map,
 * which is logged with the query id once the query succeeds; the state is then set and listeners
 * are notified on the main thread.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.redress.JavaRedress
import db.ErrorLogger
import appcontext.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Call execute to start a run; calling it again while the previous job is still active does
 * nothing.
 */
class ServerRedressQueryTask(
    bitmap: Bitmap?,
    token: String,
    api: BaseQuerySource,
) : QueryTask(bitmap, token, api) {

    init {
        redressEnabled = true
    }

    /**
     * Set once the first usable points have been applied and reset when a run starts; volatile
     * because it is written on the redress thread.
     */
    @Volatile
    private var redressDone = false

    private val dispatcherLazy = lazy {
        // Its one thread ends after a second idle, so a finished or cancelled task leaves no thread
        // behind, while a re-run of the same task (retry) still has the executor.
        ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue())
            .apply { allowCoreThreadTimeOut(true) }.asCoroutineDispatcher()
    }

    private val dispatcher: ExecutorCoroutineDispatcher by dispatcherLazy

    private var redressFlags = ConcurrentHashMap<String, Boolean>()

    /**
     * Waits 500 ms, then turns the returned point list into redress info; any failure except
     * cancellation yields null, which updateRedress records as no info for the id source.
     */
    private suspend fun queryRedressInfo(uuid: String): RedressInfo? {
        try {
            delay(500)
            val res = ApiFactory.createCheckMathApiService().getRedressInfo(uuid)
            val imagePoints = res
            val redressInfo = imagePoints.toMutableList().toRedressInfo()
            return redressInfo
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LOG.logDebug("leo-debug", e)
            return null
        }
    }

    /**
     * from names the source, "uuid" or "query". All calls run on the single-thread dispatcher, so
     * the check and set of redressDone cannot race. For example, if the lookup delivers points at
     * 600 ms and the query at 900 ms, the query call sees redressDone and returns without touching
     * the flags.
     */
    private suspend fun updateRedress(
        redressInfo: RedressInfo?,
        from: String,
    ) {
        withContext(dispatcher) {
            try {
                bitmap ?: return@withContext
                if (redressEnabled.not() || redressDone) {
                    return@withContext
                }

                // Recorded before the null check, so a source that returned nothing still appears
                // as false; the early returns above leave no entry.
                redressFlags[from] = redressInfo != null

                if (redressInfo == null) {
                    // 没有矫正信息，直接返回
                    return@withContext
                }

                // Marked done before warping, so a warp that throws is not retried with the other
                // source's points.
                redressDone = true
                val edgeColor = JavaRedress.averageColor(bitmap!!)
                // Needs at least 16 values: the first eight form the origin array and the next
                // eight the destination. A shorter list throws and ends in the failure logging
                // below.
                val redressResult = JavaRedress.warpBitmap(
                    origin = redressInfo.point.subList(0, 8).toIntArray(),
                    dst = redressInfo.point.subList(8, 16).toIntArray(),
                    backgroundColor = edgeColor,
                    bitmap = bitmap!!
                )
                this@ServerRedressQueryTask.redressedBitmap = redressResult.bitmap
                this@ServerRedressQueryTask.redressResult = redressResult
                // Results are stored on the redress thread, but listeners are told on the main
                // thread.
                withContext(Dispatchers.Main) {
                    notifyRedressResult()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // The api value drops "oral" and lowercases, so a source name of "oralV2" would be
                // sent as "v2".
                ImgSearchSdk.getInstance()
                    .createFrogLogger()
                    .extra("redressBitmap", redressedBitmap != null)
                    .extra("message", "${e::class.java.name}:${e.message}")
                    .extra("api", sourceName.replace("oral", "").lowercase())
                    .logEvent("redressTransformFail")
                ErrorLogger.logError(
                    "redressTransformFail",
                    mapOf(
                        "redressBitmap" to (redressedBitmap != null).toString(),
                        "api" to sourceName.replace("oral", "").lowercase(),
                    ),
                    e

                )
            }
        }
    }

    private fun logServerRedressProcess(vo: OralEvaluateResultVO) {
        // Picks a source whose points were present in the map's iteration order, not in call
        // order; with none, it logs an empty source and false.
        val entry = redressFlags.entries.firstOrNull { it.value }
        if (entry != null) {
            ImgSearchSdk.getInstance()
                .createFrogLogger()
                .extra("from", entry.key)
                .extra("queryId", vo.queryId)
                .extra("hasRedressInfo", entry.value)
                .extra("api", sourceName.replace("oral", "").lowercase())
                .logEvent("serverRedressProcess")
        } else {
            ImgSearchSdk.getInstance()
                .createFrogLogger()
                .extra("from", "")
                .extra("queryId", vo.queryId)
                .extra("hasRedressInfo", false)
                .extra("api", sourceName.replace("oral", "").lowercase())
                .logEvent("serverRedressProcess")
        }
    }

    private fun startQueryRequestWithServerRedress() {
        bitmap ?: return
        // Refuses to start without a usable bitmap or while the previous job runs; otherwise it
        // clears the old scope and all per-run state, so a retry starts fresh.
        if (bitmap?.isRecycled == true || job?.isActive == true) {
            return
        }
        cancelScope()
        state.reset()
        redressResult = null
        redressDone = false
        redressFlags.clear()

        val applicationContext = AppContextHolder.getInstance()

        // Handles failures of the query job, such as a failing queryImage; a non-HTTP failure
        // leaves error null but still marks the state failed.
        val handler = LeoNetworkCoroutineExceptionHandler(
            mContext = applicationContext,
            isAllowToast = false
        ) { throwable, _ ->
            state.error = throwable as? HttpException
            // failed
            state.status = 2
            notifyStateChanged()
            FrogManager2.delegate.flush()
        }
        scope = MainScope()

        // The job completes only after the lookup child finishes too. isActive can therefore stay
        // true after success is notified, and the child may still apply points that the query
        // result did not carry.
        job = scope?.launch(handler) {
            val startTime = System.currentTimeMillis()
            if (redressEnabled) {
                val uuid = UUID.randomUUID().toString()
                // The same random id goes out with the query and keys the lookup, which ties the
                // two together.
                api.token = uuid
                api.enabled = true
                launch(Dispatchers.Default) {
                    val redressInfo = queryRedressInfo(uuid)
                    updateRedress(redressInfo, "uuid")
                }
            } else {
                api.token = ""
                api.enabled = false
            }
            val vo = api.queryImage(bitmap!!)
            val redressInfo = vo.imagePoints.toRedressInfo()
            // Offers the result's points as the second source; this call is ignored if the lookup
            // already applied points.
            updateRedress(redressInfo, "query")
            logServerRedressProcess(vo)

            // success
            state.status = 1
            state.result = vo
            val finishTime = System.currentTimeMillis()
            state.duration = finishTime - startTime
            notifyStateChanged()
            FrogManager2.delegate.flush()
            uploadPreviewImgAndFrog(vo.imageId)
        }
    }

    /**
     * Each read logs whether a warped bitmap exists, then returns what the parent class chooses to
     * show.
     */
    override val displayBitmap: Bitmap? get() {
        ImgSearchSdk.getInstance()
            .createFrogLogger()
            .extra("api", sourceName.replace("oral", "").lowercase())
            .extra("redressBitmap", redressedBitmap != null)
            .logEvent("redressTransformBitmap")
        return super.displayBitmap
    }

    override fun execute() {
        startQueryRequestWithServerRedress()
    }
}
