/*
 * Carries a single flag telling whether the home challenge section is shown.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeChallengeConfigData(
    val show: Boolean
) : BaseData()
