/*
 * Converts dp values to pixels with the display metrics of either the application from AppHolder
 * or a given context; the two AppHolder-based methods return 0 when no application is available.
 */
package com.vallenix.android.leo.commonview.util

import android.content.Context
import android.util.TypedValue
import app.global.AppHolder

object DensityUtils {
    fun dpToPxFloat(height: Float): Float {
        return AppHolder.getApplication()?.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, it.resources.displayMetrics)
        } ?: 0f
    }

    fun dpToPxInt(height: Int): Int {
        return AppHolder.getApplication()?.let {
            // toInt truncates the result, so 1 dp at density 1.5 gives 1, not 2.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), it.resources.displayMetrics).toInt()
        } ?: 0
    }

    /**
     * Converts dp to px with the given context.
     * @param context context
     * @param dpValue dp
     * @return px
     */
    fun dpToPxWithContext(context: Context, dpValue: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(),
            context.resources.displayMetrics).toInt()
    }
}
