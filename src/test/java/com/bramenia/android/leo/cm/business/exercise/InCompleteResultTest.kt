/*
 * Opens the hundred-table addition drill with a stub server and moves the main looper's clock
 * forward an hour without entering any answer. It then checks three things: the drill started
 * InCompleteResultActivity and is finishing, no exercise on the stub server gained an
 * `updatedTime`, and the new screen shows exactly one text.
 */
package com.bramenia.android.leo.cm.business.exercise

import com.bramenia.android.leo.cm.business.exercise.hundred.openAdditionDrill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.withStubServer
import java.util.concurrent.TimeUnit

/**
 * A drill left unfinished: the hundred-table drill's hour runs out with its cells unanswered,
 * so the drill closes without submitting and the incomplete-result screen says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InCompleteResultTest {

    @Test
    fun drillLeftUntilTimeIsUpShowsIncomplete() = withStubServer("line-token-7i") { server ->
        val drill = openAdditionDrill()
        // A single idle over sixty minutes runs every task that falls due in that hour, the
        // drill's own timer included.
        ShadowLooper.idleMainLooper(60, TimeUnit.MINUTES)
        val screen = startedScreen(drill, InCompleteResultActivity::class.java)
        assertTrue(drill.isFinishing)
        assertTrue(server.exercise.exercises.values.none { it.has("updatedTime") }) // nothing submitted
        // The expected value is a one-element list, so any other text on the screen fails the
        // check as well.
        assertEquals(listOf("Time is up: the practice was not finished"), screenTexts(screen.window.decorView))
    }
}
