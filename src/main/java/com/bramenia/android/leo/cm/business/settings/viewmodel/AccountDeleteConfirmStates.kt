package com.bramenia.android.leo.cm.business.settings.viewmodel

import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData

/**
 * Page state for the screen, LOADING until replaced; oAuthSource stays 0 until a sync reply passes the LoginType check.
 */
data class AccountDeleteConfirmStates(
    val pageState: VgoStateData? = VgoStateData(StateViewStatus.LOADING),
    val oAuthSource: Int = 0,
)
