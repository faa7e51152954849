/*
 * Push payload with a key and URLs, parsed from intent JSON.
 */
package com.bramenia.android.leo.cm.business.entrance

import com.bramenia.android.vgo.data.BaseData

data class PushPayLoadData(val pushKey: String, val pushUrls: List<String>) : BaseData()
