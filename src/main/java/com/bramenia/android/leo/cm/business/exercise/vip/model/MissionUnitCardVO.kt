/*
 * Holds the data for one unit card: scores, mission counts, cover image and the unit's missions.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.model

import com.bramenia.android.vgo.data.BaseData

data class MissionUnitCardVO(
    val id: Long = 0,
    val unit: Int = 0,
    val unitName: String = "",
    val totalScore: Int = 0,
    val gottenScore: Int = 0,
    val passedMissionNum: Int = 0,
    val totalMissionNum: Int = 0,
    val coverImage: String = "",
    val missionVOList: List<MissionVO>? = null,
    // 单元是否可用
    val available: Boolean = false,
): BaseData() {
    /**
     * Valid only if the mission list is non-empty and its size equals totalMissionNum; for
     * example, three missions with totalMissionNum 4 is invalid.
     */
    override fun isValid(): Boolean {
        return !missionVOList.isNullOrEmpty() && totalMissionNum == missionVOList.size
    }
}
