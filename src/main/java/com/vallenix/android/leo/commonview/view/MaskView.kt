/*
 * Fills its whole area with maskColor on every draw; the setter invalidates, so a new colour shows
 * on the next frame.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * A translucent dark layer laid over a picture (while it is scanned) or a camera preview.
 */
class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var maskColor: Int = Color.argb(0x80, 0, 0, 0)
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(maskColor)
    }
}
