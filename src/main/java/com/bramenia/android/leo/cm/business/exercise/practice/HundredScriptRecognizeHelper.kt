/*
 * Runs handwriting recognition on the script board's strokes and reports whether the recognized
 * text exactly matches one of the accepted answers held in results. A touch-down cancels any
 * pending check. A touch-up or cancel recognizes at once and reports a match immediately;
 * otherwise it posts a delayed check on the main-thread handler. The delayed check runs
 * recognition again and may schedule one further check before it reports. The attempts counter is
 * shared by these steps and is cleared on every report, reset, setResults and destroy.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.bramenia.android.cm.log.LOG

/**
 * 手写识别辅助
 */
class HundredScriptRecognizeHelper(private val scriptBoard: SimpleScriptBoard) {
    private val handler = Handler(Looper.getMainLooper())
    private val results = mutableListOf<String>()
    private val recognizeRunnable = Runnable {
        runRecognitionStep()
    }


    private val delayMillis = 700L
    private var attempts: Int = 0
    val recognizer: HandwritingRecognizer = FallbackRecognizeStrategy(scriptBoard.context)
    private var resultCallback: (canNext: Boolean, result: String) -> Unit = { _, _ -> }

    init {
        scriptBoard.setOnTouch {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new stroke starting drops the pending delayed check, so the wait restarts
                    // after the finger lifts again.
                    cancelRecognition()
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    handleRecognition()
                }
            }
        }
    }

    /**
     * 是否可以下一题
     */
    private fun notifyResult(
        isValid: Boolean,
        result: String
    ) {
        // 通知外部结果
        attempts = 0
        resultCallback.invoke(isValid, result)
    }

    /**
     *  判断是否需要稍后检查
     */
    private fun shouldRetry(isValid: Boolean, result: String): Boolean {
        val ans = getResults()
        LOG.logInfo("leo-debug", "res=$result,ans=${ans.joinToString(",")}")
        // This allows only one retry, because attempts is read before it is incremented. For
        // example, with answers ["12"] and result "1", the result is not valid but "12" contains
        // "1", so it retries; the next call sees attempts 1 and reports. An empty result is
        // contained in every answer, so it also retries whenever answers exist.
        val retry = attempts < 1 && !isValid && ans.isNotEmpty() && ans.any { it.contains(result) }
        attempts++
        return retry
    }

    fun destroy() {
        results.clear()
        attempts = 0
        resultCallback = { _, _ -> }
        // A null token removes every pending callback and message, including the delayed
        // recognition.
        handler.removeCallbacksAndMessages(null)
        recognizer.release()
    }

    private fun recognizeStrokes(): String {
        val strokes = scriptBoard.getStrokes().map { it.toTypedArray() }
        return recognizer.recognize(
            keypoint = 0,
            strokes = strokes,
            answers = getResults()
        )
    }

    private fun scheduleRecognition() {
        cancelRecognition()
        // Removing the runnable first keeps at most one delayed check pending, 700 ms after the
        // latest schedule.
        handler.postDelayed(recognizeRunnable, delayMillis)
    }

    private fun handleRecognition() {
        val (recognizeStr, isValid) = recognizeAndValidate()
        if (isValid) {
            // 结果正确立即返回
            notifyResult(isValid, recognizeStr)
        } else {
            // 不对进入延迟检测
            scheduleRecognition()
        }
    }

    private fun recognizeAndValidate(): Pair<String, Boolean> {
        val recognizeStr = recognizeStrokes()
        val isValid = containsResult(recognizeStr)
        return Pair(recognizeStr, isValid)
    }


    private fun runRecognitionStep() {
        // Input stays disabled while recognition runs, and it is re-enabled afterwards on both the
        // retry path and the report path.
        scriptBoard.setAcceptInput(false)
        val (recognizeStr, isValid) = recognizeAndValidate()
        if (shouldRetry(isValid, recognizeStr)) {
            scheduleRecognition()
        } else {
            notifyResult(isValid, recognizeStr)
        }
        scriptBoard.setAcceptInput(true)
    }

    fun reset() {
        cancelRecognition()
        attempts = 0
        scriptBoard.clear()
    }

    fun setResults(results: List<String>) {
        this.results.clear()
        attempts = 0
        this.results.addAll(results)
    }

    fun getResults(): List<String> = results

    private fun containsResult(result: String): Boolean {
        // This is an exact match, unlike the substring test in shouldRetry.
        return getResults().contains(result)
    }

    private fun cancelRecognition() {
        handler.removeCallbacks(recognizeRunnable)
    }

    fun setResultCallback(callback: (canNext: Boolean, result: String) -> Unit) {
        resultCallback = callback
    }
}
