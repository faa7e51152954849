package com.bramenia.android.leo.cm.common.widget.cell

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings-style row: the dot beside its avatar is gone until the row is told to show it. */
@RunWith(RobolectricTestRunner::class)
class LeoSectionItemCellTest {

    @Test
    fun avatarDotIsShownWhenAsked() {
        val cell = LeoSectionItemCell(RuntimeEnvironment.getApplication())
        val before = cell.isAvatarDotVisable
        cell.renderAvatarDot(true)
        assertEquals(listOf(false, true), listOf(before, cell.isAvatarDotVisable))
    }
}
