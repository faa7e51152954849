/*
 * Declares a suspending Retrofit GET for the error-book count endpoint, which WrongBookGuideLogic
 * calls to fill its errorBookCount.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import retrofit2.http.GET

interface WrongBookService {
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-error-book/android/error-book/count")
    suspend fun getWrongBookCountVO(): ErrorBookCountVO
}
