/*
 * Holds one avatar pendant that fills a single-span grid cell. Its selection flag is a field
 * marked transient.
 */
package com.bramenia.android.leo.cm.business.usercenter.avatar

import com.vallenix.android.leo.commonview.data.IGridLayout
import com.bramenia.android.vgo.data.BaseData
import org.json.JSONObject

data class AvatarPendant(
    val id : Long = 0,
    val goodsImgUrl: String = "",
    val goodsName: String = "",
    val goodsKey: String = "",
    val extra: String = "",
) : BaseData(), IGridLayout {


    /**
     * The value is parsed again on every read. Extra that is not valid JSON, or that lacks the
     * key, gives an empty string.
     */
    val headUrl: String
        get() = try {
            val extrasObject = JSONObject(extra)
            if (extrasObject.has("headUrl")) extrasObject.getString("headUrl") else ""
        } catch (e: Exception) {
            ""
        }

    @Transient
    var isSelected: Boolean = false

    override fun getSpanSize(): Int = 1
}
