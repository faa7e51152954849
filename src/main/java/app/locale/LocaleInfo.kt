package app.locale

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import app.resid.R
import com.bramenia.android.cm.locale.utils.LanguageInfo
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import java.util.Locale
import java.util.TimeZone

object LocaleInfo {

    /**
     * Region order: the stored IP region, or the system locale's country if that is blank; a
     * non-blank telephony country code then overrides either.
     */
    @JvmStatic
    fun getRegion(context: Context): String {
        var ipRegion = CheckMathDataStore.ipRegion
        if (ipRegion.isBlank()) {
            //获取语言环境中的地区,如 IN
            ipRegion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)?.country ?: ""
            } else {
                @Suppress("DEPRECATION") Locale.getDefault().country
            }
        }
        return try {
            //获取 ISO 3166 两字母国家代码,如中国大陆是 CN
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            var countryIso = telephonyManager?.networkCountryIso
            // When the network country is null, the SIM country is tried next.
            if (telephonyManager == null || countryIso == null) {
                countryIso = telephonyManager?.simCountryIso
            }
            val telCountryCode = countryIso?.uppercase()
            // Telephony codes are upper-cased, so "in" becomes "IN", matching the locale country
            // form.
            if (telCountryCode.isNullOrBlank()) ipRegion else telCountryCode
        } catch (ex: Exception) {
            // Any exception from telephony access falls back to the region chosen above.
            ipRegion
        }
    }

    fun isChinese(context: Context): Boolean {
        return getCommonLocale(context) == LanguageInfo.CHINESE.commonLocal || getCommonLocale(
            context
        ) == LanguageInfo.CHINESE_TAIWAN.commonLocal
    }

    fun isEnglish(context: Context): Boolean {
        return getCommonLocale(context) == LanguageInfo.ENGLISH.commonLocal
    }

    fun isArabic(context: Context): Boolean {
        return getCommonLocale(context) == LanguageInfo.ARABIC.commonLocal
    }

    fun isJapanese(context: Context): Boolean {
        return getCommonLocale(context) == LanguageInfo.JAPANESE.commonLocal
    }

    fun isVietnamese(context: Context): Boolean {
        return getCommonLocale(context) == LanguageInfo.VIETNAMESE.commonLocal
    }

    @JvmStatic
    fun getCommonLocale(context: Context): String {
        return context.getString(R.string.common_local)
    }


    @JvmStatic
    fun getTimezoneOffsetSeconds(): Int {
        // rawOffset excludes daylight saving; UTC+5:30 gives 19800000 ms, returned as 19800.
        return TimeZone.getDefault().rawOffset / 1000
    }


    val instance: LocaleInfo
        get() = this

    // The app language is the common locale of the language the resources are in ("en", "cn",
    // "jp", ...); the names below are the ones its callers use for it.
    @JvmStatic
    fun getLanguage(context: Context): String = getCommonLocale(context)

    fun language(context: Context): String = getCommonLocale(context)

    fun getLocale(context: Context): String = getCommonLocale(context)

    fun getLocaleCode(context: Context): String = getCommonLocale(context)

    fun getCommonLocal(context: Context): String = getCommonLocale(context)

    fun shortName(context: Context): String = getCommonLocale(context)

    fun currentLocale(context: Context): String = getCommonLocale(context)

    fun get(context: Context): String = getCommonLocale(context)

    fun getCountry(context: Context): String = getCommonLocale(context)

    /** The language the user picked in settings, or the current one when none was saved. */
    fun getUserSettingLanguageInfo(context: Context): String {
        val saved = AppLanguageManager.getSavedLocale(context)
        return LanguageInfo.values().firstOrNull { it.locale.language == saved.language }?.commonLocal
            ?: getCommonLocale(context)
    }

    fun region(context: Context): String = getRegion(context)

    /** Offset of the device time zone from UTC, in seconds, as sent to the server. */
    fun getTimeDiff(): String = getTimezoneOffsetSeconds().toString()

    fun timeDiff(): String = getTimeDiff()

    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

    fun hasRtl(context: Context): Boolean = isRtl(context)

    fun isChineseLocale(context: Context): Boolean = isChinese(context)

    fun isChinaMainland(context: Context): Boolean = getRegion(context) == "CN"

    fun isHk(context: Context): Boolean = getRegion(context) == "HK"

    fun hk(context: Context): Boolean = isHk(context)

    /** English and Chinese, the two locales that get the full set of check animations. */
    fun isPrimary(context: Context): Boolean = isEnglish(context)

    fun isSecondary(context: Context): Boolean = isChinese(context)

    /** Vietnamese primary school has five grades, so grade pickers skip the sixth slot. */
    fun isSpecialLocale(context: Context): Boolean = isVietnamese(context)

    fun isShiftedGradeLayout(context: Context): Boolean = isVietnamese(context)

    /** Regions where VIP (Google Play) features are offered: everywhere except mainland China. */
    fun isSupported(context: Context): Boolean = !isChinaMainland(context)

    fun isLocaleSupported(context: Context): Boolean = isSupported(context)

    fun isSupportedLocale(context: Context): Boolean = isSupported(context)

    fun isRegionSupported(context: Context): Boolean = isSupported(context)

    fun isVipRegion(context: Context): Boolean = isSupported(context)

    fun isVipTitleShown(context: Context): Boolean = isSupported(context)

    fun isRestrictedRegion(context: Context): Boolean = isSupported(context)

    fun isEnabled(context: Context): Boolean = isSupported(context)
}

/** The app language's common locale ("en", "cn", ...) for this context. */
fun Context.getCurrentLocaleInfo(): String = LocaleInfo.getCommonLocale(this)
