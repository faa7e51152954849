/*
 * Applies the same checks as NotNullAndValidStrategy: invalid BaseData throws, lists are filtered
 * and arrays are retyped. The difference is that null is accepted.
 */
package com.bramenia.cm.network.converter

import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.exception.DataIllegalException
import util.validity.ListUtils
import java.lang.reflect.Type

class NullOrValidStrategy : CheckNetworkResultStrategy {

    @Throws(DataIllegalException::class)
    override fun <T> check(result: T?, type: Type?): T? {
        // An absent result is not an error here, so null is handed back as is.
        if (result == null) {
            return null
        }

        return when (result) {
            is BaseData -> {
                if (!result.isValid()) throw DataIllegalException("${BaseData::class.java} is null or invalid")
                result
            }

            is List<*> -> {
                // 返回已经被过滤

                @Suppress("UNCHECKED_CAST")
                ListUtils.filterValid(result) as? T
            }

            is Array<*> -> {
                @Suppress("UNCHECKED_CAST")
                CheckNetworkResultStrategy.toTypedArray(result, type)
            }
            else -> {
                result
            }
        }
    }
}
