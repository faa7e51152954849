/*
 * Models the label states a question screen can be in: an initial idle state, a no-label state, a
 * successful label change carrying the label and question ids, and a loaded label.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO

sealed class QuestionLabelState {

    /**
     * idle state
     * 初始状态
     */
    object LabelStateIdle : QuestionLabelState()

    /**
     * empty state: 无标签
     */
    object LabelStateEmpty : QuestionLabelState()

    /**
     * 操作标签成功
     */
    data class ModifyQuestionLabelSuccess(
        val labelId: Long,
        val questionId: Long,
    ) : QuestionLabelState()

    /**
     * 获取标签成功
     */
    data class GetLabelSuccess(
        val labelVO: ErrorBookLabelVO,
    ) : QuestionLabelState()
}
