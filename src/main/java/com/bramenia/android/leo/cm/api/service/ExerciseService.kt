/*
 * Declares Retrofit endpoints for printable exercise cards, PDF generation, lookup and mailing,
 * exercise history sync and joining a challenge by pin code. Each method is a suspend call that
 * runs one HTTP request and either returns the converted body or throws on a failed response.
 */
package com.bramenia.android.leo.cm.api.service

import com.bramenia.android.leo.cm.business.exercise.ExerciseVOJsonAdapter
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.print.list.PrintCards
import com.bramenia.android.leo.cm.business.print.preview.PdfGenerateRequest
import com.bramenia.android.leo.cm.business.print.preview.PdfGenerateResult
import com.bramenia.android.leo.cm.business.print.preview.PdfMailRequest
import com.bramenia.android.leo.cm.business.print.preview.PdfUrl
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExerciseService {

    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/home/pdf/math")
    suspend fun getPrintCards(): PrintCards

    /**
     * Posts the whole PdfGenerateRequest as the body, serialized by the configured converter.
     */
    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-pdf/android/pdf/exam/pdf")
    suspend fun generatePdf(@Body request: PdfGenerateRequest): PdfGenerateResult

    /**
     * Retrofit inserts the token into the {token} path segment and URL-encodes it.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-pdf/android/pdf/{token}/result")
    suspend fun getPdfUrl(@Path("token") token: String): PdfUrl

    @MoshiConverter
    @NotNullAndValid
    @POST("/leo-cm-pdf/android/mail/v2")
    suspend fun sendPdfEmail(@Body request: PdfMailRequest)

    @NotNullAndValid
    @GET("/leo-cm-exercise/android/history/mission/sync")
    suspend fun syncHistory()

    /**
     * The Boolean comes straight from the response body.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/history/mission/syncHistoryAck")
    suspend fun isNeedSyncHistory(): Boolean

    /**
     * 接入挑战赛
     *
     * @param pinCode
     * @return {@link ExerciseChallengeVO}
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/enter")
    suspend fun joinChallenge(@Query("pinCode") pinCode: String): ExerciseChallengeVO
}
