/*
 * Runs handwriting recognition for the page. It parses the stroke JSON into lists of points, turns
 * each stroke into an array, and passes them with the expected answers to the recognizer. It then
 * returns the recognizer's result to the trigger callback.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import android.graphics.PointF
import app.jsbridge.WebAppBridge
import webappcallback.callbackSuccess
import com.google.gson.reflect.TypeToken
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.business.exercise.practice.HandwritingRecognizer
import json.JsonSerializer

class RecognizeChirographyCommand(private val recognitionHelper: HandwritingRecognizer) : WebAppCommand {
    override fun name(): String = "knowledgePractice_RecognizeChirography"
    override fun handle(webApp: WebAppBridge, body: Map<String, Any?>?) {
        val writeContent = body?.get("writeContent") as? String
        // writeContent is a JSON array of strokes, each a list of points; the type token keeps the
        // nested generic type so the points deserialize as PointF.
        val strokes: List<List<PointF>>? = JsonSerializer.fromJson(writeContent, StrokesTypeToken())
        val expectedAnswers = body?.get("expectedAnswers") as? List<String>
        // When strokes or expected answers are missing or empty, the method returns with no
        // callback, so the page gets no reply.
        if (strokes.isNullOrEmpty() || expectedAnswers.isNullOrEmpty()) return
        // The non-null assertion holds here because expectedAnswers was read from body and found
        // non-empty.
        val trigger = body!!["trigger"] as? String

        val array = mutableListOf<Array<PointF>>()
        strokes.forEach { stroke ->
            array.add(stroke.toTypedArray())
        }
        val result = recognitionHelper.recognize(0, array, expectedAnswers)
        webApp.callbackSuccess(trigger, result)
    }

    class StrokesTypeToken: TypeToken<List<List<PointF>>>()
}
