/*
 * Supplies the model configuration for math input, stored under the "math" subdirectory.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

/**
 * 数学类型输入模版
 */
class MathTfModelConfig(
    url: String?,
    md5: String?,
    threshold: Float = 0.1f
) : TfModelConfig(url, md5, threshold) {
    override val subDir: String = "math"
}
