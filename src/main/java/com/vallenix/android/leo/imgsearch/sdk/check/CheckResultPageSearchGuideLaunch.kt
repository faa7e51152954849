/*
 * Turns an oral evaluation result into a new image search. The result's image is downloaded as a
 * bitmap, and a query task registered under a random token is given that bitmap and executed. The
 * check scan screen then opens on the search tab. The work is registered on launch callbacks
 * supplied by the caller.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.graphics.Bitmap
import android.view.View
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryTaskRegistry
import com.vallenix.android.leo.imgsearch.sdk.logic.SearchQuerySource
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.coroutine.CoroutineScopeHelper
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckResultPageSearchGuideLaunch(
    private val view: View,
    private val oralEvaluateResultVO: OralEvaluateResultVO,
    private val fragment: CheckResultPageFragment
) : (CoroutineScopeHelper.LaunchCallbacks<Bitmap>) -> Unit {

    override fun invoke(rxLaunch: CoroutineScopeHelper.LaunchCallbacks<Bitmap>) {
        rxLaunch.request{
            // Loading the image blocks, so it runs on the IO dispatcher
            withContext(Dispatchers.IO) {
                // submit() with no size requests the image at its original size, and get() blocks
                // until the bitmap arrives.
                com.bumptech.glide.Glide.with(view)
                    .asBitmap()
                    .load(oralEvaluateResultVO.imageUrl)
                    .submit()
                    .get()
            }
        }
        rxLaunch.onSuccess {
            val taskId = UUID.randomUUID().toString()

            // The task is registered without a bitmap. getTask then sets the bitmap and turns off
            // redress before execute, so the run uses those settings.
            QueryTaskRegistry.startTask(
                token = taskId,
                bitmap = null,
                source = SearchQuerySource()
            )
            QueryTaskRegistry.getTask(taskId)?.apply {
                redressEnabled = false
                bitmap = it
                execute()
            }

            // The scan screen receives the same token that identifies the task started above.
            ActivityUtils.startCheckScan(fragment.requireContext(), taskId, CheckCameraTab.SEARCH)
        }
    }
}
