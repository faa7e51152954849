/*
 * Describes one recommended knowledge point; it is valid only when every field is set, and
 * equality and hashing use the five constructor fields while ignoring the transient display state.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.vgo.data.BaseData

data class HomeRecommendVo(
    val name: String = "",
    val coverImage: String = "",
    val knowledgePointId: Long = 0,
    val exerciseType: Int = -1,
    val hot: Boolean = false,
) : BaseData() {

    override fun isValid(): Boolean =
        name.isNotEmpty() && coverImage.isNotEmpty() && knowledgePointId != 0L && exerciseType != -1

    /**
     * Resolved once at construction from exerciseType; nullable result of findByType.
     */
    @Transient
    val type: ExerciseType? = ExerciseType.findByType(exerciseType)

    /**
     * Mutable display flag left out of equals and hashCode, so toggling it never changes equality.
     */
    @Transient
    var showHot: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (other !is HomeRecommendVo) return false
        return name == other.name && knowledgePointId == other.knowledgePointId && coverImage == other.coverImage &&
            exerciseType == other.exerciseType && hot == other.hot
    }

    /**
     * Uses the same fields as equals, combined with factor 31.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + coverImage.hashCode()
        result = 31 * result + knowledgePointId.hashCode()
        result = 31 * result + exerciseType
        result = 31 * result + hot.hashCode()
        return result
    }
}
