/*
 * Holds tracking parameters as string keys with nullable string values. Each value is turned into
 * a string with toString when stored. It is Serializable so it can travel in an intent extra.
 */
package com.bramenia.android.vgo.easylogger

import java.io.Serializable

/**
 * 埋点参数
 */
class LoggerParams : Iterable<Map.Entry<String, String?>>, Serializable {
    private val data = HashMap<String, String?>()

    operator fun set(key: String, value: Any?) = apply { data[key] = value?.toString() }

    /**
     * 将值为null的参数使用other的值来补充
     */
    fun merge(other: LoggerParams?): LoggerParams {
        if (other != null) {
            for ((key, value) in other) {
                setIfNull(key, value)
            }
        }
        return this
    }

    fun setIfNull(key: String, value: Any?) = apply {
        // A key mapped to null counts as unset, so it is filled just like a missing key.
        if (data[key] == null) {
            data[key] = value?.toString()
        }
    }

    operator fun get(key: String): String? = data[key]

    fun get(key: String, default: String?): String? = data[key] ?: default

    override fun iterator(): Iterator<Map.Entry<String, String?>> = data.entries.iterator()

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[")
        for ((k, v) in data) {
            sb.append(" $k = $v ,")
        }
        if (data.isNotEmpty()) {
            // Drops the trailing comma, e.g. {a=1} gives "[ a = 1 ]"; an empty map gives "[]".
            sb.deleteCharAt(sb.length - 1)
        }
        sb.append("]")
        return sb.toString()
    }
}
