/*
 * Builds and parses the type-suffixed key names, in the form name@TypeName, that
 * MMKVSharedPreferences stores.
 */
package com.vallenix.android.datastore

import android.content.SharedPreferences
import kotlin.reflect.KClass

object PreferenceKeys {
    fun filterTypedEntries(keys: Array<String>, sp: SharedPreferences): Map<String, *> {
        val map = mutableMapOf<String, Any>()
        // Only keys carrying a "@Type" suffix are collected, read with the type named by the suffix
        keys.forEach {
            if (it.contains("@")) {
                val keyArr = it.split("@")
                // The last segment picks the getter: "countKey@Int" splits into [countKey, Int]
                // and is read with getInt. The full suffixed key is passed on, and typedKey leaves
                // it unchanged because the suffix is already there.
                when (keyArr[keyArr.size - 1]) {
                    Int::class.simpleName -> map[it] = sp.getInt(it, 0)
                    Float::class.simpleName -> map[it] = sp.getFloat(it, 0f)
                    String::class.simpleName -> map[it] = sp.getString(it, "") ?: ""
                    Long::class.simpleName -> map[it] = sp.getLong(it, 0L)
                    Boolean::class.simpleName -> map[it] = sp.getBoolean(it, false)
                    else -> {}
                }
            }
        }
        return map
    }

    fun typedKey(key: String?, clazz: KClass<*>): String {
        val suffix = "@${clazz.simpleName}"
        // A key that already contains the suffix is returned as is, which stops getAll's keys from
        // being suffixed twice. A null key becomes "null@Int" through the string template.
        return if (key?.contains(suffix) == true) key else "$key$suffix"
    }
}
