/*
 * Called from launchModifyQuestionLabel's error handler; posts LabelStateEmpty to labelActions.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import livedata.setEvent

fun QueryWrongBookViewModel.onModifyError() {
    labelActions.setEvent(QuestionLabelState.LabelStateEmpty)
}
