/*
 * The response to a label request, with an optional label, a status code and a message.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

import com.bramenia.android.vgo.data.BaseData

data class LabelResponse(
    val labelVO: ErrorBookLabel?,
    val code: Int,
    val message: String
) : BaseData() {

    override fun isValid(): Boolean {
        // Only a success code with a null label counts as invalid, so code 2 with a null label
        // still passes.
        if (labelVO == null && code == CODE_SUCCESS) {
            return false
        }
        return true
    }

    companion object {
        const val CODE_SUCCESS = 1

        /**
         * label已存在
         */
        const val CODE_EXISTED = 2
    }
}
