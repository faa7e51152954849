/*
 * Describes one practice-page entry: its title, subtitle, background, corner subscript and the key
 * that identifies the exercise. createForKey fills a config by passing the key through the per-key
 * lookup helpers, and createDailyEntrance builds the daily drill entry with fixed texts. Both
 * factories leave the background string empty and set backgroundResId instead.
 */
package com.bramenia.android.leo.cm.business.home.model

import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData

data class ExerciseTabConfig(
    val title: String?,
    val subtitle: String?,
    val background: String?,
    val subscript: String?,
    @Transient var backgroundResId: Int = 0,
    @Transient var key: String
) : BaseData(){

    /**
     * A null, empty or whitespace-only background or title makes the config invalid, on top of the
     * parent's own check.
     */
    override fun isValid(): Boolean {
        return super.isValid() && !background.isNullOrBlank() && !title.isNullOrBlank()
    }

    companion object {

        const val VIP_MENTAL_CALCULATION = "vip_mentalCalculation_v1"
        const val VIP_VERTICAL_CALCULATION = "vip_verticalCalculation_v1"
        const val VIP_GRID_100_CALCULATION = "vip_grid100Calculation_v1"
        const val VIP_MATH_WORKSHEETS = "vip_mathWorksheets_v1"
        //练习页面 - 每日速练
        const val VIP_DAILYENTRANCE_VALUE = "vip_dailyEntrance_value"

        /**
         * For example, VIP_GRID_100_CALCULATION yields the hundred-grid title, the speed-record
         * subtitle, an empty subscript and bg_grid_100_calculation. An unknown key yields empty
         * texts and a resource id of 0.
         */
        fun createForKey(key: String): ExerciseTabConfig {
            return ExerciseTabConfig(
                getTitleFor(key),
                getSubtitleFor(key),
                "",
                getSubscriptFor(key),
                getBackgroundResIdFor(key),
                key
            )
        }

        /**
         * This entry has no drawable (its resource id is 0) and a fixed "NEW" subscript.
         */
        fun createDailyEntrance(): ExerciseTabConfig {
            return ExerciseTabConfig(
                UiUtils.getString(R.string.practice_daily_drill),
                UiUtils.getString(R.string.practice_course_based),
                "",
                "NEW",
                0,
                VIP_DAILYENTRANCE_VALUE
            )
        }

        /**
         * Mental and vertical calculation share the same subtitle.
         */
        fun getSubtitleFor(key: String) = when (key) {
            VIP_MENTAL_CALCULATION -> UiUtils.getString(R.string.practice_calculating_game)
            VIP_VERTICAL_CALCULATION -> UiUtils.getString(R.string.practice_calculating_game)
            VIP_GRID_100_CALCULATION -> UiUtils.getString(R.string.practice_update_speed_record)
            VIP_MATH_WORKSHEETS -> UiUtils.getString(R.string.practice_generate_quiz)
            else -> ""
        }

        fun getTitleFor(key: String) = when (key) {
            VIP_MENTAL_CALCULATION -> UiUtils.getString(R.string.practice_Mental_Calculation)
            VIP_VERTICAL_CALCULATION -> UiUtils.getString(R.string.practice_vertical_calculation)
            VIP_GRID_100_CALCULATION -> UiUtils.getString(R.string.hundred_grid_grid_calculation100)
            VIP_MATH_WORKSHEETS -> UiUtils.getString(R.string.print_math_worksheets)
            else -> ""
        }

        fun getBackgroundResIdFor(key: String) = when (key) {
            VIP_MENTAL_CALCULATION -> R.drawable.bg_mental_calculation
            VIP_VERTICAL_CALCULATION -> R.drawable.bg_vertical_calculation
            VIP_GRID_100_CALCULATION -> R.drawable.bg_grid_100_calculation
            VIP_MATH_WORKSHEETS -> R.drawable.bg_math_worksheets
            else -> 0
        }

        /**
         * The only branch is else, so every key gets an empty subscript.
         */
        fun getSubscriptFor(key: String) = when (key) {
            else -> ""
        }
    }

}
