/*
 * On submit from the web page, passes the question string to the view model to build an exercise
 * batch. It then opens the result screen as a VIP knowledge-usage exercise and finishes the
 * current activity.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import app.jsbridge.WebAppBridge
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity

class KnowledgePracticeSubmitQuestionCommand(
    @JvmField val viewModel: KnowledgeUsageExerciseViewModel
) : WebAppCommand {

    override fun name(): String = "knowledgePractice_SubmitQuestion"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        (params?.get("question") as? String)?.also {
            // A null batch means nothing happens and the exercise screen stays open.
            viewModel.parseExerciseBatch(it)?.apply {
                ExerciseResultActivity.startFromExercise(webApp.activity, this, ExerciseType.KNOWLEDGE_USAGE, ExerciseCategory.VIP)
                // Finishing after the start call means back navigation from the result screen does
                // not return to the exercise.
                webApp.activity.finish()
            }
        }
    }
}
