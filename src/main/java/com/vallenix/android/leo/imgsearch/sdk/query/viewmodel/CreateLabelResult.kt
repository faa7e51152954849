/*
 * Holds the outcome of creating a label: a success that carries its LabelResponse, or the idle
 * state.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.query.model.LabelResponse

sealed class CreateLabelResult {
    data class CreateLabelSuccess(val response: LabelResponse) : CreateLabelResult()
    object CreateLabelIdle : CreateLabelResult()
}
