/*
 * Hands out one LocalLangCache per language, creating it on first request, and copies key-value
 * maps into that cache.
 */
package com.bramenia.android.leo.cm.remote.res

import java.util.concurrent.ConcurrentHashMap

object LangCacheManager {

    private val languageCaches = ConcurrentHashMap<String, LocalLangCache>()

    /**
     * Synchronized so concurrent first calls for one language share a single created cache.
     */
    @Synchronized
    fun getCache(language: String): LocalLangCache {
        return languageCaches.get(language) ?: run {
            LocalLangCache(language).also { languageCaches[language] = it }
        }
    }

    fun cacheAll(map: Map<String, String>, language: String) {
        val currentLangCache = getCache(language)
        map.forEach { (k, v) ->
            currentLangCache.put(k, v)
        }
    }
}
