/*
 * Handles a web-page command that changes the native draft board: it can set the board's
 * visibility, clear it, and move its controller view's end and bottom margins. Each parameter is
 * read on its own from the params map, so the page can send any subset, and absent or wrongly
 * typed values leave that part unchanged.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import android.view.ViewGroup
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.business.exercise.practice.DraftBoard
import app.jsbridge.WebAppBridge

class KnowledgePracticeRefreshBoardCommand(
    @JvmField val draftBoard: DraftBoard
) : WebAppCommand {

    override fun name(): String = "knowledgePractice_RefreshBoard"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        // Only a real Boolean counts here, so a missing key or a string such as "true" leaves
        // visibility as it is.
        val needShow = params?.get("needShow") as? Boolean
        if (needShow != null) {
            draftBoard.applyVisibilityDefaults(needShow)
        }

        val needClear = params?.get("needClear") as? Boolean
        if (needClear == true) {
            draftBoard.reset()
        }

        // Margins arrive as dp strings, so "16" becomes 16.dpToPx() pixels, and non-numeric text
        // throws an exception that the empty catch swallows.
        try {
            (params?.get("marginEnd") as? String)?.toInt()?.also { marginEnd ->
                (draftBoard.draftControllerView.layoutParams as? ViewGroup.MarginLayoutParams)?.also { layoutParams ->
                    layoutParams.marginEnd = marginEnd.dpToPx()
                }
            }
        } catch (e: Exception) { }

        // This has its own try block, so a bad marginEnd does not stop the bottom margin from
        // being applied.
        try {
            (params?.get("marginBottom") as? String)?.toInt()?.also { marginBottom ->
                (draftBoard.draftControllerView.layoutParams as? ViewGroup.MarginLayoutParams)?.also { layoutParams ->
                    layoutParams.bottomMargin = marginBottom.dpToPx()
                }
            }
        } catch (e: Exception) { }
    }
}
