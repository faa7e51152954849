/*
 * Represents one row of a language list: a LanguageInfo, whether the row is the bottom row, and a
 * mutable selection flag. As a data class, all three values, including isSelected, take part in
 * equals and hashCode. Changing the selection therefore changes the item's equality. The companion
 * maps a LanguageInfo to the string resource of its name, and SettingsActivity calls it directly.
 */
package com.bramenia.android.leo.cm.business.settings.model

import com.bramenia.android.cm.locale.utils.LanguageInfo
import com.bramenia.android.leo.cm.R
import com.bramenia.android.vgo.data.BaseData

/**
 * @param isBottomItem 标记一个 item 是否是列表最底部 item
 */
data class LanguageItem(
    val languageInfo: LanguageInfo,
    val isBottomItem: Boolean,
    var isSelected: Boolean
) : BaseData() {
    /**
     * Returns the LanguageInfo's own displayName. getLanguageStringId instead returns a resource
     * id that is resolved against the app's strings.
     */
    fun getLanguageString(): String {
        return languageInfo.displayName
    }

    fun getLanguageStringId(): Int {
        return Companion.getStringId(languageInfo)
    }

    companion object {
        fun getStringId(languageInfo: LanguageInfo): Int {
            // Languages not listed, including English itself, fall to the else branch and map to
            // language_english. A LanguageInfo added later without a branch will therefore be
            // labelled English.
            return when (languageInfo) {
                LanguageInfo.CHINESE -> R.string.language_chinese
                LanguageInfo.CHINESE_TAIWAN -> R.string.language_traditional_chinese
                LanguageInfo.HINDI -> R.string.language_hindi
                LanguageInfo.INDONESIAN -> R.string.language_indonesian
                LanguageInfo.JAPANESE -> R.string.language_japanese
                LanguageInfo.KOREAN -> R.string.language_korean
                LanguageInfo.MALAY -> R.string.language_malay
                LanguageInfo.THAI -> R.string.language_thai
                LanguageInfo.VIETNAMESE -> R.string.language_vietnamese
                LanguageInfo.ARABIC -> R.string.language_arabic
                LanguageInfo.PORTUGAL -> R.string.language_portuguese
                LanguageInfo.SPAIN -> R.string.language_spanish
                LanguageInfo.FRENCH -> R.string.language_french
                LanguageInfo.RUSSIAN -> R.string.language_russian
                else -> R.string.language_english
            }
        }
    }
}
