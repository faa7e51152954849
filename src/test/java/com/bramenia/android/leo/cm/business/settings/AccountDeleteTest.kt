package com.bramenia.android.leo.cm.business.settings

import com.bramenia.android.leo.cm.business.login.LoginType
import com.bramenia.android.leo.cm.business.settings.viewmodel.AccountDeleteConfirmViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.withStubServer
import testsupport.waitForMainLooper

/**
 * Job 16, account deletion: the confirmation page's view model learns from the server which
 * provider the user signed in with (to re-authenticate with it), then deletes the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountDeleteTest {

    @Test
    fun providerIsKnownThenAccountDeleted() {
        withStubServer("line-token-9", LoginType.LINE.type) { server ->
            val viewModel = AccountDeleteConfirmViewModel()
            waitForMainLooper { viewModel.state.value?.oAuthSource != 0 }
            assertEquals(LoginType.LINE.type, viewModel.state.value?.oAuthSource)

            viewModel.deleteAccount()
            waitForMainLooper { server.requestLog.contains("DELETE /leo-cm-profile/android/cancel/user") }
            assertTrue(server.requestLog.contains("DELETE /leo-cm-profile/android/cancel/user"))
        }
    }
}
