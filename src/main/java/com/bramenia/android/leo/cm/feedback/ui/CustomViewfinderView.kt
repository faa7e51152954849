/*
 * Replaces the library's viewfinder drawing with one rounded rectangle that clears the view's
 * pixels over the current framing rect.
 */
package com.bramenia.android.leo.cm.feedback.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet

import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.journeyapps.barcodescanner.ViewfinderView

class CustomViewfinderView @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null)  : ViewfinderView(context,attrs) {
    private val dp8 = dpToPxFloat(8f)
    init {
        // Software rendering lets the CLEAR transfer mode erase this view's own pixels, so the
        // hole does not come out as a solid fill.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
    private val frame = RectF()
    // Clears the pixels inside the framing rect, leaving a rounded transparent hole
    private val roundPaint by lazy {
        Paint(paint).apply{
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // This updates framingRect and previewSize from the camera before they are read.
        refreshSizes()
        // Until both sizes are known, nothing is drawn at all.
        val frame = framingRect ?: return
        val previewFrame = previewSize ?: return
        // The int Rect is copied into one reused RectF, so no new object is made on each draw.
        this.frame.left = frame.left.toFloat()
        this.frame.top = frame.top.toFloat()
        this.frame.right = frame.right.toFloat()
        this.frame.bottom = frame.bottom.toFloat()
        // The parent onDraw is never called, so this cut-out with dp8 corners is the only thing
        // drawn.
        canvas?.drawRoundRect(this.frame, dp8, dp8,roundPaint)
    }
}
