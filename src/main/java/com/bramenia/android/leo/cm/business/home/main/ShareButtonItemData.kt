/*
 * Share button label: getKeyList exposes only titleKey, and the item is valid only when titleKey
 * is non-empty.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class ShareButtonItemData(
    val titleKey: String,
    val defaultTitle: String

) : BaseData(), KeyListProvider {
    override fun getKeyList() = listOf(titleKey)
    override fun isValid(): Boolean = titleKey.isNotEmpty()
}
