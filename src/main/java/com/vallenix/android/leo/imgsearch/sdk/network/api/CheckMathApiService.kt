/*
 * Declares the Retrofit suspend endpoints behind ApiFactory.createCheckMathApiService: image and
 * text question checking, paged check history, guides, error-book entries and labels, reports,
 * feedback and image upload. Image calls take multipart parts that the caller has already built,
 * and several calls take a RequestBody whose JSON the caller assembles. Every method carries
 * MoshiConverter, and the six evaluation and history calls name EvaluateItemJsonAdapter for their
 * results.
 */
package com.vallenix.android.leo.imgsearch.sdk.network.api

import com.vallenix.android.leo.imgsearch.sdk.data.CheckHistoryVO
import com.vallenix.android.leo.imgsearch.sdk.data.CommunityReportItem
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItemJsonAdapter
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.logic.RedressPoint
import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO
import com.vallenix.android.leo.imgsearch.sdk.query.model.LabelResponse
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NeedDecode
import com.bramenia.cm.network.annotations.NotNullAndValid
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface CheckMathApiService {

    /**
     * 判题服务
     */
    @MoshiConverter(EvaluateItemJsonAdapter::class)
    @Multipart
    @NotNullAndValid
    @POST("/leo-cm-oral/android/evaluations/check")
    suspend fun query(
        // image multipart parts
        @Part parts: List<MultipartBody.Part>,
        @Query("imagePointsKey") imagePointsKey: String = "",
        @Query("needDeWrap") needDeWrap: Boolean = false,
    ): OralEvaluateResultVO

    /**
     * 小学一键截题
     */
    @MoshiConverter(EvaluateItemJsonAdapter::class)
    @Multipart
    @NeedDecode
    @NotNullAndValid
    @POST("/leo-cm-oral/android/evaluations/check/search/v2")
    suspend fun search(
        // image multipart parts
        @Part parts: List<MultipartBody.Part>,
        // 是否不在历史记录中保存该图片的判题结果
        @Query("noHistory") noHistory: Boolean = false,
        // 截题key
        @Query("imagePointsKey") imagePointsKey: String = "",
        // encode字段是否需要解码
        @Query("needDeWrap") needDeWrap: Boolean = false,
    ): OralEvaluateResultVO

    /**
     * 小学一键截题
     */
    @MoshiConverter(EvaluateItemJsonAdapter::class)
    @FormUrlEncoded
    @NotNullAndValid
    @POST("/leo-cm-oral/android/evaluations/check/question/content")
    suspend fun textSearch(
        // 用户选择的文字
        @Field("content") content: String,
        // 是否不在历史记录中保存结果
        @Field("noHistory") noHistory: Boolean = false,
    ): OralEvaluateResultVO

    /**
     * 子题截题
     */
    @MoshiConverter(EvaluateItemJsonAdapter::class)
    @Multipart
    @NeedDecode
    @NotNullAndValid
    @POST("/leo-cm-oral/android/evaluations/check/single_box_search")
    suspend fun searchSingleQuestion(
        // 截题图片
        @Part parts: MultipartBody.Part,
        // 原始图片含子题id
        @Query("originQueryId") originQueryId: String,
        // 截题矩形
        @Query("position") position: String
    ): OralEvaluateResultVO

    /**
     * 查询历史记录
     */
    @MoshiConverter(EvaluateItemJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-oral/android/evaluations/history")
    suspend fun fetchQueryHistory(
        // 分页游标
        @Query("cursorTime") cursorTime: Long,
        // 数量
        @Query("limit") limit: Int,
        // 获取哪个科目的历史记录
        @Query("type") type: Int = 0,
        // 图片是否原图
        @Query("original") original: Boolean = false
    ): CheckHistoryVO

    /**
     * 查询引导
     */
    @MoshiConverter(EvaluateItemJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-oral/android/evaluations/guide")
    suspend fun guideQuery(
        @Query("type") type: Int
    ): OralEvaluateResultVO


    /**
     * 获取截题引导的画像信息
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-oral/android/evaluations/query/image-points")
    suspend fun getRedressInfo(
        @Query("imagePointsKey") imagePointsKey: String
    ): List<RedressPoint>


    /**
     * imageId goes into the query string, so an empty id still produces imageId= in the URL.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-oral/android/evaluations/position")
    suspend fun getGuideRectangleVO(
        @Query("imageId") imageId: String,
    ): RectangleVO
    /**
     * Returns nothing, so failure reaches the caller only as a thrown exception, and the body's
     * content and media type come entirely from the caller.
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-oral/android/feedback")
    suspend fun cmFeedback(
        @Body data: RequestBody,
    )

    /**
     * The caller builds the JSON body, and the reply is read as a single Long.
     */
    @MoshiConverter
    @POST("/leo-cm-oral/android/errorbook/add")
    @NotNullAndValid
    suspend fun addWrongBook(
        @Body data: RequestBody,
    ): Long


    /**
     * Same body-in, Long-out shape as addWrongBook, but posted to the errorbook/in path.
     */
    @MoshiConverter
    @POST("/leo-cm-oral/android/errorbook/in")
    @NotNullAndValid
    suspend fun isInWrongBook(
        @Body data: RequestBody,
    ): Long

    /**
     * queryIds is one string, so several ids must already be joined by the caller. This differs
     * from deleteWrongBook, which takes a list. courseType and type go out as 0 when omitted.
     */
    @MoshiConverter
    @DELETE("/leo-cm-oral/android/evaluations")
    suspend fun deleteQueryHistory(
        @Query("courseType") courseType: Int = 0,
        @Query("queryIds") queryIds: String,
        @Query("type") type: Int = 0,
    )


    /**
     * This call targets the gallery service path, not the oral one. The Kotlin parameter path is
     * sent as pathPrefix, defaulting to recognition_no_cropped_img/, and the reply is read as a
     * String.
     */
    @MoshiConverter
    @NotNullAndValid
    @Multipart
    @POST("/leo-cm-gallery/android/uploads")
    suspend fun uploadOriginImage(
        @Part img: MultipartBody.Part,
        @Query("pathPrefix") path: String = "recognition_no_cropped_img/"
    ): String

    /**
     * The whole target comes from url, because the annotation has no path. Retrofit requires HEAD
     * calls to return Void, so only status and headers are read, and a non-2xx status comes back
     * in the Response instead of throwing.
     */
    @MoshiConverter
    @HEAD
    @NotNullAndValid
    suspend fun getHead(@Url url: String): Response<Void>


    /**
     * 获取举报列表信息
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-community/android/report/list")
    suspend fun getReportList(
        // 举报来源
        @Query("reportSource") reportSource: Int
    ): List<CommunityReportItem>

    /**
     * 提交举报原因
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-community/android/report")
    suspend fun sendReport(
        @Body request: RequestBody
    )

    /**
     * 获取搜索步骤
     */
    @MoshiConverter
    @NeedDecode
    @NotNullAndValid
    @FormUrlEncoded
    @POST("/leo-cm-oral/android/evaluations/questions")
    suspend fun getSearchQuestions(
        // tokens
        @Field("tokens") tokens: String,
    ): List<Map<String, Any>>

    /**
     * Takes no parameters and returns all labels in one unpaged call.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-error-book/android/label/list")
    suspend fun getLabelList(): ErrorBookLabelVO

    /**
     * The caller supplies the JSON body; the reply is parsed into LabelResponse without the
     * evaluation adapter.
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-error-book/android/label/create")
    suspend fun createLabel(
        @Body request: RequestBody
    ): LabelResponse

    /**
     * Both ids go in the query string, and the Kotlin name questionId is sent as errorBookId.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-error-book/android/error-book/modify-label")
    suspend fun modifyQuestionLabel(
        @Query("labelId") labelId: Long,
        @Query("errorBookId") questionId: Long
    )

    /**
     * Retrofit repeats a list query once per element, so ids 3 and 7 are sent as
     * errorBookIds=3&errorBookIds=7. An empty list adds no errorBookIds parameter.
     */
    @MoshiConverter
    @DELETE("/leo-cm-error-book/android/error-book/delete")
    suspend fun deleteWrongBook(
        @Query("errorBookIds") errorBookIds: List<Long>
    )
}
