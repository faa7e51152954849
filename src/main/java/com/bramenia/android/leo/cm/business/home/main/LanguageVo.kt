/*
 * One key/value pair tagged with a language; every field defaults empty.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class LanguageVo(
    val key: String = "",
    val value: String = "",
    val language: String = "",
) : BaseData()
