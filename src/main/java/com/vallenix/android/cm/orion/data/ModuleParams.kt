/*
 * Request body: a list of keys and optional extra info.
 */
package com.vallenix.android.cm.orion.data

import com.bramenia.android.vgo.data.BaseData

class ModuleParams(
    val keyList: List<String> = emptyList(),
    val extraInfo: Map<String, Any>? = null
) : BaseData()
