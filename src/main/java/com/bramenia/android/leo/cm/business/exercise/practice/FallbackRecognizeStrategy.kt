/*
 * Wraps a main handwriting recognizer with a backup that is consulted only when the main result is
 * not one of the candidate answers. A candidate match from the backup wins; otherwise the main
 * result is returned. Both recognizers are released together.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.graphics.PointF
import logging.DebugLogger

class FallbackRecognizeStrategy @JvmOverloads constructor(
    private val context: Context,
    private val mainStrategy: HandwritingRecognizer = HandwritingRecognizerImpl(context, TfModelManager.resolveConfig(context)),
    private var subStrategy: HandwritingRecognizer? = null
) : HandwritingRecognizer {

    init {
        // 备选识别总是使用 GoogleDigInkRecognizeStrategy
        subStrategy = GoogleDigInkRecognizeStrategy()
    }

    override fun recognize(keypoint: Int, strokes: List<Array<PointF>>, answers: List<String>): String {
        val mainResult = mainStrategy.recognize(keypoint, strokes, answers)
        // Empty answers skip the backup. Example: with answers [3, 8], main returns 5 and backup
        // returns 8, so 8 is returned; if the backup returns 6, 5 is returned.
        if (answers.isNotEmpty() && !answers.contains(mainResult)) {
            val subResult = subStrategy?.recognize(keypoint, strokes, answers) ?: ""
            if (answers.contains(subResult)) {
                DebugLogger.log("leo-debug", "mainResult: $mainResult, use subResult: $subResult")
                return subResult
            }
        }
        DebugLogger.log("leo-debug", "use mainResult: $mainResult")
        return mainResult
    }

    override fun release() {
        mainStrategy.release()
        subStrategy?.release()
    }

}
