/*
 * Callers add CanvasDecoration shapes with addHighLights and remove them all with clearHighLights;
 * each change invalidates the view. dispatchDraw paints the mask, punches the holes and then draws
 * the children.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.checkable.CanvasDecoration

/**
 * A guide overlay: dims the whole screen and cuts the highlighted shapes out of the dim layer,
 * so the item being explained shows through; the guide's own children are drawn on top.
 */
class GuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val highLights = mutableListOf<CanvasDecoration>()

    /**
     * CLEAR turns whatever it draws over transparent, so each highlight's shape becomes a hole in
     * the mask.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    var maskColor: Int = Color.argb(0xB3, 0, 0, 0)

    init {
        setWillNotDraw(false)
    }

    fun addHighLights(vararg decorations: CanvasDecoration) {
        highLights.addAll(decorations)
        invalidate()
    }

    fun clearHighLights() {
        highLights.clear()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The mask goes into an offscreen layer so CLEAR erases only the mask and not what lies
        // beneath the layout; restoring the layer composites the holed mask onto the canvas.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(maskColor)
        highLights.forEach { it.draw(canvas, clearPaint) }
        canvas.restoreToCount(layer)
        // The children are drawn after the mask, so they stay undimmed.
        super.dispatchDraw(canvas)
    }
}
