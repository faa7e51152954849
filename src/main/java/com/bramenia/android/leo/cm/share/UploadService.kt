/*
 * Declares one suspend Retrofit call that posts an image as a single multipart part and returns
 * the server's reply as a String.
 */
package com.bramenia.android.leo.cm.share

import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadService {

    @NotNullAndValid
    @MoshiConverter
    @Multipart
    @POST("/leo-cm-gallery/android/uploads")
    suspend fun uploadImage(
        @Part img: MultipartBody.Part
    ): String
}
