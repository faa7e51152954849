/*
 * Mutable content holder whose fields all have defaults, so it can be built empty.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

class ContentDTO(var content: String = "", var type: Int = 0, var classIdx: Int = 0) : BaseData()
