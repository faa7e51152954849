/*
 * Against a stub server, the test lists tasks through PointManager.updateAvailablePoints. It
 * checks that sign-in is available and that the stored total starts at zero. It then launches the
 * sign-in task and waits until the award callback has run and the stored total has changed.
 * Afterwards the stored total must equal the task's own point value, the task must no longer be
 * available, and the server's request log must hold the POST for it.
 */
package com.bramenia.android.cm.point

import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Points and daily tasks: PointManager reads the task list, completes the daily sign-in
 * with the server and stores the total the server reports; a task already done is not posted
 * again.
 */
@RunWith(RobolectricTestRunner::class)
class PointTaskTest {

    @Test
    fun signInEarnsItsPointsOnce() = withStubServer("line-token-20p") { server ->
        var listed = false
        PointManager.updateAvailablePoints { listed = true }
        // The listing callback runs on the main looper, so the looper is run until it fires before
        // the task state is read.
        waitForMainLooper { listed }
        assertTrue(PointTask.SIGN_IN.isTaskAvailable())
        assertEquals(0, UserDataStore.userTotalPoint)
        val points = PointTask.SIGN_IN.getPointValue()
        assertTrue(points > 0)

        var awarded = false
        PointManager.launchPointTask(PointTask.SIGN_IN) { awarded = true }
        // The award callback comes before the stored total is refreshed, which runs on its own.
        waitForMainLooper { awarded && UserDataStore.userTotalPoint != 0 }
        assertTrue(awarded)
        assertEquals(points, UserDataStore.userTotalPoint)
        assertFalse(PointTask.SIGN_IN.isTaskAvailable())
        // Each requestLog entry is the HTTP method followed by the path, so this matches the exact
        // reward call.
        assertTrue(server.requestLog.contains("POST /leo-cm-reward/android/reward/points/8"))
    }
}

