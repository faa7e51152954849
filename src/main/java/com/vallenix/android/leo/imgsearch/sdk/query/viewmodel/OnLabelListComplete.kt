/*
 * Posts LabelStateIdle to the model's labelActions event holder.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import livedata.setEvent

fun QueryWrongBookViewModel.onLabelListComplete() {
    labelActions.setEvent(QuestionLabelState.LabelStateIdle)
}
