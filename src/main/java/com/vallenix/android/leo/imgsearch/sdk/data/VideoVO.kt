/*
 * Describes a video by id, name, URL, thumbnail, duration, size, watched flag and play count, and
 * shortens large counts for display with a 万 or 亿 unit and one decimal.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData
import util.StringUtils

class VideoVO(
    var id: Long = 0,
    var name: String? = null,
    var duration: Int = 0,
    var videoUrl: String? = null,
    var size: Int = 0,
    var thumbnailUrl: String? = null,
    var count: Int = 0,
    var watched: Boolean
) : BaseData() {

    val countText: String
        get() =
            if (count >= 100000000) {
                formatCount(100000000) + "亿"
            } else if (count >= 10000) {
                formatCount(10000) + "万"
            } else {
                count.toString()
            }

    private fun formatCount(multiple: Int): String {
        // The decimal is truncated, not rounded: count 123456 with multiple 10000 gives
        // 123456/10000 = 12 and 3456/1000 = 3, so "12.3".
        return (count / multiple).toString() + "." + count % multiple / (multiple / 10)
    }

    override fun isValid(): Boolean {
        // Requires the base check, a positive id and a non-empty videoUrl.
        return super.isValid() && id > 0 && StringUtils.isNotEmpty(videoUrl)
    }
}
