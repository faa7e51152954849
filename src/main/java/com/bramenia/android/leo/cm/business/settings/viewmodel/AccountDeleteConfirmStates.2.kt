package com.bramenia.android.leo.cm.business.settings.viewmodel

import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData

/**
 * Page state starts at LOADING, so the page shows loading until it is replaced.
 */
data class AccountDeleteConfirmStates(
    val pageState: VgoStateData = VgoStateData(StateViewStatus.LOADING),
    val oAuthSource: Int = 0
)
