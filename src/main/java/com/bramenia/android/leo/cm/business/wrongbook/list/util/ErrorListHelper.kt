/*
 * Keeps wrong-book lists grouped under ErrorDateVO headers, and opens the VIP purchase route
 * through UrlRouter.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.util

import android.app.Activity
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorDateVO
import com.bramenia.android.vgo.data.BaseData

object ErrorListHelper {
    /**
     * Walks from the last element backwards and returns the first header with that date, or null.
     */
    private fun findDateVO(date: String, list: List<BaseData>): ErrorDateVO? {
        for (index in list.lastIndex downTo 0) {
            val item = list[index]
            if (item is ErrorDateVO && item.date == date) {
                return item
            }
        }
        return null
    }

    /**
     * Keeps only BaseErrorBO items. Each error joins a header from datas, else one already added
     * to newList, else a new header placed just before it. With datas holding header d1, the list
     * [e1(d1), e2(d2), e3(d2)] becomes [e1, D2, e2, e3].
     */
    fun mergeDates(list: List<BaseData>, datas: List<BaseData>): List<BaseData> {
        val newList = mutableListOf<BaseData>()
        list.forEach {
            if (it is BaseErrorBO) {
                val existDate = findDateVO(it.date, datas)
                    ?: findDateVO(it.date, newList)
                    ?: ErrorDateVO(it.date).apply {
                        newList.add(this)
                    }
                it.dateVO = existDate
                existDate.errors.add(it)
                newList.add(it)
            }
        }
        return newList
    }

    /**
     * Positions are indexes into list, and out-of-range ones are ignored. A header whose errors
     * are all removed is dropped from the result.
     */
    fun removeErrors(positions: List<Int>, list: List<BaseData>): List<BaseData> {
        positions.forEach {
            val dataBo = list.getOrNull(it)
            if (dataBo is BaseErrorBO) {
                val dateVO = dataBo.dateVO
                if (dateVO != null) {
                    dateVO.errors = dataBo.dateVO?.errors?.filter { (it as BaseErrorBO).id != dataBo.id }
                        ?.toMutableList() ?: mutableListOf()
                }
            }
        }
        val tmp = list.filterIndexed { index, data -> index !in positions }
            .filter { !(it is ErrorDateVO && it.errors.isEmpty()) }
        return tmp
    }

    fun openVipPurchase(activity: Activity) {
        UrlRouter.open(
            activity,
            "native://checkmath/VIPPurchase?keyFrom=errorBook&origin=wrongbook"
        )
    }

}
