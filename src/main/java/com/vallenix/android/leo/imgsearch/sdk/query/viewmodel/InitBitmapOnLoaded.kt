/*
 * Callback that takes a loaded bitmap and pushes it into the view model's state through the
 * InitBitmapSetState reducer.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Bitmap
import livedata.setState

internal class InitBitmapOnLoaded(
    private val viewModel: QueryResultViewModel
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        viewModel.mutableState.setState(InitBitmapSetState(bitmap))
    }
}
