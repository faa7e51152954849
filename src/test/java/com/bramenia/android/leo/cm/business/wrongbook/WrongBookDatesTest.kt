/*
 * Tests ErrorListHelper's grouping with plain BaseErrorBO items dated on days of one month.
 * mergeDates turns a page of items, newest first, into rows that put an ErrorDateVO header ahead
 * of each day. It also takes the rows already shown, so a day seen before reuses its header.
 * removeErrors takes positions in the shown rows and drops any header its day no longer fills.
 * rows flattens a result to strings for comparison.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorDateVO
import com.bramenia.android.leo.cm.business.wrongbook.list.util.ErrorListHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The wrong book's rows (ErrorListHelper): items are grouped under one header a day, a later
 * page's item of a day already shown joins that day's header, and a delete drops a header only when
 * its day is left empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WrongBookDatesTest {

    /**
     * Builds an item with the given id whose dbutime falls on the given day of the month and hour,
     * in the default time zone.
     */
    private fun item(id: Long, day: Int, hour: Int) = BaseErrorBO().apply {
        this.id = id
        dbutime = Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, hour, 0) }.timeInMillis
    }

    /**
     * A header prints as "day" followed by the ids it holds; any other row prints as its id.
     */
    private fun rows(list: List<Any>) = list.map { if (it is ErrorDateVO) "day ${it.errors.map { e -> e.id }}" else (it as BaseErrorBO).id.toString() }

    @Test
    fun rowsGroupByDayAndAnEmptiedDayLosesItsHeader() {
        testsupport.initAppParts() // the day's label reads the app's store
        // Items 1 and 2 share day 5 and item 3 is on day 3, so the first page gets two headers.
        val first = ErrorListHelper.mergeDates(listOf(item(1, 5, 10), item(2, 5, 9), item(3, 3, 18)), emptyList())
        // Passing first makes day 3's header already known, so item 4 gets no new header, while
        // item 5 opens day 1.
        val next = ErrorListHelper.mergeDates(listOf(item(4, 3, 8), item(5, 1, 12)), first)
        assertEquals(listOf("day [1, 2]", "1", "2", "day [3, 4]", "3"), rows(first))
        assertEquals(listOf("4", "day [5]", "5"), rows(next)) // 4 joined 3's day
        // Item 4 points at the very ErrorDateVO object that heads day 3 in first.
        assertSame(first[3], (next[0] as BaseErrorBO).dateVO)

        // Concatenated, shown reads day5, 1, 2, day3, 3, 4, day1, 5, so positions 2 and 7 below
        // are item 2 and item 5; day 1 is left empty and its header goes too.
        val shown = first + next
        // 2 deleted: its day keeps 1; 5 deleted without its header: the emptied day goes too.
        assertEquals(listOf("day [1]", "1", "day [3, 4]", "3", "4"), rows(ErrorListHelper.removeErrors(listOf(2, 7), shown)))
    }
}
