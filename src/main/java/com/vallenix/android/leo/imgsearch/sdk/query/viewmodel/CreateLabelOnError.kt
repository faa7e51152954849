/*
 * Resets the label state to empty when creating a label fails.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import livedata.setEvent

fun QueryWrongBookViewModel.onCreateLabelError() {
    labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
}
