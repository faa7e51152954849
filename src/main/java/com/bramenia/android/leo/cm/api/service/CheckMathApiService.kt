/*
 * Declares the Retrofit endpoints the app calls for device registration, account login and sync,
 * home feeds, rewards, feedback, uploads and profile changes. Retrofit generates the
 * implementation, and every method is a suspend function, so each call runs one HTTP request
 * inside a coroutine. Methods returning a model type give back the converted body and throw on a
 * non-2xx status. Paths begin with a slash, so Retrofit resolves them against the host of the base
 * URL and drops any path the base URL carries. Only download takes a full URL through @Url and
 * returns the raw Response, whose body the caller must close.
 */
package com.bramenia.android.leo.cm.api.service

import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO
import com.bramenia.android.leo.cm.api.model.AuthVO
import com.bramenia.android.leo.cm.api.model.NewDeviceInfo
import com.bramenia.android.leo.cm.api.model.NewDeviceInfoV2
import com.bramenia.android.leo.cm.api.model.NewDeviceResult
import com.bramenia.android.leo.cm.api.model.RegisterInfo
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.business.home.HomeQATabPointData
import com.bramenia.android.leo.cm.business.home.main.HomeQuestionAndAnswerItem
import com.bramenia.android.leo.cm.business.home.main.HomeRecommendList
import com.bramenia.android.leo.cm.business.home.main.HomeVideoVO
import com.bramenia.android.leo.cm.business.home.main.OfficialExerciseChallengeVO
import com.bramenia.android.leo.cm.business.home.main.QARecommendDialogData
import com.bramenia.android.leo.cm.business.usercenter.avatar.AvatarPendant
import com.bramenia.android.leo.cm.common.dynamiclinks.InviterId
import com.bramenia.cm.network.annotations.CheckNothing
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NeedDecode
import com.bramenia.cm.network.annotations.NotNullAndValid
import com.bramenia.cm.network.annotations.ScalarConverter

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface CheckMathApiService {

    @FormUrlEncoded
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-auth/android/user-devices")
    suspend fun register(
        @Field("device") device: String?,
        @Field("deviceInfo") deviceInfo: String?,
    ): RegisterInfo

    /**
     * 绑定登录
     */
    @GET("/leo-cm-oauth/android/login")
    suspend fun login(
        @Query("accessToken") accessToken: String,
        @Query("oAuthSource") oAuthSource: Int,
    )

    /**
     * 同步
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-oauth/android/auth")
    suspend fun sync(): AuthVO

    /**
     * 验证用户token
     *
     * @param accessToken
     * @param oAuthSource
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-oauth/android/verify-user")
    suspend fun verifyUser(
        @Query("accessToken") accessToken: String,
        @Query("oAuthSource") oAuthSource: Int,
    ): Boolean

    /**
     * 推送
     *
     */
    @FormUrlEncoded
    @POST("/leo-cm-push/android/push/register")
    suspend fun sendPushToken(@Field("token") token: String)

    /**
     * 主页视频
     */
    @MoshiConverter
    @NeedDecode
    @NotNullAndValid
    @GET("/leo-cm-activity/android/video/homepage")
    suspend fun getHomeVideos(@Query("grade") grade: Int): HomeVideoVO

    /**
     * 主页推荐
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/exercise/recommendation")
    suspend fun getHomeRecommend(): HomeRecommendList

    /**
     * 首页挑战赛列表
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/official")
    suspend fun getHomeChallenge(@Query("limit") limit: Int = 6): List<OfficialExerciseChallengeVO>

    /**
     * Sends a DELETE with no body, so the caller gets nothing back and learns of a failure only
     * through a thrown exception.
     */
    @DELETE("/leo-cm-profile/android/cancel/user")
    suspend fun deleteUser()

    /**
     * The goodsType is sent as a query parameter, and selectGood posts a field with the same
     * goodsType name.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-reward/android/consume/owned")
    suspend fun getAvatarPendantList(@Query("goodsType") goodsType: Int): List<AvatarPendant>

    /**
     * Posts the NewDeviceInfoV2 object, serialized by the configured converter, to the same path
     * that registerNewDeviceV3 uses.
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-activity/android/invite/v2/invitee/register")
    suspend fun registerNewDeviceV2(@Body newDeviceInfoV2: NewDeviceInfoV2): NewDeviceResult

    /**
     * Uses the same endpoint as registerNewDeviceV2, but the caller must build the RequestBody
     * itself, including its content type, because it is sent unchanged.
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-activity/android/invite/v2/invitee/register")
    suspend fun registerNewDeviceV3(@Body newDeviceInfoV2: RequestBody): NewDeviceResult

    /**
     * Targets a different service path than the V2 and V3 variants, while returning the same
     * NewDeviceResult type.
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-reward/android/invite/register")
    suspend fun registerNewDevice(@Body newDeviceInfo: NewDeviceInfo): NewDeviceResult

    /**
     * Sends a POST with no parameters and expects no body back, so a non-2xx response surfaces
     * only as an exception.
     */
    @MoshiConverter
    @POST("/leo-cm-profile/android/login")
    suspend fun profileLogin()

    /**
     * Sends goodsKey and goodsType as form fields, not as a JSON body.
     */
    @FormUrlEncoded
    @POST("/leo-cm-reward/android/consume/use")
    suspend fun selectGood(
        @Field("goodsKey") goodsKey: String,
        @Field("goodsType") goodsType: Int,
    )

    /**
     * 反馈
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-oral/android/feedback")
    suspend fun feedback(@Body data: RequestBody)

    /**
     * NPS问卷反馈
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-oral/android/feedback/questionnaire")
    suspend fun nps(@Body data: RequestBody)

    /**
     * 反馈图片上传
     */
    @MoshiConverter
    @NotNullAndValid
    @Multipart
    @POST("/leo-cm-oral/android/feedback/image")
    suspend fun uploadFeedbackImage(@Part img: List<MultipartBody.Part>): List<String>

    /**
     * 文件下载
     */
    @CheckNothing
    @MoshiConverter
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>

    /**
     * 资源上传
     */
    @ScalarConverter
    @Multipart
    @NotNullAndValid
    @POST("/leo-cm-gallery/android/uploads")
    suspend fun uploadImage(@Part img: MultipartBody.Part): String

    /**
     * Sent as a POST, not a GET, to the inviter register path, and the response is converted to
     * InviterId.
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-activity/android/invite/v2/inviter/register")
    suspend fun getInviterId(): InviterId

    /**
     * Sends a PUT with a caller-built RequestBody and returns UserInfo converted from the
     * response.
     */
    @MoshiConverter
    @NotNullAndValid
    @PUT("/leo-cm-profile/android/user-infos/profile-info")
    suspend fun modifyUserInfo(@Body requestBody: RequestBody): UserInfo

    /**
     * Converts the response body straight to an Int count, with no wrapping model.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-message/android/message/red-point/count")
    suspend fun getRedPointCnt(): Int

    /**
     * The sortType is passed as a query parameter, and the result type comes from the image search
     * SDK package.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-error-book/android/label/list")
    suspend fun getLabelList(@Query("sortType") sortType: Int): ErrorBookLabelVO

    // 获取红点数据
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-community/android/red-point/count")
    suspend fun getQATabRedPoint(): HomeQATabPointData

    // 获取首页问答列表数据
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-community/android/questions/homepage-recommend/v2")
    suspend fun getHomeQAList(@Query("grade") grade: Int): List<HomeQuestionAndAnswerItem>

    /**
     * Uses the same grade query as getHomeQAList, but returns a single QARecommendDialogData
     * instead of a list.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-community/android/questions/recommend")
    suspend fun getHomeQARecommendDialog(@Query("grade") grade: Int): QARecommendDialogData

    /**
     * 使用摄像头后进行返还
     *
     * @param pageVersion
     */
    @CheckNothing
    @ScalarConverter
    @GET("/leo-cm-reward/android/consume/refund-camera")
    suspend fun refundCamera(@Query("pageVersion") pageVersion: String): Int

}
