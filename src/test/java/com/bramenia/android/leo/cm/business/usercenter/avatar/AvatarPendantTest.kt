package com.bramenia.android.leo.cm.business.usercenter.avatar

import com.bramenia.android.leo.cm.business.login.LoginType
import com.vallenix.android.solar.recyclerview.EmptyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.withStubServer
import testsupport.waitForMainLooper

/**
 * Job 15, avatar decoration (/selectAvatar): the page's view model loads the owned pendants from the
 * server, starts on the user's current frame (none) and wears the chosen one through consume/use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AvatarPendantTest {

    @Test
    fun pendantsLoadAndChoiceIsWorn() {
        withStubServer("google-token-5", LoginType.GOOGLE.type) { server ->
            val viewModel = AvatarSelectViewModel()
            viewModel.loadPendants()
            waitForMainLooper { viewModel.pendantListLive.value is EmptyState.Success }
            assertTrue(viewModel.pendantListLive.value is EmptyState.Success)
            assertEquals("", viewModel.selectedFrameLive.value?.goodsKey ?: "")
            assertEquals(0L, viewModel.getSelectedPendantId())

            viewModel.selectPendant("")
            viewModel.modifyPendant()
            waitForMainLooper { viewModel.loadingLive.value == false }
            assertEquals(false, viewModel.loadingLive.value)
            assertTrue(server.requestLog.contains("GET /leo-cm-reward/android/consume/owned"))
            assertTrue(server.requestLog.contains("POST /leo-cm-reward/android/consume/use"))
        }
    }
}
