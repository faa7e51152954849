package callback

import androidx.annotation.DrawableRes

/**
 * The look the app gives the SDK's guides; 0 keeps the SDK's own picture.
 */
interface GuideConfig {
    /** The bubble shown below the item a guide points at. */
    @DrawableRes
    fun getBubbleBelowRes(): Int = 0

    /** The bubble shown above the item a guide points at. */
    @DrawableRes
    fun getBubbleAboveRes(): Int = 0
}
