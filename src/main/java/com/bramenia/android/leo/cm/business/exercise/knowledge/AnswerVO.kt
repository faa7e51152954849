/*
 * Answer payload, typed as choice (201) or blank (202), that carries a choice string or a list of
 * blank strings.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import com.bramenia.android.vgo.data.BaseData

class AnswerVO : BaseData() {

    companion object {
        const val TYPE_CHOICE = 201
        const val TYPE_BLANK = 202
    }

    // 201 选择
    // 202 填空
    var type: Int = 0
    var choice: String? = null
    var blanks: List<String>? = null

    /**
     * This is true only when the base check passes and choice is non-empty, whatever the type.
     */
    override fun isValid(): Boolean {
        return super.isValid() && !choice.isNullOrEmpty()
    }
}
