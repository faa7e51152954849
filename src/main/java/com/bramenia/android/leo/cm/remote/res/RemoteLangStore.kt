/*
 * Single remote-text store on an MMKV instance with a fixed ID shared by all languages, opened
 * lazily. RemoteLangHelper replaces its contents on each fetch.
 */
package com.bramenia.android.leo.cm.remote.res

import com.tencent.mmkv.MMKV

class RemoteLangStore {
    private val mmkvLazy = lazy {
        MMKV.mmkvWithID("cm_remote_lang_locale")
    }
    private val mmkv: MMKV?
        get() {
            return mmkvLazy.value
        }

    fun getString(key: String): String? {
        // Absent keys return an empty string through the default, which getLocalizedText treats as
        // a miss.
        return mmkv?.getString(key, "")
    }
    
    fun putString(key: String, value: String?) {
        mmkv?.putString(key, value)?.apply()
    }

    fun clearAll() {
        mmkv?.clearAll()
    }
}
