/*
 * Groups tile rows with a guide message; its validity rests on the row list alone, not on the
 * guide.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

data class TripleItemVO(
    /**
     * 模块列表
     */
    val moduleList: List<TripleItemData>,

    /**
     * 引导语
     */
    val guideInfo: HomeGuideInfoData,
) : BaseData(),KeyListProvider {
    override fun isValid(): Boolean {
        return ListUtils.isNonEmptyValid(moduleList)
    }

    override fun getKeyList(): List<String?> {
        // Keys follow row order and then tile order, with the guide's title key added last; rows
        // of 2 and 3 tiles give 6 keys.
        val keyList = moduleList.flatMap { it.getKeyList() }.toMutableList()
        keyList.add(guideInfo.titleKey)
        return keyList
    }
}
