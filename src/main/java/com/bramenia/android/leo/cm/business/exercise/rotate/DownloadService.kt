/*
 * Retrofit call that fetches a file from a full URL given per call, marked streaming so the body
 * is read from the connection rather than buffered whole in memory.
 */
package com.bramenia.android.leo.cm.business.exercise.rotate

import com.bramenia.cm.network.annotations.CheckNothing
import com.bramenia.cm.network.annotations.GsonConverter
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    @CheckNothing
    @GsonConverter
    @GET
    @Streaming
    suspend fun download(
        @Url url: String
    ): Response<ResponseBody>
}
