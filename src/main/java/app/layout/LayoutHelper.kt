/*
 * Builds two UI helpers: a StaticLayout that measures and wraps text at a given width, and a
 * rounded, outlined rectangle drawable for backgrounds.
 */
package app.layout

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx

object LayoutHelper {

    fun createStaticLayout(text: CharSequence, textSize: Float, width: Int): StaticLayout {
        // API 23 and up use the builder with its defaults. Older versions use the deprecated
        // constructor with normal alignment, a line spacing multiplier of 1, no extra spacing and
        // font padding included.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val m = StaticLayout.Builder.obtain(
                text, 0, text.length, TextPaint().apply {
                    this.textSize = textSize
                }, width
            ).build()
            m
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                text, TextPaint().apply {
                    this.textSize = textSize
                },
                width, Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0f, true
            )
        }
    }

    fun createRoundedBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPx(10).toFloat()
            // Only width and color are set here. The dash width and gap come from StrokeStyle's
            // own fields and go straight to setStroke.
            val strokeStyle = StrokeStyle(
                width = dpToPx(1),
                color = "#D6DAE9"
            )
            setStroke(
                strokeStyle.width,
                Color.parseColor(strokeStyle.color),
                strokeStyle.dashWidth,
                strokeStyle.dashGap
            )
        }
    }
}
