/*
 * Posts LabelStateIdle to labelActions; launchModifyQuestionLabel calls this before its request
 * runs.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import livedata.setEvent

fun QueryWrongBookViewModel.onModifyComplete() {
    labelActions.setEvent(QuestionLabelState.LabelStateIdle)
}
