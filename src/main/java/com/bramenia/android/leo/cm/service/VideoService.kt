/*
 * Declares suspend Retrofit endpoints for the video and reward flow: loading a video by id,
 * reading the user's ticket total, spending tickets on a video through a TicketExchangeData body,
 * and registering an inviter. Each reply is parsed with Moshi and marked NotNullAndValid.
 * getInviterId sends inviteType as a form field, 3 unless the caller passes another value.
 */
package com.bramenia.android.leo.cm.service

import com.bramenia.android.leo.cm.common.dynamiclinks.InviterId
import com.bramenia.android.leo.cm.data.MineTicket
import com.bramenia.android.leo.cm.data.TicketExchangeData
import com.bramenia.android.leo.cm.data.VideoVO
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NeedDecode
import com.bramenia.cm.network.annotations.NotNullAndValid
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoService {

    /**
     * The only call here also marked NeedDecode; videoId is sent as a query parameter.
     */
    @MoshiConverter
    @NeedDecode
    @NotNullAndValid
    @GET("/leo-cm-activity/android/video")
    suspend fun getVideoInfoById(
        @Query("videoId") videoId: Long
    ): VideoVO?

    @NotNullAndValid
    @MoshiConverter
    @GET( "/leo-cm-reward/android/reward/ticket/total")
    suspend fun getMineTicket( ):MineTicket?

    @NotNullAndValid
    @MoshiConverter
    @POST( "/leo-cm-reward/android/reward/ticket/buy")
    suspend fun exchangeVideo(
        @Body body: TicketExchangeData
    ):Int?

    @NotNullAndValid
    @MoshiConverter
    @FormUrlEncoded
    @POST( "/leo-cm-activity/android/invite/v2/inviter/register")
    suspend fun getInviterId(
        @Field("inviteType") inviteType : Int = 3
    ):InviterId?
}
