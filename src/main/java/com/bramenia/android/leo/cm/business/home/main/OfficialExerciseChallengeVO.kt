/*
 * Plain data holder for one official exercise challenge; it overrides nothing from BaseData and
 * adds no checks.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class OfficialExerciseChallengeVO(
    val challengeId: Long,
    val challenged: Boolean,
    val coverImage: String,
    val exerciseType: Int,
    val endTime: Long,
    val knowledgePointName: String,
    val pinCode: String,
) : BaseData()
