package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.vgo.data.BaseData

/**
 * Holds three flags for dialogs or tips to show, all false by default.
 */
data class UploadSuccessResult(
    val showDialog: Boolean = false,
    val showVipResultTip: Boolean = false,
    val showChallengeDialog: Boolean = false,
) : BaseData()
