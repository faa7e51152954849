package com.bramenia.android.leo.cm.data

import com.bramenia.android.vgo.data.BaseData

// 兑换奖券
data class TicketExchangeData (
    // 兑换商品的key
    val goodsKey: String,
    // 商品类型
    val goodsType: Int = 3,
) : BaseData()
