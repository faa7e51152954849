/*
 * Function object returning the status bar height from ScreenUtils for the SDK application's
 * context, read again on every call.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.imgsearch.sdk.SearchSdk
import com.vallenix.android.solarlegacy.common.util.ScreenUtils

internal object StatusBarHeightLambda : () -> Int {
    override fun invoke(): Int {
        val context = SearchSdk.getInstance().application.applicationContext
        return ScreenUtils.getStatusBarHeight(context)
    }
}
