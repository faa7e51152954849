/*
 * Exposes a model's string keys as a list whose entries may be null.
 */
package com.bramenia.android.leo.cm.business.home.main

interface KeyListProvider {
    fun getKeyList(): List<String?>
}
