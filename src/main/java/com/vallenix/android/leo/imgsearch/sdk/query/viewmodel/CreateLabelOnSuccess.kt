/*
 * When a label is created, resets the label state to empty, then posts the response as a success
 * result on bookActions.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.query.model.LabelResponse
import livedata.setEvent

fun QueryWrongBookViewModel.onCreateLabelSuccess(it: LabelResponse) {
    labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
    bookActions.setEvent(CreateLabelResult.CreateLabelSuccess(it))
}
