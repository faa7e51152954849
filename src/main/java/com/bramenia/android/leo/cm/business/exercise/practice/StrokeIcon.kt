/*
 * Base drawable for the mark icons: a subclass supplies a path in its own view box, and each draw
 * rebuilds that path, stretches it onto the current bounds and strokes it with the shared paint.
 * Subclasses only set the paint color; width, caps and joins come from here. The companion chooses
 * the subclass from the app's locale code, read anew on each call.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import appcontext.AppContextHolder
import app.locale.LocaleInfo
import util.ClipNumberFormat

abstract class StrokeIcon : Drawable() {
    private val path = Path()
    private val matrix = Matrix()
    private val targetRect = RectF(0f, 0f, 0f, 0f)

    val strokeWidth = ClipNumberFormat.dp(5).toFloat()

    val paint = Paint().apply {
        this.isAntiAlias = true
        // Assigning flags replaces every flag bit, so isDither must be set after this line to
        // survive.
        this.flags = Paint.ANTI_ALIAS_FLAG
        this.isDither = true
        this.strokeWidth = this@StrokeIcon.strokeWidth
        this.style = Paint.Style.STROKE
        this.strokeCap = Paint.Cap.ROUND
        this.strokeJoin = Paint.Join.ROUND
    }

    fun fitToSize(w: Int, h: Int) {
        path.reset()
        matrix.reset()

        buildPath(path)
        targetRect.set(0f, 0f, w.toFloat(), h.toFloat())
        // FILL scales each axis on its own: a 110 by 70 view box fitted to 220 by 70 doubles x and
        // keeps y.
        matrix.setRectToRect(getViewBox(), targetRect, Matrix.ScaleToFit.FILL)
        // The paint's stroke width is applied after this transform, so it does not scale with the
        // icon.
        path.transform(matrix)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        fitToSize(bounds.width(), bounds.height())
        canvas.drawPath(path, paint)
    }

    abstract fun buildPath(path: Path)
    abstract fun getViewBox(): RectF

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no-op
    }

    override fun setAlpha(alpha: Int) {
        // no-op
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    companion object IconFactory {
        fun createCorrectIcon(): StrokeIcon {
            val localeInfo = LocaleInfo.getLocaleCode(AppContextHolder.getInstance())
            // "ko" gets the loop with the wrong-mark color value, "jp" the loop in its own color,
            // any other code the check mark.
            return when (localeInfo) {
                "ko" -> {
                    LoopIcon().apply { paint.color = Color.parseColor("#D93626") }
                }
                "jp" -> {
                    LoopIcon()
                }
                else -> {
                    CheckMarkIcon()
                }
            }
        }

        fun createWrongIcon(): StrokeIcon {
            val localeInfo = LocaleInfo.getLocaleCode(AppContextHolder.getInstance())
            return when (localeInfo) {
                "ko" -> {
                    RedLineIcon()
                }
                "jp" -> {
                    RedTickIcon()
                }
                else -> {
                    CrossLineIcon()
                }
            }
        }

        fun isJpOrKo(): Boolean {
            val localeInfo = LocaleInfo.getLocaleCode(AppContextHolder.getInstance())
            return localeInfo == "jp" || localeInfo == "ko"
        }
    }
}
