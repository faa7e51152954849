/*
 * Shows the pause dialog when the page asks the user to stay. It pauses background music, builds
 * an encouragement message from count, and wires the dialog's buttons. Quit finishes the activity.
 * Continue resumes the music, calls the page's knowledgePractice_Timer function and dismisses the
 * dialog.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.datetime.PluralFormatter
import app.jsbridge.WebAppBridge
import app.res2.StringResourceIds
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.business.exercise.practice.ExerciseAudioHelper
import com.bramenia.android.leo.cm.business.exercise.practice.ExercisePauseDialog
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault

class StayWindowCommand(val audioHelper: ExerciseAudioHelper) : WebAppCommand {
    override fun name(): String = "knowledgePractice_StayWindow"
    override fun handle(webApp: WebAppBridge, body: Map<String, Any?>?) {
        // A missing or non-numeric count returns before the music is paused, so nothing changes.
        val count = (body?.get("count") as? String)?.toIntOrNull() ?: return
        audioHelper.pauseBgm()
        // The cast assumes a FragmentActivity host; any other activity type throws
        // ClassCastException here, after the music is already paused.
        val activity = webApp.activity as FragmentActivity
        val bundle = Bundle().apply {
            // count picks the singular or plural encouragement string and is formatted into it.
            putString("message", PluralFormatter.formatPlural(count, StringResourceIds.practice_encourage_toast, StringResourceIds.practice_encourage_toast_plural))
        }
        // Button handlers are set only when a dialog comes back; if getOrShowDialog returns null,
        // the music stays paused and nothing resumes it.
        activity.getOrShowDialog(ExercisePauseDialog::class.java, bundle, "")?.apply {
            onCancelClick = {
                logClickFragmentWithDefault("quit")
                audioHelper.playClick()
                webApp.activity.finish()
            }
            onConfirmClick = {
                logClickFragmentWithDefault("continue")
                audioHelper.playClick()
                audioHelper.resumeBgm()
                webApp.loadUrl("javascript:window.knowledgePractice_Timer();")
                dismissAllowingStateLoss()
            }
        }
    }
}
