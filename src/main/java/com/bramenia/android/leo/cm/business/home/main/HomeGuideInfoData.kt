/*
 * Pairs a home guide type with the key of its title.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeGuideInfoData(
    val guideType: String,
    val titleKey: String
) : BaseData()
