/*
 * Contract for suspending sources that send a bitmap and return an evaluation result.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO

interface QuerySource {
    suspend fun queryImage(bitmap: Bitmap): OralEvaluateResultVO
}
