/*
 * Describes how the check-result screens look, as plain data classes. Every field has a default,
 * so a caller sets only what it changes, for example ColorStyle(themeColorRes = …) with the rest
 * left at 0, or uses copy() on an existing value. CheckCorrectUiProvider hands out each group
 * through its own method. DefaultCheckCorrectUi returns defaults for all of them, so a subclass
 * overrides just the groups it changes.
 */
package checkcorrect

import androidx.annotation.DrawableRes

/**
 * The look of the check-result ("check correct") screens that the app hands to the image-search
 * SDK through a [CheckCorrectUiProvider]. Resource ids of 0 keep the SDK's own.
 */
data class CheckCorrectUi(
    val colorStyle: ColorStyle = ColorStyle(),
    val animation: AnimationConfig = AnimationConfig(),
    val promptImageConfig: PromptImageConfig = PromptImageConfig()
)

/** Colours of the item index and the theme, and the background of the selected indicator. */
data class ColorStyle(
    val indexTextColorRes: Int = 0,
    val indexChangeTextColorRes: Int = 0,
    val themeColorRes: Int = 0,
    val selectedIndicatorBgRes: Int = 0
)

/** Frames of the checking animation: (first drawable, raw animation data, key); [defFrameRes] is shown before it plays. */
data class AnimationConfig(
    val frames: List<Triple<Int, Int, String>> = emptyList(),
    @DrawableRes val defFrameRes: Int = 0
)

/** Pictures that prompt the user to scroll down, up, or (raw) at the middle of the result. */
data class PromptImageConfig(
    val scrollDown: Int = 0,
    val scrollUp: Int = 0,
    val scrollMiddle: Int = 0
)

/** The page indicator's dot pictures. */
data class IndicatorConfig(
    @DrawableRes val selected: Int = 0,
    @DrawableRes val unselected: Int = 0
)

/** Whether the result page offers feedback. */
data class FeedbackConfig(val enabled: Boolean = true)

/** The camera button's picture on the result page. */
data class CameraIconConfig(@DrawableRes val icon: Int = 0)

/**
 * Each method returns one group, so an implementation may build new objects or return shared ones;
 * being data classes, they compare by value either way.
 */
interface CheckCorrectUiProvider {
    fun checkCorrectUi(): CheckCorrectUi
    fun indicatorConfig(): IndicatorConfig
    fun feedbackConfig(): FeedbackConfig
    fun cameraIconConfig(): CameraIconConfig
}

/** The SDK's own look: every value left at its default. */
open class DefaultCheckCorrectUi : CheckCorrectUiProvider {
    /**
     * Builds a new object on every call; all four results equal the classes' defaults.
     */
    override fun checkCorrectUi() = CheckCorrectUi()
    override fun indicatorConfig() = IndicatorConfig()
    override fun feedbackConfig() = FeedbackConfig()
    override fun cameraIconConfig() = CameraIconConfig()
}
