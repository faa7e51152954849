/*
 * Base for named key-value stores, each backed by one MMKV instance per store name that is opened
 * on the first call to getPrefs. Subclasses declare delegated properties through createProperty,
 * and the resulting PreferenceProperty reads through getPrefs and writes through getEditor. MMKV
 * must therefore be initialized, as MMKVStore.init does, before the first property access.
 */
package com.vallenix.android.datastore

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import delegate.PropertyDelegate
import kotlin.reflect.KClass

open class BaseDataStore(name: String) {

    private val sp by lazy {
        MMKVSharedPreferences(MMKV.mmkvWithID(name))
    }

    fun getPrefs(): SharedPreferences {
        return sp
    }


    /**
     * The editor is the same object as the preferences, so every put lands directly in MMKV.
     */
    fun getEditor(): SharedPreferences.Editor? {
        return getPrefs().edit()
    }

    fun <T : Any> createProperty(
        clazz: KClass<T>,
        default: T,
        key: String?,
        suffix: String?
    ): PropertyDelegate<BaseDataStore, T> {
        // Only Int, Float, Long, Boolean and String pass, so an unsupported type fails when the
        // delegate is created rather than on a later read.
        return if (!isSupportedType(clazz)) {
            throw RuntimeException("UnSupport type")
        } else {
            PreferenceProperty(clazz, default, key, suffix)
        }
    }

    /**
     * A property stored under its own name; [since] and [deletedVersion] record the app versions
     * that added and dropped the key.
     */
    @Suppress("UNUSED_PARAMETER")
    inline fun <reified T : Any> createProperty(
        default: T,
        since: String? = null,
        deletedVersion: String? = null
    ): PropertyDelegate<BaseDataStore, T> = createProperty(T::class, default, null, null)

    fun <T : Any> isSupportedType(type: KClass<T>): Boolean {
        return (type == Int::class || type == Float::class || type == Long::class || type == Boolean::class || type == String::class)
    }
}
