/*
 * Builds a tab view that stacks two children in a FrameLayout: a centered TextView filling the
 * whole tab, and a small ticket-video icon pinned to the bottom-end corner. Both children are
 * created in init and exposed as read-only properties, so callers set the text and icon visibility
 * on them directly.
 */
package com.vallenix.android.leo.commonview.view.springindicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import app.attr.CommonViewDrawableIds

class SpringTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {

    val textView: TextView
    val image: ImageView

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        textView = TextView(context).also {
            addView(it, params)
            it.gravity = Gravity.CENTER
        }

        image = ImageView(context).also {
            val params2 = LayoutParams(15.dpToPx(), 15.dpToPx())
            params2.gravity = Gravity.BOTTOM or Gravity.END
            // The negative end and bottom margins of 3dp push the 15dp icon partly outside the
            // tab's bounds.
            params2.marginEnd = -3.dpToPx()
            params2.bottomMargin = -3.dpToPx()
            addView(it, params2)
            it.setImageResource(CommonViewDrawableIds.leo_common_view_icon_ticket_video)
            it.applyVisibilityDefaults(false)
        }
        // Without this, the parent would clip the part of the icon that the negative margins push
        // past the tab's edge.
        clipChildren = false
    }
}
