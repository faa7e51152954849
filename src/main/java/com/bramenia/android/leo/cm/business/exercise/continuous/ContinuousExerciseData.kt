package com.bramenia.android.leo.cm.business.exercise.continuous

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bramenia.android.vgo.data.BaseData

/**
 * 连续刷题
 * @param days 连续刷题天数
 * @param encourageStr 鼓励字符串
 * @param monkeyLottie 猴子表情动画
 * @param fireworkLottie 背景烟花动画
 * @param fireworkWebp 背景烟花 webp
 * @param shareBg 分享的背景图
 */
data class ContinuousExerciseData(
    val days: Int,
    val encourageStr: String,
    @RawRes val monkeyLottie: Int,
    @RawRes val fireworkLottie: Int,
    @RawRes val fireworkWebp: Int,
    @DrawableRes val shareBg: Int,
) : BaseData()
