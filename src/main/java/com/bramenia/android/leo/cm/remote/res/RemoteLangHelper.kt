/*
 * Fetches localized texts for a list of keys from the batch text endpoint and keeps them in one
 * shared RemoteLangStore. Lookups prefer the stored text and fall back to the app's bundled string
 * resources. refreshRemoteText reads the key list from Orion and runs the fetch on the IO
 * dispatcher. Each successful fetch replaces the whole store rather than merging into it.
 */
package com.bramenia.android.leo.cm.remote.res

import app.json.MoshiJsonParser
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.bramenia.cm.network.RetrofitFactoryV2
import db.ErrorLogger
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.locale.LocaleInfo

object RemoteLangHelper {
    private val store = RemoteLangStore()
    private val serviceLazy = lazy {
        RetrofitFactoryV2.create(TextService::class.java)
    }

    suspend fun fetchRemoteText(
        keyList: List<String>,
        language: String = LocaleInfo.getLanguage(AppContextHolder.getApplication())
    ) {
        // If the request throws, storeTexts is never reached and the previous texts remain.
        val textMap = getTextService().getText(RequestParam(keyList, language))
        storeTexts(textMap)
    }

    fun getLocalizedText(key: String): String {
        try {
            val remoteText = store.getString(key)
            if (!remoteText.isNullOrEmpty()) {
                return remoteText
            }
            // An unknown key gives identifier 0; getString(0) then throws, the catch logs it, and
            // an empty string is returned.
            val resId = AppContextHolder.getApplication().resources.getIdentifier(
                key,
                "string",
                "com.bramenia.android.leo.cm"
            )
            return AppContextHolder.getApplication().getString(resId)
        } catch (e: Throwable) {
            ErrorLogger.logger.error("getLangByKey", emptyMap(), e)
        }
        return ""
    }

    fun refreshRemoteText() {
        // The callback given to the exception handler clears all stored texts.
        CoroutineScope(Dispatchers.IO + LeoNetworkCoroutineExceptionHandler(AppContextHolder.getApplication(), false) { _, _ ->
            clearCache()
        }).launch {
            val keysString = OrionHelper.getOrionContent("cm.localization.serverKeys")
            val keyList = MoshiJsonParser.fromJsonList(keysString, String::class.java)
            // A null or empty key list skips the request and leaves the stored texts untouched.
            if (keyList != null && keyList.isNotEmpty()) {
                fetchRemoteText(keyList)
            }
        }
    }

    fun clearCache() {
        store.clearAll()
    }

    private fun storeTexts(texts: Map<String, String>) {
        // Clearing first means keys absent from the new response lose their old text, and an empty
        // response leaves the store empty.
        clearCache()
        for ((key, value) in texts) {
            store.putString(key, value)
        }
    }

    private fun getTextService(): TextService = serviceLazy.value
}
