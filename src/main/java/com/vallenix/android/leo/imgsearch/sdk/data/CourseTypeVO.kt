/*
 * Named course type with a numeric code. It is valid only with a non-blank name and a code of 0 or
 * above, so the defaults fail.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

class CourseTypeVO(val name: String = "", val code: Int = -1) : BaseData() {

    override fun isValid(): Boolean {
        return name.isNotBlank() && code > -1
    }

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_CHINESE = 1
        const val TYPE_MATH = 2
        const val TYPE_ENGLISH = 3
    }
}
