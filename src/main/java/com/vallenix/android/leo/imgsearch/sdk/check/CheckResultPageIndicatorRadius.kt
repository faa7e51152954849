/*
 * Reads the maximum indicator radius dimension, in pixels, from the SDK application's resources
 * each time it is invoked.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.R

internal object CheckResultPageIndicatorRadius : () -> Float {
    override fun invoke(): Float =
        ImgSearchSdk.getInstance().application.resources
            .getDimension(R.dimen.page_query_indicator_radius_max)
}
