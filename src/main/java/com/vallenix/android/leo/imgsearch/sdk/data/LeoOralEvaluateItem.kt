/*
 * Evaluation item whose payload is an untyped map, read through accessors that return strings.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import util.StringUtils

class LeoOralEvaluateItem : EvaluateItem<Map<String, Any?>>() {

    override fun isShowInDetailPage(): Boolean {
        // Shown only when type is not 1 and the map's content entry is a non-empty string.
        return type != 1 && StringUtils.isNotEmpty(getContent())
    }


    /**
     * The safe cast turns a null map, a missing key or a non-String value into null instead of
     * throwing.
     */
    fun getContent(): String? {
        return dataItem?.get("content") as? String
    }

    fun getMathCommonContent(): String? {
        return dataItem?.get("mathCommonContent") as? String
    }

    fun getStepExplanations(): String? {
        return dataItem?.get("stepExplanations") as? String
    }
}
