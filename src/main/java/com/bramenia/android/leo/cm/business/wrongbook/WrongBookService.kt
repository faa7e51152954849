/*
 * Declares the wrong book's Retrofit endpoints: a GET that loads a page of entries keyed by
 * cursorTime, and a DELETE that removes entries by id. Both are suspend functions, and
 * WrongBookApi supplies the implementation.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItemJsonAdapter
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorBookListVO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorVOJsonAdapter
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface WrongBookService {
    /**
     * Unless the caller passes them, the query uses 20 entries per page and 0 for labelId,
     * errorType and latestOpenTime. The response body is parsed with Moshi using the two listed
     * adapters.
     */
    @GET("/leo-cm-error-book/android/error-book/load-more")
    @MoshiConverter(ErrorVOJsonAdapter::class, EvaluateItemJsonAdapter::class)
    @NotNullAndValid
    suspend fun getWrongBookList(
        @Query("cursorTime") cursorTime: Long,
        @Query("limit") limit: Int = 20,
        @Query("labelId") labelId: Long = 0,
        @Query("errorType") errorType: Int = 0,
        @Query("latestOpenTime") lastOpenTime: Long = 0,
    ): ErrorBookListVO

    /**
     * Retrofit sends a List query value as the errorBookIds key repeated once for each id.
     */
    @DELETE("/leo-cm-error-book/android/error-book/delete")
    @MoshiConverter
    suspend fun deleteWrongBook(@Query("errorBookIds") errorBookIds: List<Long>)
}
