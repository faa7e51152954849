/*
 * Hands a whole loaded list to a listener in one call.
 */
package com.vallenix.android.solar.recyclerview

interface ListCallback<T> {
    fun onListLoaded(dataList: List<T>)

}
