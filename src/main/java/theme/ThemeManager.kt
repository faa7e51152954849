package theme

import android.graphics.Color
import app.style.ViewEvent
import com.vallenix.android.leo.imgsearch.sdk.R

/**
 * The look of the photo-check and search screens. The SDK carries two themes, the app's own and
 * "solar" (the *_solar drawables, made for another host app); this app shows its own, so every
 * accessor answers with it.
 */
object ThemeManager {
    /** Callers written as ThemeManager.instance reach this same object. */
    val instance: ThemeManager get() = this

    /** The theme of the result pages: search results and the check guide's result. */
    fun resultTheme(): ResultTheme = ResultTheme

    object ResultTheme {
        /**
         * The result pages' page indicator: dark titles, white on the current tab, the orange
         * indicator the search screens use, drawn over the indicator's tab background.
         */
        fun indicatorStyle(): ViewEvent = object : ViewEvent {
            override fun textColor(): Int = Color.parseColor("#272727")

            override fun secondTextColor(): Int = Color.WHITE

            override fun indicatorColor(): Int = Color.parseColor("#FF6539")

            override fun textBackground(): Int = R.drawable.imgsearch_shape_spring_indicator_text_bg
        }
    }
}
