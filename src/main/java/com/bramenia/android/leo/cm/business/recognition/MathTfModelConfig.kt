/*
 * Model config handing url, md5 and a 0.1 default threshold to TfModelConfig, stored under subDir
 * "math".
 */
package com.bramenia.android.leo.cm.business.recognition

import com.bramenia.android.leo.cm.business.exercise.practice.TfModelConfig

class MathTfModelConfig(
    url: String?,
    md5: String?,
    threshold: Float = 0.1f,
) : TfModelConfig(url, md5, threshold) {

    override val subDir: String = "math"
}
