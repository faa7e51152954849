/*
 * Recognizes handwriting on a SimpleScriptBoard and checks it against a list of expected answers.
 * When a finger lifts, the strokes are recognized at once, and an exact match is reported straight
 * away. Otherwise a delayed recognition is scheduled on a main-looper handler; the next
 * finger-down cancels it, so it runs only after a 700 ms pause. The delayed run may retry once
 * when the text it reads is part of an answer. attemptCount is the shared state, reset whenever a
 * result is reported or the answers change. Call setResults before writing, and destroy when done.
 */
package com.bramenia.android.leo.cm.business.recognition

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.business.exercise.practice.FallbackRecognizeStrategy
import com.bramenia.android.leo.cm.business.exercise.practice.HandwritingRecognizer
import com.bramenia.android.leo.cm.business.exercise.practice.SimpleScriptBoard

class HundredScriptRecognizeHelper(private val scriptBoard: SimpleScriptBoard) {
    private val handler = Handler(Looper.getMainLooper())
    private val results = arrayListOf<String>()
    private val delayMillis = 700L
    /**
     * Counts delayed runs since the last report; shouldRetry allows a retry only while it is 0.
     */
    private var attemptCount = 0
    private val recognizer: HandwritingRecognizer = FallbackRecognizeStrategy(scriptBoard.context)
    var onResult: ((isValid: Boolean, res: String) -> Unit) = { _, _ ->
    }

    private val recognizeTask = Runnable {
        runRecognition()
    }

    init {
        scriptBoard.setOnTouch {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new stroke starting means the writing is not finished, so any pending
                    // delayed recognition is dropped.
                    cancelScheduled()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handleRecognition()
                }
            }
        }
    }

    /**
     * The immediate path reports only a valid result; an invalid one waits for the delayed run,
     * which may still report it as invalid.
     */
    private fun handleRecognition() {
        val (res, valid) = recognizeAndValidate()
        if (valid) {
            notifyResult(valid, res)
        } else {
            scheduleRecognition()
        }
    }

    private fun scheduleRecognition() {
        // Removing first keeps at most one pending task, so repeated finger-ups restart the 700 ms
        // wait instead of stacking runs.
        cancelScheduled()
        handler.postDelayed(recognizeTask, delayMillis)
    }

    private fun recognizeAndValidate(): Pair<String, Boolean> {
        val res = recognizeStrokes()
        val valid = containsResult(res)
        return Pair(res, valid)
    }

    private fun recognizeStrokes() =
        recognizer.recognize(0, scriptBoard.strokes.map { it.toTypedArray() }, getResults())

    private fun runRecognition() {
        // Input is turned off while recognizing and turned back on afterwards, so the strokes
        // cannot change during recognition.
        scriptBoard.setAcceptInput(false)
        val (res, valid) = recognizeAndValidate()
        if (shouldRetry(valid, res)) {
            scheduleRecognition()
        } else {
            notifyResult(valid, res)
        }
        scriptBoard.setAcceptInput(true)
    }

    private fun shouldRetry(valid: Boolean, res: String): Boolean {
        val answers = getResults()
        LOG.logInfo("leo-debug", "res=$res,ans=${answers.joinToString(",")}")
        // Example: answers ["12"], result "1", attemptCount 0: the result is invalid but is
        // contained in "12", so one more run is scheduled. On that run attemptCount is 1, so the
        // result is reported as invalid. An empty result also counts as contained in any answer.
        val retry = attemptCount < 1 && !valid && answers.isNotEmpty() && answers.any { it.contains(res) }
        // Incremented whether or not a retry happens.
        attemptCount++
        return retry
    }

    private fun notifyResult(valid: Boolean, res: String) {
        attemptCount = 0
        onResult(valid, res)
    }

    fun reset() {
        cancelScheduled()
        attemptCount = 0
        scriptBoard.clear()
    }

    fun setResults(results: List<String>) {
        this.results.clear()
        attemptCount = 0
        this.results.addAll(results)
    }

    /**
     * Returns the backing list itself, so callers see later setResults changes.
     */
    fun getResults(): List<String> = results

    /**
     * Exact string equality; a partial match does not count.
     */
    fun containsResult(recognizeResult: String): Boolean {
        return getResults().contains(recognizeResult)
    }

    private fun cancelScheduled() {
        handler.removeCallbacks(recognizeTask)
    }

    fun destroy() {
        results.clear()
        attemptCount = 0
        onResult = { _, _ -> }
        // Clearing every message on this handler, with onResult already set to a no-op, means no
        // queued run can report after destroy.
        handler.removeCallbacksAndMessages(null)
        recognizer.release()
    }
}
