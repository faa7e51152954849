/*
 * Chooses the app's locale from the language and region stored through LocalePrefs, or from the
 * configuration's current locale when no language is saved, and applies it to a Context's
 * resources. On API 24 and up, wrapContext returns a new configuration context. Below that, it
 * rewrites the given context's configuration in place. saveLocale only writes preferences, so a
 * new choice takes effect after applyLocale or the next wrapContext. setAppLocale does both, in
 * that order.
 */
package app.locale

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * 管理多语言切换
 */
object AppLanguageManager {
    /**
     * 给应用 Context 设置语言环境
     */
    fun wrapContext(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // API 大于等于 24， 使用 createConfigurationContext
        createLocaleContext(context)
    } else {
        // API 小于 24，直接 update
        updateLegacyLocale(context)
        // Below API 24 the configuration was changed in place, so the caller keeps using the same
        // context.
        context
    }

    private fun updateLegacyLocale(context: Context) {
        val config = context.resources.configuration
        config.setLocale(getTargetLocale(context))
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * These are the same steps as updateLegacyLocale, but public and run on every API level: the
     * given context's resources are updated rather than a new context being returned.
     */
    fun applyLocale(context: Context) {
        val res = context.resources
        val displayMetrics = res.displayMetrics
        val conf = res.configuration
        conf.setLocale(getTargetLocale(context))
        res.updateConfiguration(conf, displayMetrics)
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocaleContext(context: Context): Context {
        val config = context.resources.configuration
        val locale = getTargetLocale(context)
        config.setLocale(locale)
        // Only the returned context is guaranteed to carry the locale, so callers must switch to
        // it.
        return context.createConfigurationContext(config)
    }

    fun getCurrentLocale(context: Context): Locale? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This is the first entry of the configuration's locale list.
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION") context.resources.configuration.locale
        }

    /**
     * A missing key reads as empty, so with nothing saved the language is empty, which
     * getTargetLocale treats as "not chosen".
     */
    fun getSavedLocale(context: Context) = Locale(
        LocalePrefs.getStoredValue(context, "locale_language"),
        LocalePrefs.getStoredValue(context, "locale_region")
    )

    private fun getTargetLocale(context: Context) =
        getCurrentLocale(context).let { current ->
            val saved = getSavedLocale(context)
            // If "vi" was saved, the result is Locale("vi", region). If no language was saved, the
            // current locale is used, which is nullable; this is why getAppLocale still falls back
            // to Locale.getDefault().
            saved.takeIf { it.language.isNotEmpty() } ?: current
        }

    fun saveLocale(context: Context, locale: Locale) {
        LocalePrefs.putStoredValue(context, "locale_language", locale.language)
        // The region comes from locale.country and may be empty. Saving a locale with an empty
        // language makes getTargetLocale ignore the saved pair.
        LocalePrefs.putStoredValue(context, "locale_region", locale.country)
    }

    val instance: AppLanguageManager
        get() = this

    fun getLocale(context: Context): Locale? = getCurrentLocale(context)

    /** The saved locale, or the configuration's when none is saved. */
    fun getAppLocale(context: Context): Locale = getTargetLocale(context) ?: Locale.getDefault()

    /** The saved language, or null when the user has not chosen one. */
    fun getLanguageKey(context: Context): String? =
        getSavedLocale(context).language.takeIf { it.isNotEmpty() }

    fun setLocale(context: Context, locale: Locale) = saveLocale(context, locale)

    fun updateLocale(context: Context) = applyLocale(context)

    fun setAppLocale(context: Context, locale: Locale) {
        // Saving first matters, because applyLocale reads the target through getTargetLocale from
        // the stored values.
        saveLocale(context, locale)
        applyLocale(context)
    }
}
