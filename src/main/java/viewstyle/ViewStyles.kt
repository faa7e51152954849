/*
 * Styles views two ways: a ShadowStyle applies a look to a CmShadowLayout, directly or through
 * applyStyle, and ShapeFactory replaces a view's background with a pill-shaped GradientDrawable.
 */
package viewstyle

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout
import theme.StateColorList

/** A look for a shadowed button (its colours and shape, see ShadowStyles). */
fun interface ShadowStyle {
    fun apply(view: CmShadowLayout)
}

fun CmShadowLayout.applyStyle(style: ShadowStyle) = style.apply(this)

/** Theme shapes: a fully rounded background filled from a theme colour list. */
object ShapeFactory {
    /**
     * The view's state (checked, disabled…) picks the fill colour, so a check mark is coloured
     * only while checked and a button greys out while disabled.
     */
    fun applyShape(view: View, colors: StateColorList) {
        view.background = GradientDrawable().apply {
            // 1000px is more than half the height of any view under 2000px, so the short ends of
            // such views become half circles.
            cornerRadius = 1000f
            color = colors.toColorStateList(view.context)
        }
    }
}
