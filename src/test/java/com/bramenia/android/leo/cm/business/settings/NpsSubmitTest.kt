package com.bramenia.android.leo.cm.business.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.bar.LeoTitleBar
import com.bramenia.android.leo.cm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerLink
import testsupport.initAppParts

/**
 * Job 16, the NPS questionnaire of the settings: the score picked on NpsActivity goes through its
 * view model to the server, and the page is told that it was sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NpsSubmitTest {

    @Test
    fun screenShowsTheScale() {
        val application = RuntimeEnvironment.getApplication()
        // What LeoCMApplication does first: split-install support, the app context and the stores.
        com.google.android.play.core.splitcompat.SplitCompat.install(application)
        appcontext.AppContextHolder.init(application)
        com.vallenix.android.datastore.MMKVStore.init(application)
        val activity = Robolectric.buildActivity(NpsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(11, list.adapter!!.itemCount)
        // Nothing is picked yet, so the title bar's submit text is off.
        assertFalse(activity.findViewById<LeoTitleBar>(R.id.title_bar).rightTextView.isEnabled)
    }

    @Test
    fun scoreIsSent() {
        val application = initAppParts()
        val server = StubServerLink.startForApp()
        try {
            val viewModel = NpsViewModel()
            viewModel.submit(9)
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.successResult.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(true, viewModel.successResult.value)
            assertEquals(false, viewModel.loading.value)
            assertTrue(server.requestLog.contains("POST /leo-cm-oral/android/feedback/questionnaire"))
        } finally {
            server.stop()
        }
    }
}
