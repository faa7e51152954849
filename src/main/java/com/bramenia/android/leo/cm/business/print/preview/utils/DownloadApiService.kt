/*
 * Retrofit service with one suspend call that fetches an absolute URL as a streamed body, not
 * buffered whole into memory.
 */
package com.bramenia.android.leo.cm.business.print.preview.utils

import com.bramenia.cm.network.annotations.CheckNothing
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件下载的 Retrofit Api 服务
 */
internal interface DownloadApiService {
    @CheckNothing
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
