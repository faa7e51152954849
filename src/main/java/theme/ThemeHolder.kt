/*
 * Builds the single SdkTheme of these screens on first read; lazy's synchronized default means it
 * is built once and kept for the life of the process. Colour lists hold resource ids, not colour
 * values. The indicator style is an anonymous ViewEvent, and the take-photo style is a lambda.
 */
package theme

import android.graphics.Color
import app.style.ViewEvent
import com.vallenix.android.leo.commonview.view.shadow.applyYellowShadow
import com.vallenix.android.leo.imgsearch.sdk.R
import viewstyle.ShadowStyle

/**
 * Holds the theme of the photo-check and search screens. The SDK carries two looks, the app's
 * own and "solar" (the *_solar drawables, made for another host app); this app shows its own.
 */
object ThemeHolder {
    val theme: SdkTheme by lazy {
        SdkTheme(
            checkColor = StateColorList().apply {
                // Resource ids, not ARGB values; the unchecked default is the framework's
                // transparent colour.
                checkedColor = R.color.colorBrand
                defaultColor = android.R.color.transparent
            },
            bottomButtonColor = StateColorList().apply {
                disabledColor = R.color.imgsearch_theme_button_disabled
                defaultColor = R.color.colorBrand
            },
            loadingRes = R.drawable.imgsearch_icon_loading,
            // Dark titles, white on the current tab, the orange indicator of the search screens,
            // over the indicator's tab background.
            indicatorStyle = object : ViewEvent {
                // Parsed from the string on every call; Color.parseColor throws
                // IllegalArgumentException for a malformed string.
                override fun textColor(): Int = Color.parseColor("#272727")

                override fun secondTextColor(): Int = Color.WHITE

                override fun indicatorColor(): Int = Color.parseColor("#FF6539")

                override fun textBackground(): Int = R.drawable.imgsearch_shape_spring_indicator_text_bg
            },
            lottieTheme = SdkTheme.LottieTheme(
                R.drawable.imgsearch_check_correct_animation1_img_0,
                R.raw.imgsearch_check_correct_animation1_data,
            ),
            takePhotoStyle = ShadowStyle { it.applyYellowShadow() },
        )
    }
}
