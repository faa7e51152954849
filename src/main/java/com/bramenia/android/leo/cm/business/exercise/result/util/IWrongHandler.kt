/*
 * Gives result screens a default wrong-book behavior: it opens the wrong-book page through a
 * router URL and wires up the bottom bar's hint banner, count badge and wrong-book cell. Call
 * bindWrongBookHint after the bottom view is inflated. It shows the hint only in editor mode,
 * stores in CheckMathDataStore whether the hint is hidden, and logs the display, close and
 * cell-click events.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultFrom
import com.vallenix.android.leo.utils.ext.isVisibleView as isVisible
import com.vallenix.android.leo.utils.ext.applyVisibility as setVisible
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent

interface IWrongHandler {
    /**
     * The cell click goes through openWrongBook, so an implementer can override either
     * openWrongBook or openWrongBookPage to change where it leads.
     */
    fun openWrongBook(activity: AppCompatActivity) = openWrongBookPage(activity)

    fun openWrongBookPage(activity: AppCompatActivity) {
        UrlRouter.open(activity, "native://checkmath/wrongBook?origin=exerciseResultPage")
    }

    fun bindWrongBookHint(activity: AppCompatActivity, bottomView: ViewGroup, companionTaskSource: Int, editorMode: Boolean) {
        // The count badge can appear only when the activity was started with page_from equal to
        // the EXERCISE source.
        val isFromExerciseResultPage = activity.intent.getStringExtra("page_from") == ExerciseResultFrom.EXERCISE.from
        val wrongBookHintContainer = bottomView.findViewById<LinearLayout>(R.id.wrong_book_hint_container)
        wrongBookHintContainer.setVisible(editorMode)

        val wrongBookClose = bottomView.findViewById<TextView>(R.id.wrong_book_close)
        wrongBookClose.setOnClickListener {
            onWrongBookHintClose(bottomView, wrongBookHintContainer, it)
        }

        // Stores the inverse of the hint's visibility at bind time, which is true exactly when
        // editorMode is false. Closing the hint later does not update this value.
        CheckMathDataStore.shouldShowWrongBookHintInExerciseResult = !wrongBookHintContainer.isVisible()

        val textNum = bottomView.findViewById<TextView>(R.id.wrong_book_num)
        textNum?.setVisible(isFromExerciseResultPage && companionTaskSource > 0)
        // The count is capped at 99, so 150 shows "+99" and 5 shows "+5". When the source is 0 or
        // negative, the text is still set but the badge stays hidden.
        textNum?.text = "+" + companionTaskSource.coerceAtMost(99)
        val wrongBookCell = bottomView.findViewById<View>(R.id.wrong_book_cell)
        wrongBookCell?.setOnClickListener {
            // The click handler dereferences textNum with !!, so the layout must contain
            // wrong_book_num whenever it contains wrong_book_cell.
            onWrongBookCellClick(bottomView, textNum!!, this, activity, it)
        }

        // The display event is logged only when the hint is actually visible, which means only in
        // editor mode.
        if (wrongBookHintContainer.isVisible()) {
            bottomView.logEvent("display") {
                set("page_name", "exerciseResultPageToast")
            }
        }
    }

    private fun onWrongBookHintClose(
        clk: ViewGroup,
        wrongBookHintContainer: LinearLayout,
        it: View
    ) {
        clk.logClick("close") {
            set("page_name", "exerciseResultPageToast")
        }
        wrongBookHintContainer.setVisible(false)
    }

    /**
     * Logs "errorBook", hides the badge so the count is not shown again, and then opens the wrong
     * book.
     */
    private fun onWrongBookCellClick(bottomView: ViewGroup, textNum: TextView, wrongHandler: IWrongHandler, activity: AppCompatActivity, view: View) {
        bottomView.logClick("errorBook")
        textNum.setVisible(false)
        wrongHandler.openWrongBook(activity)
    }
}
