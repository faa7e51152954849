/*
 * Declares the single remote call, which posts a ModuleParams body as JSON to the orion hubble
 * config keys endpoint and hands back the response body as a raw String.
 */
package com.vallenix.android.cm.orion.network

import com.vallenix.android.cm.orion.data.ModuleParams
import com.bramenia.cm.network.annotations.GsonConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import com.bramenia.cm.network.annotations.ScalarConverter
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OriginApiService {

    @Headers("Content-Type: application/json")
    @POST("/orion-hubble-config/android/keys/v2")
    @NotNullAndValid
    @ScalarConverter
    @GsonConverter
    suspend fun loadOrionHubbleConfig(@Body body: ModuleParams): String
}
