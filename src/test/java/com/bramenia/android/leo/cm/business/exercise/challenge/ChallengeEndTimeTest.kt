/*
 * Follows the creator of a challenge through two edits on its detail page. The challenge is
 * created with the service directly, so it is owned by the stub server's signed-in user. Each step
 * taps a view and then waits on a state, so no tap happens before its target is shown. Expected
 * values are read back from the stub server's JSON, so the test compares the server with the
 * screen rather than with fixed timestamps.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.view.View
import android.widget.TextView
import app.res.ViewIds
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment.SetEndTimeDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.clickText
import testsupport.openRoute
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The creator's edit on the detail page: the end-time sheet's Modify opens the day/hour/minute
 * picker, whose pick becomes the challenge's end time on the server and on the card; End, once
 * confirmed, ends the challenge, and the page shows it ended, with no more editing or starting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChallengeEndTimeTest {

    /**
     * The challenge is created an hour ahead, so it is still running while the test edits it.
     */
    @Test
    fun theCreatorMovesTheEndTimeThenEndsTheChallenge() = withStubServer("line-token-11c") { server ->
        val id = runBlocking {
            // The arguments are the end time one hour from now, point 101, 10 questions and the
            // oral type. runBlocking makes the suspend call finish before the page is opened.
            ExerciseApi.exerciseService.createChallengeVO(System.currentTimeMillis() + 3_600_000, 101L, 10, ExerciseType.ORAL.type).id
        }
        val detail = openRoute("native://checkmath/challengeDetail?challengeId=$id", ChallengeDetailActivity::class.java)
        // A local function rather than a value: the sheet is looked up again on each call.
        // singleOrNull gives null both before the sheet is added and if more than one is present.
        fun sheet() = detail.supportFragmentManager.fragments.filterIsInstance<SetEndTimeDialog>().singleOrNull()
        // The safe call covers the time before the page's layout holds the edit icon.
        waitForMainLooper { detail.findViewById<View>(ViewIds.iv_edit)?.isShown == true }
        tap(detail.findViewById(ViewIds.iv_edit))
        waitForMainLooper { sheet() != null }
        tap(sheet()!!.dialog!!.findViewById(ViewIds.tv_modify))
        waitForMainLooper { detail.supportFragmentManager.fragments.any { it is TimePickerDialogFragment } }
        val picker = detail.supportFragmentManager.fragments.filterIsInstance<TimePickerDialogFragment>().single()
        // The wheels are set by index, not by value. The check further down that the end lies more
        // than a day ahead depends on index 2 being the third day offered.
        picker.monthDay.currentItem = 2
        picker.hour.currentItem = 9
        picker.minute.currentItem = 1 // :30
        // Reads the raw `endTime` field from the stub server's copy of the challenge; the `!!`
        // fails if the id is unknown there.
        fun endTime() = server.challenge.challenges[id]!!.get("endTime").asLong
        val before = endTime()
        tap(picker.dialog!!.findViewById(ViewIds.btn_confirm))
        // Waiting for the stored value to differ from `before` ensures the confirm's upload has
        // reached the server before the card is checked.
        waitForMainLooper { endTime() != before }
        val end = endTime()
        // The expected card text is formatted in the default locale and time zone, from the time
        // the server actually stored.
        val shown = "End time: " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(end))
        // Only the minute is checked against the picker, since the minute index maps to a fixed
        // value; the hour is not checked.
        assertEquals(30, java.util.Calendar.getInstance().apply { timeInMillis = end }.get(java.util.Calendar.MINUTE))
        assertTrue(end > System.currentTimeMillis() + 86_400_000) // the third day offered
        // The card may update after the server does, so the text is waited on before it is
        // asserted.
        waitForMainLooper { detail.findViewById<TextView>(ViewIds.tv_time).text.toString() == shown }
        assertEquals(shown, detail.findViewById<TextView>(ViewIds.tv_time).text.toString())

        tap(detail.findViewById(ViewIds.iv_edit))
        // This waits for the sheet's dialog, not just the fragment: the second time, the fragment
        // can be listed before its dialog exists.
        waitForMainLooper { sheet()?.dialog != null }
        tap(sheet()!!.dialog!!.findViewById(ViewIds.tv_end))
        waitForMainLooper { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirm button is found by its text, the exercise module's common_confirm string,
        // inside the latest dialog's window.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(com.bramenia.android.leo.cm.exercise.R.string.common_confirm))
        // Waits for both the server's `ended` flag and the page's empty-state icon, so the checks
        // below see the page after it has redrawn.
        waitForMainLooper { server.challenge.challenges[id]!!.get("ended").asBoolean && detail.findViewById<View>(ViewIds.iv_empty)?.isShown == true }
        assertTrue(server.challenge.challenges[id]!!.get("ended").asBoolean)
        assertEquals(detail.getString(app.res2.StringResourceIds.challenge_End_challenge_toast), detail.findViewById<TextView>(ViewIds.tv_tip).text)
        // Once the challenge has ended, both the edit icon and the bottom bar are hidden.
        assertFalse(detail.findViewById<View>(ViewIds.iv_edit).isShown)
        assertFalse(detail.findViewById<View>(ViewIds.fl_bottom).isShown)
    }
}
