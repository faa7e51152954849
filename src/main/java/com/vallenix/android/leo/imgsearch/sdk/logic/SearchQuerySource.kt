/*
 * Sends a bitmap as a single multipart image part to the search endpoint of the check-math API
 * service. It passes noHistory, which defaults to false, plus the inherited token and enabled
 * flag, and returns the result.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import okhttp3.MultipartBody

class SearchQuerySource(
    private val noHistory: Boolean = false
) : BaseQuerySource() {
    override suspend fun queryImage(bitmap: Bitmap): OralEvaluateResultVO {
        val api = ApiFactory.createCheckMathApiService()
        val part = mutableListOf<MultipartBody.Part>()
        part.add(bitmap.toMultipartPart())
        return api.search(part, noHistory, token, enabled)
    }
}
