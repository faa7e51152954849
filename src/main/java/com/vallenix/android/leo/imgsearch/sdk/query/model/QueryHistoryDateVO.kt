/*
 * Groups OralEvaluateResultVO results under a date string. The results list starts empty and can
 * be reassigned as a whole.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.bramenia.android.vgo.data.BaseData

class QueryHistoryDateVO(var date: String): BaseData(){
    var results: List<OralEvaluateResultVO> = mutableListOf()
}
