/*
 * Gives subclasses JSON output by serializing the whole object through JsonSerializer.
 */
package com.bramenia.android.vgo.webapp

import com.zensazo.android.common.json.IJsonable
import json.JsonSerializer

open class BaseData : IJsonable {

    override fun writeJson(): String {
        return JsonSerializer.toJson(this)
    }
}
