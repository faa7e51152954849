/*
 * Declares the community endpoints as suspend Retrofit calls. One fetches the ranking for a
 * numeric type, and one posts a multipart question and returns a Long id. The view model creates
 * the service through RetrofitFactoryV2.
 */
package com.bramenia.android.leo.cm.qa.community

import com.bramenia.android.leo.cm.qa.community.rank.CommunityRankDataVO
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommunityService {

    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-community/android/ranking-list")
    suspend fun getRankData(
        @Query("type")
        type: Int,
    ): CommunityRankDataVO

    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-community/android/questions/submit")
    suspend fun submitQuestion(
        @Body
        body: MultipartBody
    ): Long
}
