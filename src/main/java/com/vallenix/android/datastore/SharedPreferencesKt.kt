/*
 * Extension helpers that turn a KClass into the matching typed SharedPreferences getter or Editor
 * setter, used by PreferenceProperty.
 */
package com.vallenix.android.datastore

import android.content.SharedPreferences
import kotlin.reflect.KClass

@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
fun <T : Any> SharedPreferences.getValue(clazz: KClass<T>, key: String, defaultValue: T?): T? =
    when (clazz) {
        Int::class -> getInt(key, defaultValue as Int)
        Float::class -> getFloat(key, defaultValue as Float)
        Long::class -> getLong(key, defaultValue as Long)
        Boolean::class -> getBoolean(key, defaultValue as Boolean)
        // Only this branch uses a safe cast, so a null default is accepted. The other branches
        // need a non-null default of that exact type.
        String::class -> getString(key, defaultValue as? String)
        else -> null
    } as T?


fun SharedPreferences.Editor.putValue(clazz: KClass<*>, key: String, value: Any) {
    // Classes other than the five handled here fall through to else, and nothing is written.
    when (clazz) {
        Int::class -> putInt(key, value as Int)
        Float::class -> putFloat(key, value as Float)
        Long::class -> putLong(key, value as Long)
        Boolean::class -> putBoolean(key, value as Boolean)
        String::class -> putString(key, value as String?)
        else -> null
    }
}
