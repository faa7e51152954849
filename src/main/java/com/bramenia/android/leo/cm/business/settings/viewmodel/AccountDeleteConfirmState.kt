/*
 * Events for the account deletion screen: Loading, Initial and one outcome, where VerifyFailed's
 * flag is true only for a negative verification answer.
 */
package com.bramenia.android.leo.cm.business.settings.viewmodel

sealed class AccountDeleteConfirmState {
    object Deleted : AccountDeleteConfirmState()
    object Cancelled : AccountDeleteConfirmState()
    object Initial : AccountDeleteConfirmState()
    object Loading : AccountDeleteConfirmState()
    data class VerifyFailed(val accountInconsistency: Boolean = false): AccountDeleteConfirmState()
    object Verified: AccountDeleteConfirmState()
}
