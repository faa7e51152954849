/*
 * Plays a feedback sound through the shared audio helper, chosen by a numeric type string sent
 * from the page.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import app.jsbridge.WebAppBridge
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.business.exercise.practice.ExerciseAudioHelper

class PlayAudioCommand(private val audioHelper: ExerciseAudioHelper) : WebAppCommand {
    override fun name(): String = "knowledgePractice_PlayAudio"
    override fun handle(webApp: WebAppBridge, body: Map<String, Any?>?) {
        // A missing or non-numeric type returns without playing anything; for example, "1" plays
        // the wrong-answer sound, while "7" matches no branch and does nothing.
        when ((body?.get("type") as? String)?.toIntOrNull() ?: return) {
            0 -> audioHelper.playRightAnswer()
            1 -> audioHelper.playWrongAnswer()
            2 -> audioHelper.playSkipQuestion()
            3 -> audioHelper.playClick()
            else -> Unit
        }
    }
}
