/*
 * Declares suspend Retrofit calls that read the user's profile info and replace it with a
 * caller-built request body, both parsed with Moshi.
 */
package com.bramenia.android.leo.cm.service

import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.api.model.UserProfile
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import com.bramenia.cm.network.annotations.NullOrValid
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface CheckMathUserApiService {

    /**
     * The only call here annotated NullOrValid rather than NotNullAndValid; its declared result is
     * UserInfo or null.
     */
    @MoshiConverter
    @NullOrValid
    @GET("/leo-cm-profile/android/user-infos/profile-info")
    suspend fun getUserInfo(): UserInfo?

    @MoshiConverter
    @NotNullAndValid
    @PUT("/leo-cm-profile/android/user-infos")
    suspend fun modifyUserProfile(
        @Body requestBody: RequestBody
    ): UserProfile?
}
