/*
 * Declares the suspend Retrofit calls for uploading sources: a single image upload, a multi-file
 * upload whose text fields travel as query parameters, a cursor-paged history query and a
 * JSON-body book-detail upload. Each path starts with "/", so Retrofit resolves it against the
 * host of the base URL rather than the base URL's own path. All results are nullable. The call
 * returning a plain String is tagged @ScalarConverter, and the calls returning data classes are
 * tagged @MoshiConverter.
 */
package com.bramenia.android.leo.cm.feedback.network

import com.bramenia.android.leo.cm.feedback.data.BookDetailRequest
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryData
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import com.bramenia.cm.network.annotations.ScalarConverter
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CmUploadSourceApiService {

    /**
     * When callers omit path, the request still sends pathPrefix with the default
     * "question_source_detail_img/".
     */
    @ScalarConverter
    @NotNullAndValid
    @Multipart
    @POST("/leo-cm-gallery/android/uploads")
    suspend fun uploadQuestionImage(
        @Part img: MultipartBody.Part,
        @Query("pathPrefix") path: String = "question_source_detail_img/",
    ): String?

    /**
     * 一个接口，同时上传图片和其他文字描述，文字描述作为查询参数上传
     */
    @MoshiConverter
    @NotNullAndValid
    @Multipart
    @POST("/leo-cm-oral/android/question-source/upload")
    suspend fun upload(
        @Part files: List<MultipartBody.Part>,
        @Query("isbn") isbn: String,
        @Query("name") name: String,
        @Query("sourceType") sourceType: Int,
    ): UploadHistoryItemData?

    /**
     * 获取上传记录
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-oral/android/question-source/load-more")
    suspend fun getUploadHistory(
        @Query("cursorTime") cursorTime: String,
        @Query("limit") limit: Int,
        @Query("sourceType") sourceType: Int
    ): UploadHistoryData?

    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-oral/android/question-source/upload-exercise-book-detail")
    suspend fun uploadBookDetail(
        @Body exerciseBookDetailRequest: BookDetailRequest
    ): UploadHistoryItemData?
}
