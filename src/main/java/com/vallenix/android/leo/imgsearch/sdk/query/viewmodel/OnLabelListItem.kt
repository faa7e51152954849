/*
 * Passes LabelStateEmpty and a GetLabelSuccess carrying vo to labelActions in one setEvent call.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO
import livedata.setEvent

fun QueryWrongBookViewModel.onLabelListItem(vo: ErrorBookLabelVO) {
    labelActions.setEvent(
        QuestionLabelState.LabelStateEmpty,
        QuestionLabelState.GetLabelSuccess(vo)
    )
}
