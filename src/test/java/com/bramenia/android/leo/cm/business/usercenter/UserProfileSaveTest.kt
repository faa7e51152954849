package com.bramenia.android.leo.cm.business.usercenter

import android.os.Looper
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.login.LoginType
import com.bramenia.android.leo.cm.business.usercenter.profile.UserProfileViewModel
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerLink
import testsupport.initAppParts

/**
 * Job 15, the profile page: the nickname, role and grade edited on UserProfileActivity are saved
 * through its view model, and the stored user takes the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserProfileSaveTest {

    @Test
    fun editedProfileIsSaved() {
        initAppParts()
        val server = StubServerLink.startForApp()
        try {
            runBlocking { CheckMathApi.getApiService().login("line-token-7", LoginType.LINE.type) }
            val viewModel = UserProfileViewModel()
            viewModel.role.value = Role.STUDENT.id
            viewModel.grade.value = Grade._2.id
            viewModel.saveUserInfo("Bo", replaceNickNameInRank = true)
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.saveSuccess.value != true && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(true, viewModel.saveSuccess.value)
            assertEquals("Bo", UserDataStore.nickName)
            assertEquals(Grade._2.id, UserDataStore.grade)
            assertEquals(Role.STUDENT.id, UserDataStore.role)
            assertTrue(server.requestLog.contains("PUT /leo-cm-profile/android/user-infos/profile-info"))
        } finally {
            server.stop()
        }
    }
}
