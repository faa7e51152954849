/*
 * Posts LabelStateEmpty and a success state carrying both ids to labelActions, then resets
 * bookActions to CreateLabelIdle.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import livedata.setEvent

fun QueryWrongBookViewModel.onModifySuccess(labelId: Long, questionId: Long) {
    labelActions.setEvent(
        QuestionLabelState.LabelStateEmpty,
        QuestionLabelState.ModifyQuestionLabelSuccess(labelId, questionId),
    )
    bookActions.setEvent(CreateLabelResult.CreateLabelIdle)
}
