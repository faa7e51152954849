package com.bramenia.android.cm.point

import android.os.Looper
import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerLink

/**
 * Job 20, points and daily tasks: PointManager reads the task list, completes the daily sign-in
 * with the server and stores the total the server reports; a task already done is not posted
 * again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointTaskTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signInEarnsItsPointsOnce() {
        val application = RuntimeEnvironment.getApplication()
        appcontext.AppContextHolder.init(application)
        com.tencent.mmkv.MMKV.initialize(application)
        com.vallenix.android.datastore.MMKVStore.init(application)
        app.virtualenv.VirtualEnvKit.init(application, object : app.virtualenv.VirtualEnvDelegate {
            override fun isEnabled() = false
            override fun getEnvVersion() = 26
        })
        val server = StubServerLink.startForApp()
        try {
            UserDataStore.isLogged = true // as after LoginActivity; tasks are for signed-in users
            var listed = false
            PointManager.updateAvailablePoints { listed = true }
            waitFor { listed }
            assertTrue(PointTask.SIGN_IN.isTaskAvailable())
            assertEquals(0, UserDataStore.userTotalPoint)
            val points = PointTask.SIGN_IN.getPointValue()
            assertTrue(points > 0)

            var awarded = false
            PointManager.launchPointTask(PointTask.SIGN_IN) { awarded = true }
            // The award callback comes before the stored total is refreshed, which runs on its own.
            waitFor { awarded && UserDataStore.userTotalPoint != 0 }
            assertTrue(awarded)
            assertEquals(points, UserDataStore.userTotalPoint)
            assertFalse(PointTask.SIGN_IN.isTaskAvailable())
            assertTrue(server.requestLog.contains("POST /leo-cm-reward/android/reward/points/8"))
        } finally {
            server.stop()
        }
    }
}
