/*
 * Carries a list of integer points as a BaseData payload.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.bramenia.android.vgo.data.BaseData

class RedressInfo(val point: List<Int>) : BaseData()
