/*
 * Per-language text cache on an MMKV instance whose ID embeds the language, opened lazily on first
 * access.
 */
package com.bramenia.android.leo.cm.remote.res

import com.tencent.mmkv.MMKV

class LocalLangCache(val language: String) {
    val mmkvLazy = lazy {
        MMKV.mmkvWithID("cm_remote_lang_$language")
    }
    val mmkv: MMKV?
        get() {
            return mmkvLazy.value
        }

    fun get(key: String): String? {
        // Missing keys yield an empty string through the default.
        return mmkv?.getString(key, "")
    }

    fun put(key: String, value: String?) {
        mmkv?.putString(key, value)?.apply()
    }
}
