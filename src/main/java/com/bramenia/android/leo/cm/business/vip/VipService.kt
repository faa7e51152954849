/*
 * Retrofit API for the VIP backend: a suspend POST sends a prebuilt body for Google Play pay
 * verification and returns PayVerify results, and a suspend GET fetches the Vip record.
 */
package com.bramenia.android.leo.cm.business.vip

import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface VipService {

    @NotNullAndValid
    @MoshiConverter
    @POST("/leo-cm-vip/android/google-play/pay-verify")
    suspend fun sendVipInfo(@Body data: RequestBody): List<PayVerify>?

    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-vip/android/vip/v2")
    suspend fun getVipInfo(): Vip?

}
