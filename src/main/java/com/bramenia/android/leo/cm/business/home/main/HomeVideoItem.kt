/*
 * Home video entry holding its URLs, title, duration, size and id.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeVideoItem(
    val available: Boolean,
    val demoUrl: String,
    val thumbnailUrl: String,
    val title: String,
    val url: String,
    val videoDuration: Long,
    val videoSize: Long,
    val id: Long,
) : BaseData() {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isLast: Boolean = false
}
