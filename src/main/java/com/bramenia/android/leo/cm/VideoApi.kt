/*
 * Exposes one VideoService, built lazily by RetrofitFactoryV2 on first use.
 */
package com.bramenia.android.leo.cm

import com.bramenia.android.leo.cm.service.VideoService
import com.bramenia.cm.network.RetrofitFactoryV2

object VideoApi {
    val videoService: VideoService by lazy { RetrofitFactoryV2.create(VideoService::class.java) }
}
