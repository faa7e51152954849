/*
 * Bundles one immutable set of theme values: three public properties and three private ones read
 * through getter functions. It computes nothing; ThemeHolder builds it, and the screens reach it
 * through ThemeManager.
 */
package theme

import androidx.annotation.DrawableRes
import app.style.ViewEvent
import viewstyle.ShadowStyle

/**
 * One theme of the photo-check and search screens: the colours of check marks and of the bottom
 * bar's delete button, the loading image, the result pages' page indicator, the result animation
 * and the take-photo button.
 */
class SdkTheme(
    /** Check marks of selectable rows (ShapeFactory.applyShape). */
    val checkColor: StateColorList,
    /** The delete button of the bottom check bar (ShapeFactory.applyShape). */
    val bottomButtonColor: StateColorList,
    /** The loading image of the scan and guide pages. */
    @DrawableRes val loadingRes: Int,
    private val indicatorStyle: ViewEvent,
    private val lottieTheme: LottieTheme,
    private val takePhotoStyle: ShadowStyle,
) {
    /**
     * Returns the constructor value; the ViewEvent that ThemeHolder supplies works out its colours
     * on each call.
     */
    fun indicatorStyle(): ViewEvent = indicatorStyle

    fun lottieTheme(): LottieTheme = lottieTheme

    fun takePhotoStyle(): ShadowStyle = takePhotoStyle

    /** A Lottie animation: its raw resource and the drawable given for its image asset. */
    class LottieTheme(@DrawableRes private val imageResId: Int, private val animationRes: Int) {
        fun imageResId(): Int = imageResId

        /** The animation's raw resource, for LottieAnimationView.setAnimation. */
        fun animationAsset(): Int = animationRes
    }
}
