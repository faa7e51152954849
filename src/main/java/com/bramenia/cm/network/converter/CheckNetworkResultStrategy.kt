package com.bramenia.cm.network.converter

import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.exception.DataIllegalException
import util.validity.ListUtils
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * Post-parse check on a converted response; may return the value, a filtered copy or null, or
 * throw.
 */
interface CheckNetworkResultStrategy {
    @Throws(DataIllegalException::class)
    fun <T> check(result: T?, type: Type?): T?
    companion object {
        /**
         * `result` is an instance of Object[], and `type` is an instance of GenericArrayType<T>.
         * We will transform the type of item to its raw type T, and make whole `result` to T[]
         */
        @Throws(DataIllegalException::class)
        fun <T> toTypedArray(result: Array<*>?, type: Type?): T? {
            // Object[] results only arrive for declared array types, so any other type is
            // rejected.
            if (type !is GenericArrayType) throw DataIllegalException("invalid array type")

            val componentType = type.genericComponentType
            // Only BaseData components are filtered; other arrays are returned as they are.
            if (componentType is Class<*> && BaseData::class.java.isAssignableFrom(componentType)) {
                // validate
                val list = ListUtils.filterValid(result!!.asList())
                // make T[]
                @Suppress("UNCHECKED_CAST")
                val array = java.lang.reflect.Array.newInstance(componentType, list.size) as Array<Any>
                // filterValid drops invalid items, so the new array is sized to the filtered list,
                // e.g. 5 items with 2 invalid give length 3.
                list.forEachIndexed { index, t -> array[index] = t!! }
                return array as? T
            } else {
                return result as? T
            }
        }
    }
}
