/*
 * Holds one shared adapter builder that pairs each of three item data classes with the provider
 * that renders it, so lists showing text, divider and image rows can reuse one registration set.
 */
package com.bramenia.android.leo.cm.common.multitype

import ui.adapter.AdapterBuilder
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.commonview.itemProvider.provider.CmDividerProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.CmImageProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider

object CmMultiTypePoolManager {

    /**
     * Built on first access and then reused for every later read; the register calls chain onto
     * that single builder instance.
     */
    val baseMultiTypePool: AdapterBuilder by lazy {
        AdapterBuilder()
            .register(TextItemData::class.java, TextItemProvider())
            .register(CmDividerData::class.java, CmDividerProvider())
            .register(CmImageData::class.java, CmImageProvider())
    }
}
