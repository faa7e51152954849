/*
 * Recognizes handwriting through one RecognitionHelper created with the instance; release frees
 * it.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.graphics.PointF
import recognition.RecognitionHelper

/**
 * 实现手写识别
 */
class HandwritingRecognizerImpl(context: Context, modelLoader: ModelLoader) :
    HandwritingRecognizer {

    private val recognitionHelper: RecognitionHelper = RecognitionHelper(context, modelLoader)

    override fun recognize(
        keypoint: Int,
        strokes: List<Array<PointF>>,
        answers: List<String>
    ): String {
        // keypoint is ignored; every "#" is dropped and "<UNK>" becomes "?", so "1#<UNK>" comes
        // back as "1?".
        return recognitionHelper.detect(strokes, answers)
            .replace("#", "")
            .replace("<UNK>", "?")
    }

    override fun release() {
        recognitionHelper.release()
    }
}
