/*
 * Key-to-text lookup contract that MapLangRes implements; results are nullable.
 */
package com.bramenia.android.leo.cm.remote.res

interface LangSource {
    fun get(key: String): String?
}
