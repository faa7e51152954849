package com.bramenia.android.leo.cm.business.settings.viewmodel

/**
 * States of the account-delete confirmation flow; only VerifyFailed carries data.
 */
sealed class AccountDeleteConfirmState {
    object Loading : AccountDeleteConfirmState()
    object Initial : AccountDeleteConfirmState()
    object Verified : AccountDeleteConfirmState()
    data class VerifyFailed(
        val isAccountInconsistency: Boolean = false,
    ) : AccountDeleteConfirmState()
    object Cancelled : AccountDeleteConfirmState()
    object Deleted : AccountDeleteConfirmState()
}
