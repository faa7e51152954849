/*
 * Groups a list of LanguageVo entries into a single data item.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class LanguageItemData(
    val items: List<LanguageVo>
) : BaseData()
