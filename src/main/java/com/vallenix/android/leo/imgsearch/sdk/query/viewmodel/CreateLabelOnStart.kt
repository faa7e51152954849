/*
 * Posts the idle label state as label creation begins, before any result arrives.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import livedata.setEvent

fun QueryWrongBookViewModel.onCreateLabelStart() {
    labelActions.setEvent(QuestionLabelState.LabelStateIdle)
}
