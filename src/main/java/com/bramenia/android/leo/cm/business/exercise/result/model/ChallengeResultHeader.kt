/*
 * Holds a challenge result's total score and whether immersive mode is on.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.vgo.data.BaseData

data class ChallengeResultHeader(val totalScore: Int, val isImmersiveMode: Boolean) : BaseData()
