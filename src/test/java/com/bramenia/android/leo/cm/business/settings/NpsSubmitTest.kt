/*
 * Drives the NPS questionnaire against a test server. The settings cell opens NpsActivity, which
 * is built from the Intent the tap started and made visible so its list lays out rows. The test
 * checks the eleven-row scale and that the title bar's right text, used as submit, starts
 * disabled. It then taps the row for 9, submits, waits for the page to finish and reads the score
 * from the server's stored feedback.
 */
package com.bramenia.android.leo.cm.business.settings

import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.bar.LeoTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withAppAndServer

/**
 * The NPS questionnaire: the settings' questionnaire entry opens NpsActivity with the 0–10
 * scale; submit is off until a score is tapped, and the tapped score is sent to the server, which
 * closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class NpsSubmitTest {

    @Test
    fun tappedScoreIsSent() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer { server ->
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            tap(settings.findViewById(R.id.cell_satisfaction))
            // visible() attaches the window, so the RecyclerView lays out its rows and
            // findViewHolderForAdapterPosition can return a holder.
            val nps = Robolectric.buildActivity(NpsActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
            val list = nps.findViewById<RecyclerView>(R.id.recyclerview)
            val submit = nps.findViewById<LeoTitleBar>(R.id.title_bar).rightTextView
            // Eleven rows, one for each score from 0 to 10.
            assertEquals(11, list.adapter!!.itemCount)
            assertFalse(submit.isEnabled)

            tap(list.findViewHolderForAdapterPosition(1)!!.itemView) // the scale runs from 10 down, so the second row is 9
            assertTrue(submit.isEnabled)
            tap(submit)
            // The page finishes only after the server has answered, so the test polls the main
            // looper until it does.
            waitForMainLooper { nps.isFinishing }
            assertTrue(nps.isFinishing)
            // last picks the newest feedback entry whose kind is nps, so earlier entries of other
            // kinds do not interfere.
            assertEquals(9, server.misc.feedback.last { it["kind"].asString == "nps" }["score"].asInt)
        }
    }
}
