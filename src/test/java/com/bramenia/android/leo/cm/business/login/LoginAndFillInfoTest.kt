package com.bramenia.android.leo.cm.business.login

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
import org.robolectric.annotation.Config
import testsupport.withStubServer
import testsupport.waitForMainLooper

/**
 * Job 14, login and profile completion: the sign-in provider's token is bound through the app's
 * API service, then the fill-info pages' view model uploads role, grade and nickname, and the
 * stored user reflects what the server kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginAndFillInfoTest {

    @Test
    fun signInThenCompleteProfile() {
        withStubServer("google-token-1", LoginType.GOOGLE.type) { server ->
            // LoginViewModel's next call after the provider's token is bound: the profile logs in.
            runBlocking { CheckMathApi.getApiService().profileLogin() }

            val fill = FillInfoViewModel()
            fill.setRole(Role.PARENT.id)
            fill.setGrade(Grade._3.id)
            fill.submitNickname("Ann")
            waitForMainLooper { fill.completed.value != null }
            assertEquals(true, fill.completed.value)
            assertEquals("Ann", UserDataStore.nickName)
            assertEquals(Grade._3.id, UserDataStore.grade)
            assertEquals(Role.PARENT.id, UserDataStore.role)
            assertTrue(server.requestLog.contains("PUT /leo-cm-profile/android/user-infos"))
        }
    }
}
