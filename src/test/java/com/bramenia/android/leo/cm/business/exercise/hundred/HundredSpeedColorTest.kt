/*
 * Checks HundredTableBuilder.speedColor at four times, with 10 000 as the slowest time and 2 000
 * as the fastest, as the expected colours show.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The speed colour of a hundred-table cell (result and history grids): white when never answered,
 * then from green at the fastest time through amber at the midpoint to red at the slowest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HundredSpeedColorTest {

    @Test
    fun cellsAreColouredFromFastestToSlowest() {
        // A time of 0 means the cell was never answered, so it stays white.
        assertEquals(Color.parseColor("#FFFFFF"), HundredTableBuilder.speedColor(0, 10_000, 2_000))
        assertEquals(Color.parseColor("#60CC81"), HundredTableBuilder.speedColor(2_000, 10_000, 2_000))
        // 6 000 is (2 000 + 10 000) / 2, the midpoint, where the colour is exactly amber.
        assertEquals(Color.parseColor("#FFC021"), HundredTableBuilder.speedColor(6_000, 10_000, 2_000))
        assertEquals(Color.parseColor("#FF6539"), HundredTableBuilder.speedColor(10_000, 10_000, 2_000))
    }
}
