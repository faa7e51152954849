/*
 * Holds a video's details as a Parcelable value; every field defaults to an empty value. The
 * companion holds two type codes and a shared EMPTY instance.
 */
package com.bramenia.android.leo.cm.data

import android.os.Parcel
import android.os.Parcelable
import com.bramenia.android.vgo.data.BaseData
import kotlinx.android.parcel.Parcelize

/**
 * 视频信息
 *
 */
@Parcelize
data class VideoVO(
    val available: Boolean = false,
    val demoUrl: String = "",
    val id: Long = 0L,
    var relationType: Int = -1,
    val thumbnailUrl: String = "",
    val title: String = "",
    val url: String = "",
    val videoDuration: Long = 0L,
    val videoSize: Long = 0L,

    ): BaseData(), Parcelable {
    companion object {

        /**
         * 视频讲解
         */
        const val ORIGINAL_TYPE = 1

        /**
         * 举一反三
         */
        const val SIMILAR_TYPE = 2

        /**
         * It is built on first access and then shared; relationType is var, so a change made
         * through EMPTY is seen by all users.
         */
        val EMPTY by lazy { VideoVO() }

    }
}
