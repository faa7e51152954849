/*
 * One ranking row. The server fields sit alongside display state: the two colours and the on-list
 * flag. @Transient keeps that display state out of Gson serialization, so it is lost when the list
 * is sent between activities as JSON. The helper methods format the rank, speed and pendant for
 * the row binder.
 */
package com.bramenia.android.leo.cm.business.rank

import app.res2.StringResourceIds
import app.resources.getFormattedString
import com.bramenia.android.vgo.data.BaseData
import org.json.JSONObject

data class ExerciseRankVO(
    var rank: Int,
    var curUser: Boolean,
    var avatarAddress: String?,
    var avatarFrame: String?,
    val fastestSpeed: Double,
    var nickname: String?,
) : BaseData() {
    @Transient
    var background: Int = 0
    @Transient
    var foreground: Int = 0

    /**
     * 是否在榜单上
     */
    @Transient
    var isOnList: Boolean = true

    /**
     * avatarFrame holds a JSON object string. Null, empty or unparsable input gives "", and a
     * missing headUrl key also gives "" through optString.
     */
    private fun getHeadUrl(str: String?): String {
        val obj = try {
            JSONObject(str ?: "")
        } catch (e: Exception) {
            return ""
        }
        return obj.optString("headUrl")
    }

    fun getHeadUrl(): String = getHeadUrl(avatarFrame)

    fun getRankText(): String {
        // Ranks 1 to 3 return "", which tells the binder to show a medal icon instead; rank 4
        // returns "4".
        return if (rank > 3) rank.toString() else ""
    }

    fun getSpeed(): String {
        return getFormattedString(StringResourceIds.practice_speed, fastestSpeed.toString())
    }

}
