/*
 * Adapts an MMKV instance to both SharedPreferences and Editor, so one object serves reads and
 * writes and every put reaches MMKV at once. Each typed get and put rewrites the caller's key
 * through PreferenceKeys.typedKey. As a result, one name stored as different types lives under
 * separate entries such as countKey@Int and countKey@Long. getAll, contains and remove work on
 * these suffixed keys. With a null MMKV, puts do nothing, commit returns false and the number and
 * Boolean getters return defValue.
 */
package com.vallenix.android.datastore

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

class MMKVSharedPreferences(private val mmkv: MMKV?) : SharedPreferences, SharedPreferences.Editor {
    override fun getAll(): Map<String, *> {
        // The returned map keeps the type suffix in its keys, e.g. "countKey@Int" maps to its
        // value, not "countKey".
        val keys = mmkv?.allKeys() ?: arrayOf()
        return PreferenceKeys.filterTypedEntries(keys, this)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return mmkv?.getBoolean(PreferenceKeys.typedKey(key, Boolean::class), defValue) ?: defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return mmkv?.getFloat(PreferenceKeys.typedKey(key, Float::class), defValue) ?: defValue
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return mmkv?.getInt(PreferenceKeys.typedKey(key, Int::class), defValue) ?: defValue
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return mmkv?.getLong(PreferenceKeys.typedKey(key, Long::class), defValue) ?: defValue
    }

    override fun getString(key: String?, defValue: String?): String? {
        // Unlike the other getters, a null mmkv yields null here rather than defValue.
        return mmkv?.getString(PreferenceKeys.typedKey(key, String::class), defValue)
    }

    /**
     * String sets are not supported: both getStringSet and putStringSet throw.
     */
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String> {
        throw Exception("unsupport type")
    }


    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        mmkv?.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun apply() {
        mmkv?.apply()
    }

    /**
     * Returns this so calls can be chained like a normal Editor.
     */
    override fun clear(): SharedPreferences.Editor {
        mmkv?.clear()
        return this
    }

    /**
     * Without an MMKV instance nothing is persisted, so false is reported.
     */
    override fun commit(): Boolean {
        return mmkv?.commit() ?: false
    }

    /**
     * Matches by prefix against the stored suffixed keys, so contains("count") is true when
     * "countKey@Int" exists. A null key compares against the empty prefix and matches any stored
     * key.
     */
    override fun contains(key: String?): Boolean {
        val keys = mmkv?.allKeys() ?: arrayOf()
        keys.forEach {
            if (it.startsWith(key ?: "")) {
                return true
            }
        }
        return false
    }

    /**
     * Edits already go straight into MMKV, so apply and commit only delegate to MMKV.
     */
    override fun edit(): SharedPreferences.Editor = this

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        mmkv?.putBoolean(PreferenceKeys.typedKey(key, Boolean::class), value)
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        mmkv?.putFloat(PreferenceKeys.typedKey(key, Float::class), value)
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        mmkv?.putInt(PreferenceKeys.typedKey(key, Int::class), value)
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        mmkv?.putLong(PreferenceKeys.typedKey(key, Long::class), value)
        return this
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        mmkv?.putString(PreferenceKeys.typedKey(key, String::class), value)
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        throw Exception("unsupport type")
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        mmkv?.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        val keys = mmkv?.allKeys() ?: arrayOf()
        // All five typed forms are built; for "count" they are count@Boolean, count@Float,
        // count@Int, count@Long and count@String.
        val typedKeys = setOf(
            PreferenceKeys.typedKey(key, Boolean::class),
            PreferenceKeys.typedKey(key, Float::class),
            PreferenceKeys.typedKey(key, Int::class),
            PreferenceKeys.typedKey(key, Long::class),
            PreferenceKeys.typedKey(key, String::class)
        )
        // Removes every typed form of this exact key and no other key.
        keys.forEach {
            if (it in typedKeys) {
                mmkv?.remove(it)
            }
        }
        return this
    }
}
