/*
 * Receives the current question from the web page as a JSON string, parses it into
 * KnowledgeUsageQuestionH5Data and forwards it to the callback given at construction.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import app.json.GsonJsonParser
import app.jsbridge.WebAppBridge
import com.bramenia.android.cm.webappcommand.WebAppCommand

class KnowledgePracticeSetCurrentQuestionCommand(
    @JvmField val setQuestion: (KnowledgeUsageQuestionH5Data) -> Unit
) : WebAppCommand {

    override fun name(): String = "knowledgePractice_setCurrentQuestion"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val question = params?.get("question") as? String
        // The callback runs only when parsing yields a non-null entity, so an unparsable question
        // is dropped silently.
        GsonJsonParser.fromJson2<KnowledgeUsageQuestionH5Data>(question, KnowledgeUsageQuestionH5Data::class.java)
            ?.also { parsedEntity ->
                setQuestion(parsedEntity)
            }
    }
}
