/*
 * Retrofit service that fetches a file from a full or relative URL; with @Streaming the body is
 * not buffered, so callers read and close it.
 */
package com.bramenia.cm.network

import com.bramenia.cm.network.annotations.CheckNothing
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件下载服务
 */
interface DownloadService {
    @Streaming
    @GET
    @CheckNothing
    suspend fun download(@Url url: String): ResponseBody?
}
