/*
 * Pairs each home page style key with its calendar icon, search-history icon and background
 * colour, so a single constant supplies every style-dependent visual.
 */
package com.bramenia.android.leo.cm.business.home.main.utils

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.bramenia.android.leo.cm.R

enum class HomePageStyle(
    /** 样式key*/
    val style: String,
    /** 日历图标 */
    @DrawableRes
    val calendarIcon: Int,
    /** 搜题记录图标 */
    @DrawableRes
    val historyIcon: Int,
    /** 背景色值 */
    @ColorInt
    val bgColor: Int
) {
    /**
     * Colours are parsed from hex strings when the constants are first initialized; A uses an
     * off-white background and B plain white.
     */
    A("a", R.drawable.home_icon_calendar_a, R.drawable.home_icon_history_a, Color.parseColor("#FAFAFA")),
    B("b", R.drawable.home_icon_calendar_b, R.drawable.home_icon_history_b, Color.parseColor("#FFFFFF"));
}
