/*
 * Property delegate that maps one property on a BaseDataStore to one preference entry, resolving
 * the key on every access and dispatching by clazz through getValue and putValue.
 */
package com.vallenix.android.datastore

import delegate.PropertyDelegate
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class PreferenceProperty<T : Any>(
    private val clazz: KClass<T>,
    private val default: T,
    private val key: String?,
    private val suffix: String?
) : PropertyDelegate<BaseDataStore, T> {

    private fun resolveKey(property: KProperty<*>): String {
        // With no key, a property named token resolves to "tokenKey"; with suffix "v2" it becomes
        // "tokenKey@v2".
        val baseKey = if (key.isNullOrEmpty()) property.name + "Key" else key
        if (suffix.isNullOrEmpty()) return baseKey
        return baseKey + "@" + suffix
    }

    override fun getValue(thisRef: BaseDataStore, property: KProperty<*>): T {
        val key = resolveKey(property)
        // A null read, such as from an unsupported class, falls back to default.
        return thisRef.getPrefs().getValue(clazz, key, default) ?: default
    }

    override fun setValue(thisRef: BaseDataStore, property: KProperty<*>, value: T) {
        val key = resolveKey(property)
        // If getEditor returns null, the write is skipped without error.
        thisRef.getEditor()?.let {
            it.putValue(clazz, key, value)
            it.apply()
        }
    }
}
