/*
 * Computes half the indicator text margin dimension, in pixels, reading it from the SDK
 * application's resources on every call.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.R

internal object CheckResultPageIndicatorHalfTextMargin : () -> Float {
    override fun invoke(): Float =
        ImgSearchSdk.getInstance().application.resources
            .getDimension(R.dimen.page_query_indicator_text_margin) / 2
}
