/*
 * Turns a stream of camera preview frames into a small cache of recent bitmaps. Callers push NV21
 * frames with offerFrame, and a coroutine on one dedicated thread, started from the constructor,
 * converts the newest queued frame through NV21ToBitmap and keeps the two latest results.
 * findBestResult picks the newest result still within a time limit and reports through the logger.
 * stop ends the worker and clears both queues; offerFrame then ignores frames, and nothing
 * restarts the worker.
 */
package com.bramenia.android.leo.camera.utils

import android.graphics.Bitmap
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.camera.StatisticsLogger
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreviewHelper(private val nv21ToBitmap: NV21ToBitmap, private var frog: StatisticsLogger?) {


    /**
     * Written by stop on the caller's thread and read by offerFrame and the worker thread, so it
     * must stay volatile for the worker to see the change.
     */
    @Volatile
    private var stopped: Boolean = false
    private val maxCacheSize = 2
    private val pageName = "checkCameraPage"
    private val frameQueue = LinkedBlockingQueue<PreviewFrame>()
    private val resultQueue = LinkedBlockingQueue<CaptureFrame>()
    private val exceptionHandler = SilentExceptionHandler()
    private val executor = Executors.newSingleThreadExecutor()
    private val scope = CoroutineScope(executor.asCoroutineDispatcher())
    init {

        startWork()
    }

    fun offerFrame(data: ByteArray, width: Int, height: Int, exifInfo: Map<String, String>?) {

        if (stopped) {

            return
        }
        // Copying means later writes to the caller's array don't change the frame waiting in the
        // queue.
        val copy = data.copyOf()
        frameQueue.offer(PreviewFrame(System.currentTimeMillis(), copy, width, height, exifInfo))
    }

    private fun convertTimed(data: ByteArray, width: Int, height: Int): Pair<Bitmap?, Long> {

        val startTime = System.currentTimeMillis()
        val bitmap = nv21ToBitmap.convert(data, width, height)
        val duration = System.currentTimeMillis() - startTime
        return bitmap to duration
    }

    fun stop() {

        stopped = true
        scope.cancel()
        // shutdownNow interrupts the worker thread, which ends a blocked take().
        executor.shutdownNow()
        frameQueue.clear()
        resultQueue.clear()
        frog = null
    }

    fun findBestResult(timeLimit: Long): CaptureFrame? {

        val timestamp = System.currentTimeMillis()
        var best: CaptureFrame? = null
        var lastTimestamp = 0L
        // Iteration runs oldest to newest, so a later fresh entry replaces an earlier one and best
        // ends as the newest fresh frame; lastTimestamp ends as the newest entry's time, or 0 when
        // the queue is empty, which makes the logged duration the current epoch milliseconds.
        resultQueue.forEach {
            lastTimestamp = it.timestamp
            if (isFresh(timestamp, timeLimit, it)) best = it
        }
        if (best == null || best?.bitmap == null) {

            frog?.loggerView("${pageName}/preview", mapOf("type" to 0L, "duration" to timestamp - lastTimestamp))
        } else {

            frog?.loggerView("${pageName}/preview", mapOf("type" to 1L, "duration" to timestamp - best!!.timestamp))
            frog?.loggerView("${pageName}/preivew/bitmap", mapOf("duration" to best!!.duration))
        }
        return best
    }

    private fun isFresh(timestamp: Long, duration: Long, result: CaptureFrame): Boolean {

        // With timestamp 1000, a result taken at 700 and a limit of 500, 300 < 500 plus a non-null
        // bitmap makes it fresh.
        return (timestamp - result.timestamp) < duration && result.bitmap != null
    }

    private fun startWork() {

        scope.launch(exceptionHandler) {

            while (!stopped) {

                try {

                    // only the newest queued frame is converted, older ones are skipped
                    var preview: PreviewFrame?
                    do {
                        // take blocks until a frame arrives, and the loop keeps taking while more
                        // are queued, so with A, B and C waiting only C is converted.
                        preview = frameQueue.take()
                    } while (frameQueue.peek() != null)
                    if (preview != null) {
                        val (bitmap, duration) = convertTimed(preview.data, preview.width, preview.height)
                        // At most maxCacheSize (2) results are kept: when full, the oldest is
                        // dropped before the new one is added.
                        if (resultQueue.size < maxCacheSize) {

                            resultQueue.offer(CaptureFrame(preview.timestamp, bitmap, duration, preview.exif))
                        } else {
                            resultQueue.poll()
                            resultQueue.offer(CaptureFrame(preview.timestamp, bitmap, duration, preview.exif))
                        }
                    }
                } catch (e: Exception) {

                    LOG.logInfo("leo-debug", "e=${e.message}")
                }
                // Once stop cancels the scope, this delay throws cancellation outside the try,
                // which ends the loop after an interrupted take has been caught and logged.
                delay(10)
            }
        }
    }

    private class PreviewFrame(val timestamp: Long, val data: ByteArray, val width: Int, val height: Int,val exif:Map<String,String>?)

    companion object {

        private class SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                //ignore

            }
        }

    }
}
