/*
 * Wraps the list of unit cards together with an everPracticed flag.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.model

import com.bramenia.android.vgo.data.BaseData

data class UnitListVO(
    val missionUnitCardVOList: List<MissionUnitCardVO>,
    val everPracticed: Boolean = false
): BaseData() {
    /**
     * An empty card list makes it invalid.
     */
    override fun isValid(): Boolean {
        return missionUnitCardVOList.isNotEmpty()
    }
}
