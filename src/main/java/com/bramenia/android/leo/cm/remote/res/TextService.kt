/*
 * Retrofit interface that posts a RequestParam to the batch text endpoint as a suspend call and
 * yields a map from key to localized text.
 */
package com.bramenia.android.leo.cm.remote.res

import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import retrofit2.http.Body
import retrofit2.http.POST

interface TextService {
    @NotNullAndValid
    @MoshiConverter
    @POST("/leo-cm-text/android/text/batch")
    suspend fun getText(@Body body: RequestParam): Map<String, String>
}
