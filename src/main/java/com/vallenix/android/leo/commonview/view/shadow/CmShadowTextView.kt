/*
 * A CmShadowLayout that creates its own AppCompatTextView child and copies the text, color, size,
 * style and gravity attributes onto it. The child is added after the parent's init has run, so the
 * parent's refresh on inflation finds exactly one child to style.
 */
package com.vallenix.android.leo.commonview.view.shadow

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.attr.StyleableIds
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class CmShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CmShadowLayout(context, attrs, defStyle) {

    val textView: AppCompatTextView by lazy {
        // Index 0 holds the text view added in init; the cast is resolved on first access.
        getChildAt(0) as AppCompatTextView
    }

    init {
        val currentChild = AppCompatTextView(context)
        // -1 is MATCH_PARENT for both width and height.
        addView(currentChild, -1, -1)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CmShadowTextView)

            val text = typedArray.getString(StyleableIds.CmShadowTextView_android_text)
            val textColor =
                typedArray.getColor(StyleableIds.CmShadowTextView_android_textColor, Color.GRAY)
            // Read in pixels, with 14 converted by dpToPxFloat as the fallback.
            val textSize = typedArray.getDimension(
                StyleableIds.CmShadowTextView_android_textSize,
                14f.dpToPxFloat()
            )
            // 0 maps to Typeface.NORMAL through defaultFromStyle.
            val textStyle = typedArray.getInt(StyleableIds.CmShadowTextView_android_textStyle, 0)
            val gravity =
                typedArray.getInt(StyleableIds.CmShadowTextView_android_gravity, Gravity.START or Gravity.TOP)
            typedArray.recycle()

            currentChild.text = text
            currentChild.setTextColor(textColor)
            // Uses the PX unit because getDimension already returned pixels; the default unit
            // would scale the value a second time.
            currentChild.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            currentChild.typeface = Typeface.defaultFromStyle(textStyle)
            currentChild.gravity = gravity
        }
    }
}
