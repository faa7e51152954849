/*
 * Builds the check-result screen's UI settings for the checkcorrect library and the guide
 * settings. The colour style, animation frames and prompt images are assembled fresh on each
 * checkCorrectUi call. The indicator and feedback settings are forwarded unchanged to a
 * DefaultCheckCorrectUi, while the camera icon is set here. The number of animation frames depends
 * on the app's current locale.
 */
package com.bramenia.android.leo.cm.config

import com.bramenia.android.leo.cm.R
import checkcorrect.AnimationConfig
import checkcorrect.CameraIconConfig
import checkcorrect.CheckCorrectUi
import checkcorrect.CheckCorrectUiProvider
import checkcorrect.ColorStyle
import checkcorrect.DefaultCheckCorrectUi
import checkcorrect.FeedbackConfig
import checkcorrect.IndicatorConfig
import checkcorrect.PromptImageConfig
import callback.GuideConfig
import appcontext.AppContextHolder
import app.locale.LocaleInfo

/**
 * 核对结果界面样式
 */
class CheckCorrectConfig : CheckCorrectUiProvider, GuideConfig {
    /**
     * Only indicatorConfig and feedbackConfig read this default instance, so the colours,
     * animation and prompts it would supply are replaced by the values below.
     */
    private val delegate = DefaultCheckCorrectUi()
    override fun checkCorrectUi(): CheckCorrectUi {
        // A new CheckCorrectUi is built per call, and the locale is re-read each time through
        // buildAnimationFrames.
        return CheckCorrectUi(
            colorStyle = ColorStyle(
                indexTextColorRes = R.color.text_content,
                indexChangeTextColorRes = R.color.imgsearchSelectedTextColor,
                themeColorRes = R.color.colorBrand,
                selectedIndicatorBgRes = R.drawable.imgsearch_shape_spring_indicator_text_bg
            ),
            animation = AnimationConfig(
                frames = buildAnimationFrames(),
                defFrameRes = R.drawable.imgsearch_check_correct_animation1_img_1
            ),
            promptImageConfig = PromptImageConfig(
                scrollDown = R.drawable.prompt_under,
                scrollUp = R.drawable.prompt_up,
                scrollMiddle = R.raw.cm_check_result_guide
            )
        )
    }

    // 动画帧列表构建
    private fun buildAnimationFrames(): List<Triple<Int, Int, String>> {
        // If either locale check passes, five frames are used; otherwise only one is. Each Triple
        // holds a first-image drawable, a raw animation-data resource and a label string, and
        // every frame here points at the same raw data resource.
        return if (LocaleInfo.isPrimary(AppContextHolder.getInstance())
            || LocaleInfo.isSecondary(AppContextHolder.getInstance())
        ) {
            listOf(
                Triple(
                    R.drawable.imgsearch_check_correct_animation1_img_0,
                    R.raw.imgsearch_check_correct_animation1_data,
                    "1"
                ),
                Triple(
                    R.drawable.imgsearch_check_correct_animation2_img_0,
                    R.raw.imgsearch_check_correct_animation1_data,
                    "2"
                ),
                Triple(
                    R.drawable.imgsearch_check_correct_animation3_img_0,
                    R.raw.imgsearch_check_correct_animation1_data,
                    "3"
                ),
                Triple(
                    R.drawable.imgsearch_check_correct_animation4_img_0,
                    R.raw.imgsearch_check_correct_animation1_data,
                    "4"
                ),
                Triple(
                    R.drawable.imgsearch_check_correct_animation5_img_0,
                    R.raw.imgsearch_check_correct_animation1_data,
                    "5"
                ),
            )
        } else {
            // Other locales get a single frame with label "1", the same as the first entry of the
            // five-frame list.
            listOf(
                Triple(
                    R.drawable.imgsearch_check_correct_animation1_img_0,
                    R.raw.imgsearch_check_correct_animation1_data,
                    "1"
                )

            )
        }
    }

    /**
     * Indicator and feedback settings come straight from the default delegate.
     */
    override fun indicatorConfig(): IndicatorConfig {
        return delegate.indicatorConfig()
    }

    override fun feedbackConfig(): FeedbackConfig {
        return delegate.feedbackConfig()
    }

    /**
     * The camera icon is the one setting not taken from the delegate.
     */
    override fun cameraIconConfig(): CameraIconConfig {
        return CameraIconConfig(icon = R.drawable.imgsearch_selector_camera_icon_back)
    }
}
