/*
 * Holds video entrance settings and resolves its title and subtitle text from language keys once,
 * when the object is created.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.vgo.data.BaseData

data class HomeVideoEnableData(
    val isEnabled: Boolean,
    val titleKey: String,
    val subTitleKey: String,
    val videoTitleEnabled: Boolean
): BaseData(), KeyListProvider {

    override fun getKeyList(): List<String?> = listOf(titleKey, subTitleKey)

    /**
     * Looked up once during construction; a blank result is replaced by an empty string.
     */
    var title: String = MainViewAbUtil.getLangText(titleKey).ifBlank {
        ""
    }

    var subTitle: String = MainViewAbUtil.getLangText(subTitleKey).ifBlank {
        ""
    }

    var videoList: List<HomeVideoItem> = listOf()
}
