/*
 * Sizes the scanner's framing rectangle as a box that is centred horizontally in the container,
 * with its vertical place set by the screen height rather than the container.
 */
package com.bramenia.android.leo.cm.feedback.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.Size

import kotlin.math.max

class CustomBarcodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null)  : BarcodeView(context,attrs) {
    private val dp300 = dpToPx(300)

    private val screenHeight by lazy { ScreenUtils.getScreenHeight() }

    override fun calculateFramingRect(
        container: Rect?,
        surface: Rect?
    ): Rect {
        val framingRect = Rect(container)
        // If no size has been set, it defaults to a dp300 square. Only the width is used below,
        // since the height is always dp300.
        framingRectSize = framingRectSize ?: Size(dp300, dp300)
        // For example, a 1080 px container and a 900 px width give (1080 - 900) / 2 = 90 px
        // trimmed from each side. A frame wider than the container is clamped to 0, so it fills
        // the full width.
        val leftOffset: Int = max(0, (framingRect.width() - framingRectSize.width) / 2)
        val topOffset = 0
        framingRect.inset(leftOffset, topOffset)
        // The frame starts at 28% of the screen height and is dp300 tall
        framingRect.top = (screenHeight * 0.28).toInt()
        framingRect.bottom = framingRect.top + dp300
        return framingRect
    }
}
