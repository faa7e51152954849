/*
 * Opens a running challenge's detail page as a user other than its creator, taps Start and works
 * through the nickname dialog. The dialog is found once and reused for every input, so the test
 * also shows that a refused name leaves the same dialog open. Each refused input is checked three
 * ways: the toast, the dialog still showing and no activity started. Only after that does a
 * 50-character name start OralExerciseActivity with the challenge's category, id and name as
 * extras, and the detail page finish.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.view.View
import android.widget.EditText
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.openRoute
import testsupport.signIn
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * The name a player enters before a challenge (NicknameConfirmDialog): an empty one leaves
 * Confirm disabled, a blank one or one over 50 characters is refused with its tip and nothing starts;
 * a valid one starts the challenge's oral exercise under that name and closes the member's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChallengeNicknameTest {

    /**
     * The challenge is created under the stub server's token and played under the token passed to
     * signIn.
     */
    @Test
    fun onlyANonBlankNameUpTo50CharactersStartsTheChallenge() = withStubServer("line-token-11h") {
        val id = runBlocking {
            // The end time is an hour ahead, so the challenge is still open to join.
            ExerciseApi.exerciseService.createChallengeVO(System.currentTimeMillis() + 3_600_000, 101L, 10, ExerciseType.ORAL.type).id
        }
        signIn("line-token-11i")
        val detail = openRoute("native://checkmath/challengeDetail?challengeId=$id", ChallengeDetailActivity::class.java)
        // The start button is absent until the page has loaded, so the test waits for it first.
        waitForMainLooper { detail.findViewById<View>(R.id.start_button) != null }
        tap(detail.findViewById(R.id.start_button))
        waitForMainLooper { detail.supportFragmentManager.fragments.any { it is NicknameConfirmDialog } }
        // The dialog is taken once here; the `!!` fails if the fragment has no dialog yet.
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<NicknameConfirmDialog>().single().dialog!!
        val name = sheet.findViewById<EditText>(R.id.edit_nickname)
        val confirm = sheet.findViewById<View>(R.id.tv_confirm)

        name.setText("")
        // With an empty field, Confirm is disabled and is not tapped at all.
        assertFalse(confirm.isEnabled)
        // The two refused cases are three spaces, which are not empty but blank, and 51
        // characters, one over the limit. Each one is paired with the toast text it must produce.
        for ((typed, tip) in listOf("   " to "Empty tip", "x".repeat(51) to "Letter limit 50")) {
            name.setText(typed)
            tap(confirm)
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
            assertTrue(sheet.isShowing)
            // Peeking rather than taking keeps the queue untouched, so the check still sees
            // nothing after the second case.
            assertNull(shadowOf(detail).peekNextStartedActivity())
        }

        // Exactly 50 characters is the largest length accepted.
        name.setText("x".repeat(50))
        tap(confirm)
        // nextStartedActivity takes the intent off the queue; its component and extras are checked
        // below.
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(OralExerciseActivity::class.java.name, started.component!!.className)
        assertEquals(ExerciseCategory.CHALLENGE, started.getSerializableExtra("exercise_category"))
        // 0 is the getLongExtra default, so an intent without the id fails unless the id itself is
        // 0.
        assertEquals(id, started.getLongExtra("CHALLENGE_ID", 0))
        assertEquals("x".repeat(50), started.getStringExtra("NICKNAME"))
        assertTrue(detail.isFinishing)
    }
}
