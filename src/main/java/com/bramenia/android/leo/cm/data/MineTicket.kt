package com.bramenia.android.leo.cm.data

import com.bramenia.android.vgo.data.BaseData

// 我的奖券 数量
data class MineTicket (
    val deviceId: Long  =0L,
    val ticketTotal: Int = 0,
    val ytkUserId: Long = 0L,
) : BaseData()
