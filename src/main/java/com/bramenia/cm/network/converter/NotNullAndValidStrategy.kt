/*
 * Result check that rejects null with DataIllegalException and requires a BaseData result to
 * report isValid. Lists come back filtered through ListUtils.filterValid, arrays are rebuilt by
 * CheckNetworkResultStrategy.toTypedArray, and any other value passes through unchanged.
 */
package com.bramenia.cm.network.converter

import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.exception.DataIllegalException
import util.validity.ListUtils
import java.lang.reflect.Type

class NotNullAndValidStrategy : CheckNetworkResultStrategy {
    @Throws(DataIllegalException::class)
    override fun <T> check(result: T?, type: Type?): T? {
        if (result == null) {
            throw DataIllegalException("null data is invalid")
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
                // Throws DataIllegalException unless type is a GenericArrayType.
                @Suppress("UNCHECKED_CAST")
                CheckNetworkResultStrategy.toTypedArray(result, type)
            }
            else -> {
                result
            }
        }
    }
}
