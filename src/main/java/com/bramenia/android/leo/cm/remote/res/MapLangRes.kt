/*
 * LangSource that delegates each lookup to the cache LangCacheManager gives for its language,
 * fetched lazily on the first get.
 */
package com.bramenia.android.leo.cm.remote.res

class MapLangRes(val language: String) : LangSource {
    private val store by lazy {
        LangCacheManager.getCache(language)
    }

    override fun get(key: String): String? {
        return store.get(key)
    }
}
