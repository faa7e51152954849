/*
 * Drives the wrong-question book end to end under Robolectric against a stub server. One test
 * answers an oral practice question wrong, hands the practice in, then opens the /wrongBook route
 * and checks the listed item and the detail screen its tap opens. Another strips the stored
 * question item from a searched entry on the stub server and checks that the detail's web page
 * still gets its onResult answer. The third binds the column-sum item provider twice to one holder
 * and checks that it redraws. The assertShowsQuestion helper checks the question view on both the
 * list row and the detail page.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.practice.ScriptBoard
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalGrid
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalQuestionVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalRow
import com.bramenia.android.leo.cm.business.wrongbook.detail.WrongBookDetailActivity
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity
import com.bramenia.android.leo.cm.business.wrongbook.list.model.VerticalErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.WrongVerticalItemProvider
import com.vallenix.android.leo.commonview.view.NewFormulaView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.answerAndHandIn
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.screenTexts
import testsupport.startOralPractice
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer
import testsupport.write

/**
 * The wrong-question book: a question answered wrong in an oral practice is listed on the
 * screen that /wrongBook opens, its question with the wrong answer's box, and a tap on it opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WrongBookListTest {

    /** The item's question is shown: a formula slot drawn with a size, and the box with the wrong answer's strokes. */
    private fun assertShowsQuestion(item: View) {
        // At least one of the three formula slots must be shown with a width above zero, which
        // means it was laid out.
        val formulas = listOf(R.id.text_first, R.id.text_second, R.id.text_third).map { item.findViewById<NewFormulaView>(it) }
        val boxes = listOf(R.id.image_first_bg, R.id.image_second_bg, R.id.image_third_bg).map { item.findViewById<ImageView>(it) }
        assertTrue(formulas.any { it.isShown && it.width > 0 })
        // Exactly one box may hold a bitmap. The cast to BitmapDrawable runs only for shown boxes
        // with a width, because && stops early.
        assertEquals(1, boxes.count { it.isShown && it.width > 0 && (it.drawable as BitmapDrawable).bitmap != null })
    }

    @Test
    fun questionAnsweredWrongIsListedAndOpens() = withStubServer("line-token-12") { server ->
        val exercise = startOralPractice().second
        val board = exercise.findViewById<ScriptBoard>(R.id.scriptBoard)
        val skip = exercise.findViewById<View>(R.id.skip_btn)
        // Writes 4 when the first entry of the listener's answers is "3", and "3" otherwise, so
        // the written answer never equals that entry.
        write(board, if (board.scriptInputListener.answers.first() == "3") "4" else "3") // the first question answered wrong
        // The skip button is disabled while the wrong answer is shown.
        waitWhileTimePasses { !skip.isEnabled } // the wrong answer shown
        // Waiting for both changes in order makes the tap land after the answer is cleared, not
        // before.
        waitWhileTimePasses { skip.isEnabled } // and cleared for another try, which the user skips
        tap(skip)
        // The practice is handed in before the book is opened, so the wrong answer is there to
        // list.
        answerAndHandIn(exercise, 9)

        val book = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val list = book.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        // Both counts are needed: the adapter may hold the items before the children are attached,
        // and getChildAt(1) needs the child.
        waitWhileTimePasses { (list.adapter?.itemCount ?: 0) >= 2 && list.childCount >= 2 } // the date row and the item
        // Two rows means the date row plus exactly one item, so only the one wrong question is
        // listed.
        assertEquals(2, list.adapter!!.itemCount)
        assertShowsQuestion(list.getChildAt(1))

        tap(list.getChildAt(1))
        val detail = startedScreen(book, WrongBookDetailActivity::class.java)
        waitWhileTimePasses { "1/1" in screenTexts(detail.window.decorView) }
        assertTrue(screenTexts(detail.window.decorView).toString(), "1/1" in screenTexts(detail.window.decorView))
        // Three parents up from text_first is the container that holds the formulas and boxes, so
        // the same helper applies on the detail page.
        assertShowsQuestion(detail.findViewById<View>(R.id.text_first).parent.parent.parent as View)
    }

    /** A searched item stored without its question's item: its detail page's request for the result is answered all the same. */
    @Test
    fun searchedItemWithoutItsQuestionAnswersItsPage() = withStubServer("line-token-12n") { server ->
        addSearchedQuestion("7+8")
        // single() fails unless the server stores exactly one list holding exactly one item. Only
        // that item's "item" key is removed from its errorBookDetail.
        server.wrongBook.items.values.single().single().getAsJsonObject("errorBookDetail").remove("item")
        val book = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val list = book.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        waitWhileTimePasses { list.childCount >= 2 }
        tap(list.getChildAt(1))
        val detail = startedScreen(book, WrongBookDetailActivity::class.java)
        waitWhileTimePasses { firstView<WebView>(detail.window.decorView) != null }
        val page = firstView<WebView>(detail.window.decorView)!!
        // Acts as the page calling Search_FetchResult with trigger onResult. The native side is
        // expected to answer by evaluating javascript:onResult(...).
        pageCalls(page, "Search_FetchResult", mapOf("trigger" to "onResult"))
        waitWhileTimePasses { shadowOf(page).lastEvaluatedJavascript.orEmpty().startsWith("javascript:onResult(") }
        assertTrue(shadowOf(page).lastEvaluatedJavascript.orEmpty().startsWith("javascript:onResult("))
    }

    /** A recycled column item bound to another sum of the same size redraws its formula, not the last bind's. */
    @Test
    fun recycledColumnItemRedrawsAnotherSumOfTheSameSize() {
        // sum("12", "34") gives two TYPE_QUESTION rows of two grids each, with one grid per
        // character.
        fun sum(vararg rows: String) = VerticalErrorBO().apply {
            question = VerticalQuestionVO().apply {
                lines = rows.map { row -> VerticalRow().apply { type = VerticalRow.TYPE_QUESTION; grids = row.map { VerticalGrid().apply { content = "$it" } } } }
            }
        }
        val provider = WrongVerticalItemProvider()
        // A single holder is reused for both binds, the way a recycled view would be.
        val holder = provider.createViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication()), FrameLayout(RuntimeEnvironment.getApplication()))
        fun bindAndLayOut(item: VerticalErrorBO) {
            provider.convert(holder, item, 0)
            // Measures at an exact 720 px width and an unspecified height, then lays out at the
            // measured size.
            holder.itemView.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
        }
        bindAndLayOut(sum("12", "34"))
        val size = holder.formulaView.width to holder.formulaView.height
        // Clears the invalidation flag so that only the second bind can set it.
        shadowOf(holder.formulaView).clearWasInvalidated()
        // Same digit counts as the first sum, so the formula keeps its size.
        bindAndLayOut(sum("56", "21"))
        assertTrue(size.first > 0 && size == holder.formulaView.width to holder.formulaView.height)
        // Because the size is unchanged, only this invalidation shows that the new formula is
        // drawn.
        assertTrue(shadowOf(holder.formulaView).wasInvalidated())
    }
}
