/*
 * State reducer that returns a copy of QueryResultState with only the bitmap replaced, so the
 * incoming state object is left as it was.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryResultState

internal class InitBitmapSetState(
    private val bitmap: Bitmap
) : Function1<QueryResultState, QueryResultState> {
    override fun invoke(state: QueryResultState): QueryResultState {
        return state.copy(bitmap = bitmap)
    }
}
