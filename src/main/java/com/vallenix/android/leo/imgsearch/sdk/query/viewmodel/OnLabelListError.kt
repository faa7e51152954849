/*
 * Posts LabelStateEmpty to labelActions; onModifyError posts the same state.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import livedata.setEvent

fun QueryWrongBookViewModel.onLabelListError() {
    labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
}
