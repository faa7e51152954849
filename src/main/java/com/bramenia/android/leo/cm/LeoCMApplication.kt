/*
 * Prepares the application process before components run: launch timing, error logging, a
 * first-launch language choice, a locale-wrapped base context, split-install support and a swapped
 * Resources object. attachBaseContext runs these in order, with replaceResourcesImpl after
 * attachment because it reads baseContext. onCreate then initializes the shared context holder and
 * startup work, bracketed by launch-time marks.
 */
package com.bramenia.android.leo.cm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.core.os.LocaleListCompat
import app.crash.CrashReporter
import com.google.android.play.core.splitcompat.SplitCompat
import com.bramenia.android.cm.locale.utils.LanguageInfo
import com.bramenia.android.leo.cm.business.init.StartupInitializer
import com.bramenia.android.leo.cm.utils.AppLaunchTimeCollector
import db.ErrorLogger
import config.ConfigHolder
import appcontext.AppContextHolder
import app.locale.AppLanguageManager
import java.util.Locale

class LeoCMApplication : Application() {

    @SuppressLint("PrivateApi")
    private fun replaceResourcesImpl() {
        // Swap the base context's Resources for a ResourcesCopy wrapper
        try {
            val cls = Class.forName("android.app.ContextImpl")
            // Reads and overwrites ContextImpl's private mResources field by reflection; any
            // failure is caught and only printed, leaving the resources as they were if it happens
            // before the write.
            val innerResourcesField = cls.getDeclaredField("mResources")
            innerResourcesField.isAccessible = true
            val innerResources = innerResourcesField[baseContext] as Resources
            val replaceResources = ResourcesCopy(innerResources)
            innerResourcesField[baseContext] = replaceResources
        } catch (err: Throwable) {
            err.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context?) {
        AppLaunchTimeCollector.recordStartTime()
        ErrorLogger.setLogger(CrashReporter)
        if (base != null && ConfigHolder.isFirstLaunch(base)) {
            ConfigHolder.setFirstLaunch(base, false)
            applySystemLanguage(base)
        }
        if (base != null) {
            // The locale wrapper has to be passed here, since a ContextWrapper's base context
            // cannot be replaced once attached.
            super.attachBaseContext(AppLanguageManager.wrapContext(base))
            AppLaunchTimeCollector.registerLifecycleCallbacks(this)
        }
        SplitCompat.install(this)

        replaceResourcesImpl()

        AppLaunchTimeCollector.recordDuration(AppLaunchTimeCollector.ExtraKey.OnBaseContextAttachedEnd)
    }

    fun isSupportedLanguage(userLocale: Locale): Boolean {
        val supportedLanguages = LanguageInfo.values()
        for (value in supportedLanguages) {
            if (userLocale.language == value.locale.language) {
                return true
            }
        }
        return false
    }

    private fun applySystemLanguage(base: Context?) {
        val localeList = LocaleListCompat.getDefault()
        val appLocale = base?.let { AppLanguageManager.getAppLocale(it).language }
        // Nothing changes when the system list is empty or no app locale language is known.
        if (localeList.size() == 0 || appLocale.isNullOrEmpty()) {
            return
        }
        // If any system locale shares the app locale's language the current choice is kept;
        // otherwise the first system locale is used when LanguageInfo supports its language, else
        // English, e.g. system [fr, de] with app en and fr supported sets fr.
        for (index in 0 until localeList.size()) {
            val systemLocale = localeList.get(index)
            if (systemLocale.language == appLocale) {
                return
            }
        }
        val userLocale = localeList.get(0)
        if (isSupportedLanguage(userLocale)) {
            val setLocale = localeList.get(0)
            AppLanguageManager.setAppLocale(this, setLocale)
        } else {
            AppLanguageManager.setAppLocale(this, LanguageInfo.ENGLISH.locale)
        }
    }

    override fun onCreate() {
        AppLaunchTimeCollector.recordDuration(AppLaunchTimeCollector.ExtraKey.AppOnCreateStart)
        super.onCreate()
        AppContextHolder.init(this)
        StartupInitializer.init(this)
        AppLaunchTimeCollector.recordDuration(AppLaunchTimeCollector.ExtraKey.AppOnCreateEnd)
    }
}
