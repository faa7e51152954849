/*
 * Answers the page's fetch-question request by turning the exercise data given at construction
 * into JSON and sending it back through the callback named by the request's trigger.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import app.jsbridge.WebAppBridge
import webappcallback.callbackSuccess
import com.google.gson.GsonBuilder
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.business.exercise.repo.MissionExerciseVO

class FetchQuestionCommand(private val data: MissionExerciseVO) : WebAppCommand {
    override fun name(): String = "knowledgePractice_FetchQuestion"
    override fun handle(webApp: WebAppBridge, body: Map<String, Any?>?) {
        val trigger = body?.get("trigger") as? String
        // Nulls are serialized, so fields with no value reach the page as explicit null keys
        // instead of being dropped.
        val gson = GsonBuilder().serializeNulls().create()
        webApp.callbackSuccess(trigger, gson.toJson(data))
    }
}
