/*
 * Darkens its bound with a translucent black layer and can cut a clear rectangular window out of
 * it.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import evaluate.drawable.BaseBoundDrawable

/**
 * 评估页面的蒙层
 */
class ShadeMaskShape(boundRectf:RectF,direction:Float) : BaseBoundDrawable(boundRectf,direction) {

    /**
     * Black with alpha 0x33, about 20 percent opacity.
     */
    val maskColor =  0x33000000.toInt()

    val paint = Paint().apply {
        isAntiAlias = true
    }

    private var xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * An empty rectangle, which is the default, means no window is cut.
     */
    var holeRect : RectF = RectF()

    override fun draw(canvas: Canvas) {
        // Drawing into an offscreen layer makes DST_OUT erase only the mask pixels, not what was
        // drawn beneath before the layer.
        val count = canvas.saveLayer(bound, paint)
        canvas.drawColor(maskColor)
        if (holeRect.width() > 0 && holeRect.height() > 0) {
            paint.xfermode = xfermode
            canvas.drawRect(holeRect, paint)
            // The mode is cleared because the same paint is passed to saveLayer on the next draw,
            // where DST_OUT would change how the layer is composited.
            paint.xfermode = null
        }
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
