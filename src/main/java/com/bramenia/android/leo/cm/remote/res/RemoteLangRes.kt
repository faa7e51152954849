/*
 * Per-language text flow: syncRemoteText fetches texts for the given keys and language and hands
 * the whole map to LangCacheManager.cacheAll. forLanguage returns a LangSource that reads that
 * language's cache. Both default to the app's current locale language.
 */
package com.bramenia.android.leo.cm.remote.res

import com.bramenia.cm.network.RetrofitFactoryV2
import appcontext.AppContextHolder
import app.locale.LocaleInfo

object RemoteLangRes {
    private val service = lazy {
        RetrofitFactoryV2.create(TextService::class.java)
    }

    private val textService: TextService
        get() = service.value

    suspend fun syncRemoteText(
        keys: List<String>,
        language: String = LocaleInfo.getLanguage(AppContextHolder.getApplication())
    ) {
        val textMap = textService.getText(RequestParam(keys, language))
        LangCacheManager.cacheAll(textMap, language)
    }

    fun forLanguage(language: String = LocaleInfo.getLanguage(AppContextHolder.getApplication())): LangSource {
        return MapLangRes(language)
    }
}
