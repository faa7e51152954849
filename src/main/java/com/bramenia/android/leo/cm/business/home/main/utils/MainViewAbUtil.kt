/*
 * Reads cached remote configuration through OrionHelper and turns it into home page data. The
 * "cm.home.modules" entry lists item keys and types. Each key is then loaded as its own cached
 * module of the class its type maps to, and invalid results are filtered out. Other getters read
 * single config entries and fall back to fixed defaults when nothing is cached. No module data is
 * held here: each call asks OrionHelper again, and only the language source is kept, created on
 * the first text lookup.
 */
package com.bramenia.android.leo.cm.business.home.main.utils

import android.app.Application

import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.imgsearch.sdk.query.model.QAEnableData
import com.bramenia.android.leo.cm.business.home.main.CalendarData
import com.bramenia.android.leo.cm.business.home.main.ExerciseTabShowData
import com.bramenia.android.leo.cm.business.home.main.HomeChallengeConfigData
import com.bramenia.android.leo.cm.business.home.main.HomeGuideInfoData
import com.bramenia.android.leo.cm.business.home.main.HomeTemplateType
import com.bramenia.android.leo.cm.business.home.main.HomeVideoEnableData
import com.bramenia.android.leo.cm.business.home.main.ModuleKeyData
import com.bramenia.android.leo.cm.business.home.main.TripleItemVO
import com.bramenia.android.leo.cm.remote.res.LangSource
import com.bramenia.android.leo.cm.remote.res.RemoteLangRes
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.data.BaseData

import appcontext.AppContextHolder

import app.grade.isSecondaryGrade

import app.locale.LocaleInfo

import util.validity.ListUtils

object MainViewAbUtil {

    //延迟加载语言包
    private val langRes: Lazy<LangSource> =
        lazy { RemoteLangRes.forLanguage() }

    // 获取首页模块列表
    fun getHomeModules(): List<BaseData> {
        // Unlike getModuleList, the result is passed through MainViewDataConverter, so each module
        // may be dropped, kept as is or expanded into several display items.
        val currentStyle = OrionHelper.loadCachedModule("cm.home.modules", ModuleKeyData::class.java)
        return if (currentStyle != null && currentStyle.isValid) {
            toBaseDataList(currentStyle)
        } else {
            emptyList()
        }
    }

    private fun buildModuleList(currentStyle: ModuleKeyData): List<BaseData> {
        val list = mutableListOf<BaseData>()
        currentStyle.items.forEach { item ->
            val key = item.key
            // Items whose type HomeTemplateType does not recognize, or whose key has no cached
            // module, are skipped silently; the rest keep the order of the config's item list.
            val dataType = HomeTemplateType.fromType(item.type)
            dataType?.let { dt ->
                val itemData = OrionHelper.loadCachedModule(key, dt.moduleClass)
                itemData?.let { list += it }
            }
        }
        return ListUtils.removeInvalidInList(list)
    }

    fun getModuleList(): List<BaseData> {
        val currentStyle =
            OrionHelper.loadCachedModule("cm.home.modules", ModuleKeyData::class.java) ?: return emptyList()
        if (!currentStyle.isValid) return emptyList()
        return buildModuleList(currentStyle)
    }

    /**
     * Guide info comes from the first TripleItemVO module; with no such module, or a null
     * guideInfo, the fixed camera/slogan default is returned.
     */
    fun getHomeGuideInfo(): HomeGuideInfoData {
        return getModuleList()
            .filterIsInstance<TripleItemVO>()
            .firstOrNull()
            ?.guideInfo ?: HomeGuideInfoData("camera", "home_new_slogn")
    }

    private fun toBaseDataList(data: ModuleKeyData): List<BaseData> {
        val modules = buildModuleList(data)
        return modules.flatMap { module ->
            MainViewDataConverter.convert(module)
        }
    }

    fun getExerciseTabShowData(): ExerciseTabShowData {
        val cachedModule = OrionHelper.loadCachedModule("cm.tab.practice", ExerciseTabShowData::class.java)
        // Only when the practice-tab config is absent is the new-user guide flag derived locally
        // from locale and grade.
        return cachedModule ?: ExerciseTabShowData(shouldShowNewUserGuide())
    }

    fun getHomeVideoEnableData(): HomeVideoEnableData? {
        // Reads the unconverted list, so the entry is returned even when isEnabled is false,
        // although convertVideo would drop it from the display list.
        return getModuleList().filterIsInstance<HomeVideoEnableData>().firstOrNull()
    }

    /**
     * Returns false only when the locale is not supported and the user is in a secondary grade;
     * for example, a supported locale gives true whatever the grade.
     */
    private fun shouldShowNewUserGuide(): Boolean {
        val context: Application = AppContextHolder.getInstance()
        if (LocaleInfo.isSupportedLocale(context)) {
            return true
        }

        if (!CMUserDelegate.isSecondaryGrade) {
            return true
        }

        return false
    }

    fun getCalendarData(): CalendarData {
        val calendarDataJson =
            OrionHelper.loadCachedModule("cm.home.calendar", CalendarData::class.java) ?: CalendarData(false, "")
        return calendarDataJson
    }

    fun isChallengeShown(): Boolean {
        val cachedModule =
            OrionHelper.loadCachedModule("home.modules.challenge", HomeChallengeConfigData::class.java)
        // A missing challenge config counts as not shown.
        return cachedModule?.show ?: false
    }

    fun isTicketEnabled(): Boolean {
        // Only the exact string "true" enables tickets; any other content, including a null
        // result, gives false.
        return OrionHelper.getOrionContent("cm.profile.ticketEnabled") == "true"
    }

    private fun getLangRes(): LangSource {
        return langRes.value
    }

    fun getLangText(key: String): String {
        // A missing key yields an empty string, which convertShareButton treats as blank and
        // replaces with its default title.
        return getLangRes().get(key) ?: ""
    }

    fun isQaEnabled(): Boolean {
        // Like getHomeVideoEnableData, this reads the raw module list, so a disabled QA module
        // still answers false here rather than being absent.
        return getModuleList().filterIsInstance<QAEnableData>().firstOrNull()?.isEnabled ?: false
    }
}
