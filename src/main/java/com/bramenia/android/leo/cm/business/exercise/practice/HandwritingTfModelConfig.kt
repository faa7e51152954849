/*
 * Configures a handwriting model per language, adding a language subdirectory and check.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import com.bramenia.android.cm.locale.utils.LanguageInfo

class HandwritingTfModelConfig(
    val lang: String,
    url: String?,
    md5: String?,
    threshold: Float = 0.1f
) : TfModelConfig(url, md5, threshold) {

    override fun isValid(): Boolean {
        // The config is valid only when lang exactly matches some LanguageInfo commonLocal.
        val language = LanguageInfo.values().firstOrNull { it.commonLocal == lang }
        return super.isValid() && language!=null
    }

    override val subDir
        get() = lang

    override fun toString(): String {
        return "HandwritingTfModelConfig(url=$url, md5=$md5, threshold=$threshold, lang=$lang)"
    }

}
