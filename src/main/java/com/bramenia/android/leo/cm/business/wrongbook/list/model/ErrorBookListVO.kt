/*
 * One page of wrong-book list data: the entries, a count, whether more entries follow, a cursor
 * time, a status code and label info.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO
import com.bramenia.android.vgo.data.BaseData

data class ErrorBookListVO(
    val count : Int,
    val latestOpenDiff : Int,
    val errorBookVOS : List<ErrorVO<out BaseErrorBO>>?,
    val hasMore : Boolean,
    val cursorTime : Long,
    val statusCode :Int,
    val labelVO : ErrorBookLabelVO
) : BaseData()
