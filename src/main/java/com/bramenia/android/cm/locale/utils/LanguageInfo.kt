/*
 * Maps the app's short language codes to a Java Locale and a display name written in that
 * language, with a lookup by code that falls back to English.
 */
package com.bramenia.android.cm.locale.utils

import java.util.Locale

enum class LanguageInfo(val commonLocal: String,
                        val locale: Locale,
                        val displayName: String) {
    CHINESE("cn", Locale("zh", ""), "简体中文"),
    CHINESE_TAIWAN("zh-TW", Locale("zh", "TW"), "繁體中文"),
    ENGLISH("en", Locale("en", ""), "English"),
    JAPANESE("jp", Locale("ja", ""), "日本語"),
    KOREAN("ko", Locale("ko", ""), "한국어"),
    HINDI("hi", Locale("hi", ""), "हिंदी"),
    /**
     * The Locale uses "in", the code java.util.Locale uses for Indonesian, while commonLocal stays
     * "id".
     */
    INDONESIAN("id", Locale("in", ""), "Indonesia"),
    MALAY("ms", Locale("ms", ""), "Bahasa Melayu"),
    THAI("th", Locale("th", ""), "ไทย"),
    VIETNAMESE("vi", Locale("vi", ""), "Tiếng Việt"),
    ARABIC("ar", Locale("ar", ""), "العربية"),
    PORTUGAL("pt", Locale("pt", ""), "Português"),
    SPAIN("es", Locale("es", ""), "Español"),
    FRENCH("fr", Locale("fr", ""), "Français"),
    RUSSIAN("ru", Locale("ru", ""), "P\u0443\u0441\u0441\u043a\u0438\u0439");

    companion object {
        fun fromCommonLocal(commonLocal: String): LanguageInfo {
            // The lookup scans every entry and matches exactly, so an unknown, empty or
            // differently cased code returns ENGLISH; for example, "ja" gives ENGLISH because
            // JAPANESE is keyed "jp".
            return values().firstOrNull { it.commonLocal == commonLocal } ?: ENGLISH
        }
    }

}
