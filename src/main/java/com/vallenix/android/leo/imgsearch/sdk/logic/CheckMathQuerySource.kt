/*
 * Sends a bitmap to the query endpoint of the check-math API service as a single multipart image
 * part. It passes along the inherited token and enabled flag, and returns the parsed evaluation
 * result.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import okhttp3.MultipartBody

class CheckMathQuerySource : BaseQuerySource() {
    override suspend fun queryImage(bitmap: Bitmap): OralEvaluateResultVO {
        val api = ApiFactory.createCheckMathApiService()
        val part = mutableListOf<MultipartBody.Part>()
        part.add(bitmap.toMultipartPart())
        return api.query(part, token, enabled)
    }
}
