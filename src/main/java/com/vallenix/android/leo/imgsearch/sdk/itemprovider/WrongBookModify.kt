/*
 * Wraps a QueryDetailPageData as a BaseData list item so it can sit among other entries.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import com.vallenix.android.leo.imgsearch.sdk.data.QueryDetailPageData
import com.bramenia.android.vgo.data.BaseData

class WrongBookModify(
    val queryDetailData: QueryDetailPageData
): BaseData()
