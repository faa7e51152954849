package com.bramenia.android.leo.cm.business.usercenter

import com.bramenia.android.leo.cm.business.login.LoginType
import com.bramenia.android.leo.cm.business.usercenter.profile.UserProfileViewModel
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Job 15, the profile page: the nickname, role and grade edited on UserProfileActivity are saved
 * through its view model, and the stored user takes the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserProfileSaveTest {

    @Test
    fun editedProfileIsSaved() {
        withStubServer("line-token-7", LoginType.LINE.type) { server ->
            val viewModel = UserProfileViewModel()
            viewModel.role.value = Role.STUDENT.id
            viewModel.grade.value = Grade._2.id
            viewModel.saveUserInfo("Bo", replaceNickNameInRank = true)
            waitForMainLooper { viewModel.saveSuccess.value == true }
            assertEquals(true, viewModel.saveSuccess.value)
            assertEquals("Bo", UserDataStore.nickName)
            assertEquals(Grade._2.id, UserDataStore.grade)
            assertEquals(Role.STUDENT.id, UserDataStore.role)
            assertTrue(server.requestLog.contains("PUT /leo-cm-profile/android/user-infos/profile-info"))
        }
    }
}
