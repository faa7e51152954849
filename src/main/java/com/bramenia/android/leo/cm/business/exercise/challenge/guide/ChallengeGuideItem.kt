/*
 * Holds one guide banner page: an icon drawable resource id and its caption.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.guide

import com.bramenia.android.vgo.data.BaseData

data class ChallengeGuideItem(
    val imgRes: Int,
    val title: String,
) : BaseData()
