/*
 * Holds one integer, errorBookCnt, as a BaseData value.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.bramenia.android.vgo.data.BaseData

data class ErrorBookCountVO (val errorBookCnt: Int): BaseData()
