package com.bramenia.android.leo.cm.business.exercise.vip.model

import com.bramenia.android.vgo.data.BaseData

/**
 * 查询vip下一个关卡
 */
data class VipNextMission(
    val missionId: Long? = null,
    val exerciseType: Int? = null,
    val statusCode: Int
) : BaseData()
