package com.vallenix.android.leo.imgsearch.sdk.history

import android.graphics.BitmapFactory
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.CheckMathQuerySource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.firstView
import testsupport.initRoutes
import testsupport.openRoute
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Job 3, check history (/checkHistory): a past check is listed on the check tab, and "delete all"
 * from the more menu, once confirmed, deletes it on the server (DELETE oral/evaluations) and empties the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckHistoryTest {

    @Test
    fun pastCheckIsListedAndDeleted() = withStubServer("line-token-1") { server ->
        // A photo checked earlier, sent as the check camera sends it.
        val photo = BitmapFactory.decodeStream(server.check.page("3+4=7").inputStream())
        initRoutes()
        val checked = runBlocking { CheckMathQuerySource().queryImage(photo) }
        val history = openRoute("native://checkmath/checkHistory", QueryHistoryActivity::class.java)
        val tab = history.supportFragmentManager.fragments.filterIsInstance<QueryHistoryFragment>().first { it.isResumed }
        val list = ViewModelProvider(tab)[QueryHistoryViewModel::class.java].state
        waitForMainLooper { list.value!!.dataList.isNotEmpty() }
        assertEquals(listOf(checked.queryId), list.value!!.dataList.filterIsInstance<OralEvaluateResultVO>().map { it.queryId })
        assertEquals(list.value!!.dataList.size, firstView(tab.requireView(), RecyclerView::class.java)!!.adapter!!.itemCount)

        history.findViewById<View>(R.id.tv_cancel).performClick()
        click(history.supportFragmentManager.fragments.filterIsInstance<DeleteOptionsDialog>().single(), R.id.all_delete)
        click(history.supportFragmentManager.fragments.filterIsInstance<LeoAlertDialog>().single(), R.id.btn_positive)
        waitForMainLooper { list.value!!.dataList.isEmpty() }
        assertTrue(list.value!!.dataList.isEmpty())
        assertTrue(server.requestLog.contains("DELETE /leo-cm-oral/android/evaluations"))
        assertTrue(server.check.history.values.single().isEmpty())
    }

    private fun click(dialog: DialogFragment, id: Int) {
        val button = { dialog.dialog?.findViewById<View>(id) ?: dialog.view?.findViewById(id) }
        waitForMainLooper { button() != null }
        button()!!.performClick()
    }
}
