/*
 * Holds a remote configuration JSON object in memory, with one entry per module key. Each entry
 * has a startTime/endTime window and a content value. updateOrion fetches new data, saves the raw
 * text in OrionDataStore, parses it again, and posts a refresh event when the text changed.
 * getOrionContent returns an entry's content only inside its time window. loadCachedModule turns
 * that content into a typed object and reuses an earlier result while the content text is
 * unchanged. Read and parse errors are sent to ErrorLogger in the background and become null.
 */
package com.vallenix.android.cm.orion

import app.api.ApiConstants
import appcontext.AppContextHolder
import db.ErrorLogger
import app.json.GsonJsonParser
import app.json.JsonParser
import app.locale.LocaleInfo
import app.orion.OrionDataStore
import network.time.CheckMathNetworkStore
import com.vallenix.android.cm.orion.data.ModuleParams
import com.vallenix.android.cm.orion.network.ApiServices
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zensazo.android.common.json.IJsonable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object OrionHelper {
    private val parseErrorTag = "OrionParseError"

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Filled from the saved text when the object is first used, so a previously fetched
     * configuration works before any update finishes.
     */
    private var orionJson: JSONObject? = loadSavedJson()

    private val dataLoader: JsonParser = GsonJsonParser

    /**
     * Each value pairs the raw content string with its parsed result. The key joins the module key
     * with the class name, so one key parsed into two classes keeps two entries.
     */
    private val jsonCache = ConcurrentHashMap<String, Pair<String, Any?>>()

    fun <T : IJsonable> loadCachedModule(key: String, clazz: Class<T>): T? {
        return try {
            orionJson ?: return null
            val content = getOrionContent(key)
            val cacheKey = "$key${clazz.canonicalName}"
            val cachedItem = jsonCache[cacheKey]
            // The cached object is reused only while the content string is identical. When the
            // entry is outside its window, content is null, so the method returns null and leaves
            // the cache as it is.
            if (cachedItem?.first == content) {
                cachedItem?.second as? T
            } else if (content != null) {
                val data = dataLoader.fromJson2(content, clazz)
                jsonCache[cacheKey] = content to data
                data
            } else {
                null
            }
        } catch (e: Exception) {
            reportError(
                mapOf(
                    "key" to key,
                    "clazz" to clazz.canonicalName
                ), e
            )
            null
        }
    }

    fun getOrionContent(key: String): String? {
        return try {
            val json = orionJson ?: return null
            val obj = json.optJSONObject(key) ?: return null
            // Missing fields read as 0, and both bounds are inclusive. For example, with start 100
            // and end 200, a time of 150 returns content, while 201 returns null.
            val startTime = obj.optLong("startTime")
            val endTime = obj.optLong("endTime")
            val currentTime = CheckMathNetworkStore.currentTime()
            if (startTime <= currentTime && currentTime <= endTime) {
                // If "content" is missing, Kotlin's nullable toString gives the text "null". A
                // JSON object or array is returned as its serialized text.
                obj.opt("content").toString()
            } else {
                null
            }
        } catch (e: Exception) {
            reportError(
                mapOf(
                    "key" to key
                ), e
            )
            null
        }
    }

    private fun loadSavedJson(): JSONObject? {
        return OrionDataStore.originData
            .takeIf(String::isNotEmpty)
            ?.let { parseJsonString(it) }
    }

    private fun ModuleParams.mergeParams(other: ModuleParams): ModuleParams {
        return ModuleParams(
            keyList = keyList.toMutableSet().apply {
                addAll(other.keyList)
            }.toList(),
            extraInfo = extraInfo?.toMutableMap()?.apply {
                putAll(other.extraInfo ?: emptyMap())
            }
        )
    }

    private fun buildBaseParams() = hashMapOf<String, Any>(
        ApiConstants.LANGUAGE to LocaleInfo.getLocale(AppContextHolder.getInstance())
    )

    private fun parseJsonString(jsonStr: String): JSONObject? {
        return try {
            JSONObject(jsonStr)
        } catch (e: Exception) {
            reportError(emptyMap(), e)
            null
        }
    }

    @JvmOverloads
    fun updateOrion(
        onSuccess: suspend () -> Unit = {},
        onFailed: (Throwable) -> Unit = {},
        params: ModuleParams = ModuleParams(),
    ) {
        val baseParams = ModuleParams(
            keyList = emptyList(),
            extraInfo = buildBaseParams()
        )
        // Exceptions from the request or from onSuccess go to onFailed through this handler.
        // onSuccess runs only after the data has been saved and parsed.
        scope.launch(ErrorHandler(CoroutineExceptionHandler, onFailed)) {
            val response = ApiServices.originApiService
                .loadOrionHubbleConfig(baseParams.mergeParams(params))
            // The check is done before the stored text is overwritten. Text that cannot be parsed
            // is still saved, and orionJson then becomes null.
            val isChanged = response != OrionDataStore.originData
            OrionDataStore.originData = response
            orionJson = parseJsonString(response)
            if (isChanged) {
                LiveEventBus.get<String>("on_orion_data_refresh").post("")
            }
            onSuccess()
        }
    }

    private fun reportError(map: Map<String, String>, e: Throwable) {
        // Reporting runs in its own scope, so callers return without waiting for the logger.
        CoroutineScope(Dispatchers.Default).launch {
            ErrorLogger.report(parseErrorTag, map, e)
        }
    }

    /**
     * The CoroutineExceptionHandler key lets the coroutine context find this element as its
     * exception handler.
     */
    class ErrorHandler(key: CoroutineExceptionHandler.Key, val onFailed: (Throwable) -> Unit) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onFailed(exception)
        }
    }
}
