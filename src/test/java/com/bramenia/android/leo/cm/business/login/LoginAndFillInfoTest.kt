package com.bramenia.android.leo.cm.business.login

import android.os.Looper
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.login.fillinfo.FillInfoViewModel
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerLink

/**
 * Job 14, login and profile completion: the sign-in provider's token is bound through the app's
 * API service, then the fill-info pages' view model uploads role, grade and nickname, and the
 * stored user reflects what the server kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginAndFillInfoTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signInThenCompleteProfile() {
        // What the app's start does first (LeoCMApplication, StartupInitializer).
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
            // The login calls of LoginViewModel (its register step needs the service registry,
            // which is not built yet): the provider's token is bound, then the profile is logged in.
            runBlocking {
                CheckMathApi.getApiService().login("google-token-1", LoginType.GOOGLE.type)
                CheckMathApi.getApiService().profileLogin()
            }

            val fill = FillInfoViewModel()
            fill.setRole(Role.PARENT.id)
            fill.setGrade(Grade._3.id)
            fill.submitNickname("Ann")
            waitFor { fill.completed.value != null }
            assertEquals(true, fill.completed.value)
            assertEquals("Ann", UserDataStore.nickName)
            assertEquals(Grade._3.id, UserDataStore.grade)
            assertEquals(Role.PARENT.id, UserDataStore.role)
            assertTrue(server.requestLog.contains("PUT /leo-cm-profile/android/user-infos"))
        } finally {
            server.stop()
        }
    }
}
